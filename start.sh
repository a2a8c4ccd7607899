#!/usr/bin/env bash
# Starts the server stand-in, then the app under Robolectric as Android's launcher would.
set -euo pipefail
cd "$(dirname "$0")"
PORT="${ABC_SERVER_PORT:-8090}"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=runtime
java -cp "target/classes:$(cat target/cp.txt)" server.StandInServer "$PORT" > target/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
sleep 1
echo "server stand-in on 127.0.0.1:$PORT (log: target/server.log)"
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dabc.server.port="$PORT" -Dabc.server.external=true
