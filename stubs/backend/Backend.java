// Stand-in for the app's backend services (their hosts are placeholders): a small HTTP server on
// 127.0.0.1 that answers the paths the app's Retrofit services call, in the ApiResponse envelope
// {code, msg, data}. It keeps the state the app writes; content only a real data service has is
// made from the request. Sign-in and billing live here; features add paths with path(...).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Backend {
    /** Answers one path: returns the data of the envelope, or throws Failure. */
    public interface Handler {
        Object handle(Map<String, String> params) throws Exception;
    }

    /** An answer with a code other than 0 (HTTP 200), e.g. a wrong input. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Map<String, Handler> PATHS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> STATE = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private static HttpServer server;

    static {
        path("user/login", Backend::login);
        path("user/info", p -> user(phoneOf(p.get("token"))));

        WeatherPaths.register();
        FortyPaths.register();
        FifteenPaths.register();
        DetailPaths.register();
        CalendarPaths.register();
        HoroscopePaths.register();
        MinePaths.register();
        AccountPaths.register();
        ToolsPaths.register();
        PrayPaths.register();
    }

    private Backend() {
    }

    /** Adds a path, written as in the Retrofit annotation (e.g. "user/login"). */
    public static void path(String path, Handler handler) {
        PATHS.put(path, handler);
    }

    /** A named store of state the app wrote; reset() empties every store. */
    public static Map<String, Object> state(String name) {
        return STATE.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    public static void reset() {
        STATE.clear();
    }

    /** Starts the server once; returns its base URL (the value of api.base.url). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", Backend::serve);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Billing: only a test's own call makes a user paid (VIP until expire). */
    public static void setPaid(String phone, String expire) {
        state("billing").put(phone, expire);
    }

    private static Object login(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (phone.isEmpty()) {
            throw new Failure(1001, "请输入手机号");
        }
        if (p.getOrDefault("code", "").isEmpty()) {
            throw new Failure(1002, "请输入验证码");
        }
        String token = UUID.randomUUID().toString();
        state("tokens").put(token, phone);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", token);
        answer.put("user", user(phone));
        return answer;
    }

    static String phoneOf(String token) {
        Object phone = token == null ? null : state("tokens").get(token);
        if (phone == null) {
            throw new Failure(401, "请先登录");
        }
        return (String) phone;
    }

    /** A JSON object of the given key/value pairs, in their order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> user(String phone) {
        Object expire = state("billing").get(phone);
        Map<String, Object> user = new LinkedHashMap<>();
        Object nickname = state("nicknames").get(phone);
        user.put("nickname", nickname != null ? nickname : "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.put("avatar", state("avatars").get(phone));
        user.put("is_vip", expire != null);
        user.put("vip_expire", expire);
        user.put("is_lifetime", false);
        return user;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Object file = state("files").get(exchange.getRequestURI().getPath().substring(1));
        if (file != null) {
            byte[] out = ((String) file).getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
            return;
        }
        Handler handler = PATHS.get(exchange.getRequestURI().getPath().substring(1));
        int status = 200;
        Map<String, Object> reply = new LinkedHashMap<>();
        if (handler == null) {
            status = 404;
            reply.put("code", 404);
            reply.put("msg", "no such path");
        } else {
            try {
                Object data = handler.handle(params(exchange));
                reply.put("code", 0);
                reply.put("msg", "ok");
                reply.put("data", data);
            } catch (Failure f) {
                reply.put("code", f.code);
                reply.put("msg", f.getMessage());
            } catch (Exception e) {
                status = 500;
                reply.put("code", 500);
                reply.put("msg", String.valueOf(e));
            }
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** Query and form fields, plus the fields of every value (or body) that is Base64 JSON. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        form(params, exchange.getRequestURI().getRawQuery());
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String body = new String(bytes, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(params, body);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            // the first part's content, as ISO-8859-1 so that its bytes survive as a String
            String raw = new String(bytes, StandardCharsets.ISO_8859_1);
            int start = raw.indexOf("\r\n\r\n") + 4;
            int end = raw.indexOf("\r\n--", start);
            params.put("file", start >= 4 && end > start ? raw.substring(start, end) : "");
        } else {
            decode(params, body);
        }
        return params;
    }

    private static void form(Map<String, String> params, String text) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), value);
                decode(params, value);
            }
        }
    }

    private static void decode(Map<String, String> params, String value) {
        try {
            String json = value.trim().startsWith("{") ? value
                    : new String(Base64.getMimeDecoder().decode(value.trim()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException notJson) {
            // a plain value
        }
    }
}
