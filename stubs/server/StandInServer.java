// Stands in for the app's own server, which can't be had: a small HTTP server on 127.0.0.1 serving the
// app's Retrofit endpoints (POST <name>.do, routed on the last path segment) from in-memory state.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One endpoint: computes the reply envelope from the request and the state. */
    interface Api {
        Object call(Req r);
    }

    /** A refusal: answered as {STATUS, MSG}. */
    static final class Fail extends RuntimeException {
        final String status;

        Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A request's parameters (query, form and multipart text parts), uploaded files and session user. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        Store.User user;
        String sid, base;

        /** A url the stand-in serves, made absolute against the address the request came to. */
        String abs(String url) {
            return url.isEmpty() || url.contains("://") ? url : base + url;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                throw new Fail("1", "参数错误");
            }
        }

        Store.User me() {
            if (user == null) {
                throw new Fail("3", "登录已失效,请重新登录");
            }
            return user;
        }
    }

    static final Map<String, Api> ROUTES = new HashMap<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    /** Served for an image path nothing was uploaded to: a 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static HttpServer http;
    static Store store;

    private StandInServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with fresh seed state; returns the bound port. */
    public static synchronized int start(int port) {
        if (http != null) {
            return http.getAddress().getPort();
        }
        store = Store.load();
        ROUTES.clear();
        Accounts.register(ROUTES);
        Market.register(ROUTES);
        Money.register(ROUTES);
        Social.register(ROUTES);
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", StandInServer::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        print("server listening on 127.0.0.1:" + http.getAddress().getPort());
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
        }
        http = null;
    }

    /** Every line the server printed (SMS codes as "SMS <type> <tel> <code>"). */
    public static List<String> log() {
        return LOG;
    }

    static void print(String line) {
        System.out.println(line);
        LOG.add(line);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            int img = path.indexOf("/img/");
            if (img >= 0) {
                String file = path.substring(img + 5);
                byte[] b = store.files.get(file);
                if (b == null && file.startsWith("inviteCode/") && file.endsWith(".jpg")) {
                    b = Accounts.inviteCode("http://" + ex.getRequestHeaders().getFirst("Host") + "/",
                            file.substring("inviteCode/".length(), file.length() - ".jpg".length()));
                }
                send(ex, 200, b != null ? b : PNG, "image/png");
            } else if (path.indexOf("/html/") >= 0 || name.endsWith(".html")) {
                send(ex, 200, ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                        + name + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            } else if (name.endsWith(".apk")) {
                send(ex, 200, Accounts.apk(), "application/vnd.android.package-archive");
            } else if (name.endsWith(".do") && ROUTES.containsKey(name.substring(0, name.length() - 3))) {
                Req r = parse(ex);
                Object reply;
                synchronized (store) {
                    r.sid = r.s("sessionid");
                    r.user = store.sessions.get(r.sid);
                    try {
                        reply = ROUTES.get(name.substring(0, name.length() - 3)).call(r);
                    } catch (Fail f) {
                        reply = fail(f.status, f.getMessage());
                    }
                }
                send(ex, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            } else {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        } catch (RuntimeException e) {
            print("ERROR " + ex.getRequestURI() + " " + e);
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body at its boundary; parts with a filename become files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                r.files.put(name, data);
                r.fileNames.put(name, file);
            } else if (name != null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            o.write(buf, 0, n);
        }
        return o.toByteArray();
    }

    // ---- reply envelope ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    static Map<String, Object> ok(String msg) {
        return m("STATUS", "0", "MSG", msg);
    }

    static Map<String, Object> obj(Object o) {
        return m("STATUS", "0", "MSG", "成功", "OBJECT", o);
    }

    static Map<String, Object> list(List<?> l) {
        return m("STATUS", "0", "MSG", "成功", "LIST", l);
    }

    static Map<String, Object> fail(String status, String msg) {
        return m("STATUS", status, "MSG", msg);
    }

    /** Page "page" (1-based) of "pageSize" (default size) rows. */
    static <T> List<T> page(List<T> all, Req r, int size) {
        int n = r.i("pageSize", size);
        int from = Math.max(r.i("page", 1) - 1, 0) * n;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }
}
