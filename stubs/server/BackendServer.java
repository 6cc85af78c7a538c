// Backend stand-in: a small working replacement for the app's own server, on the JDK's HTTP server, data in memory.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app reaches this server under SERVER + "/b", "/q", "/q2", "/web" and SERVER + "/" (Retrofit). The first
 * of those segments is dropped, then the rest of the path ("app/getUserInfo", "mobile/login.php", ...) picks
 * the endpoint. Parameters come from the query string and from a urlencoded body.
 */
public class BackendServer {

    public interface Endpoint {
        /** Returns the reply object, written out as JSON. */
        Object call(Req r) throws Exception;
    }

    public static class Req {
        public final String path;
        public final Map<String, String> params;
        public final String contentType;
        public final byte[] body;
        /** "http://host:port", as the client reached this server. */
        public final String base;

        Req(String path, Map<String, String> params, String contentType, byte[] body, String base) {
            this.path = path;
            this.params = params;
            this.contentType = contentType;
            this.body = body;
            this.base = base;
        }

        /** The parameter, or "" when absent. */
        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A reply sent as it is (a file) instead of as JSON. */
    public static class Raw {
        public final byte[] body;
        public final String type;

        public Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    private final Store store;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    private ExecutorService pool;

    public BackendServer(Store store) {
        this.store = store;
        // One class per group of endpoints.
        AccountEndpoints.register(this, store);
        TaskEndpoints.register(this, store);
        TaskLogEndpoints.register(this, store);
        MoneyEndpoints.register(this, store);
        SignInEndpoints.register(this, store);
        GameEndpoints.register(this, store);
    }

    public Store store() {
        return store;
    }

    public void route(String path, Endpoint e) {
        routes.put(path, e);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
    }

    /** The bound port (useful after start(0)). */
    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    // ---- envelopes

    /** New app/* API: {code, message, data}; 200 is success. */
    public static Map<String, Object> app(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> ok(Object data) {
        return app(200, "成功", data);
    }

    /** Old .do / mobile/login.php API: {result_code, result_msg, data}; 1 is success, 0 refused. */
    public static Map<String, Object> result(int resultCode, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result_code", resultCode);
        m.put("result_msg", msg);
        m.put("data", data);
        return m;
    }

    /** Money as the app shows it: two decimals. */
    public static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = routeKey(ex.getRequestURI().getPath());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Endpoint e = routes.get(path);
            if (e == null) {
                // a folder's route ("img/") serves each file under it
                e = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
            }
            if (e == null) {
                send(ex, 404, "not found: " + path, "text/plain; charset=utf-8");
                return;
            }
            Object reply;
            synchronized (store) {
                reply = e.call(new Req(path, params, ct, body, "http://" + ex.getRequestHeaders().getFirst("Host")));
            }
            if (reply instanceof Raw) {
                send(ex, 200, ((Raw) reply).body, ((Raw) reply).type);
                return;
            }
            send(ex, 200, gson.toJson(reply), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e), "text/plain; charset=utf-8");
        }
    }

    /** "/q2/app/getUserInfo" -> "app/getUserInfo"; repeated slashes are collapsed. */
    static String routeKey(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        for (String base : new String[] {"b/", "q/", "q2/", "web/"}) {
            if (p.startsWith(base)) {
                return p.substring(base.length());
            }
        }
        return p;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // A few app URLs are built without encoding; keep such a value as sent.
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String text, String type) throws IOException {
        send(ex, status, text.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
