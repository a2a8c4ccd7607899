#!/usr/bin/env bash
# Starts the app under Robolectric as Android's launcher would, with the server stand-in in the same JVM.
set -euo pipefail
cd "$(dirname "$0")"
PORT="${ABC_SERVER_PORT:-8090}"
mvn -B -q test-compile surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dabc.server.port="$PORT"
echo "server stand-in ran on 127.0.0.1:$PORT (log: target/server.log)"
