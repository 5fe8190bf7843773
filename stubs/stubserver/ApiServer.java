// Stand-in for the app's back end, which can't be had: a small HTTP server on 127.0.0.1 (the JDK's
// com.sun.net.httpserver). It keeps records in memory, seeded from stubs/stub-data.json, and computes
// each answer from them and from the request, in the envelope the app's beans read
// (code, status, msg, data). It also stores the uploads of alioss.OssManager and serves them back, as it
// serves the release file that each seeded version offers for download.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {
    /** An endpoint: computes the data of the answer, or throws Fail for an error envelope. */
    interface Route {
        Object answer(Call call) throws Fail;
    }

    /** An error answer: status 0 with the given code and message. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A successful answer (status 1) that carries another code than 200, e.g. 20002 "not registered yet". */
    static final class Coded {
        final int code;
        final Object data;

        Coded(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its method, path, merged parameters and the user its token names. */
    final class Call {
        final String method;
        final String path;
        final Map<String, String> params;
        final String token;

        Call(String method, String path, Map<String, String> params, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
        }

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The rest of the path after the route's own prefix, e.g. the id of "/common/buriedPoint/5". */
        String tail(String prefix) {
            return path.length() > prefix.length() ? path.substring(prefix.length()) : "";
        }

        /** The logged-in user, or the login-expired failure the app handles. */
        Map<String, Object> user() throws Fail {
            String uid = token == null ? null : tokens.get(token);
            if (uid == null) {
                throw new Fail(10008, "登录失效");
            }
            return find("users", "uid", uid);
        }
    }

    private static ApiServer shared;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final File seedFile;
    private final Map<String, Route> routes = new HashMap<>();
    final Map<String, List<Map<String, Object>>> store = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private final Random random = new Random();

    private ApiServer(File seedFile, int port) throws IOException {
        this.seedFile = seedFile;
        reset();
        Routes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The one server of this JVM, started on a free port with the settings of the app pointed at it. */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) {
            shared = new ApiServer(new File(System.getProperty("weart.stub.data", "stubs/stub-data.json")), 0);
            System.setProperty("weart.api.url", shared.base() + "/api");
            System.setProperty("weart.h5.url", shared.base() + "/h5/");
            System.setProperty("weart.agreement.url", shared.base());
            System.setProperty("weart.oss.url", shared.base() + "/oss/upload");
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ApiServer server = new ApiServer(new File("stubs/stub-data.json"), port);
        System.out.println("stand-in API server on " + server.base() + "/api");
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Reloads the seed records and forgets tokens, codes and uploads; the versions' release files are served again. */
    public synchronized void reset() throws IOException {
        String json = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        Map<String, List<Map<String, Object>>> seed =
                GSON.fromJson(json, new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        store.clear();
        for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : e.getValue()) {
                rows.add(new LinkedHashMap<>(row));
            }
            store.put(e.getKey(), rows);
        }
        tokens.clear();
        smsCodes.clear();
        files.clear();
        for (Map<String, Object> v : rows("versions")) {
            String path = String.valueOf(v.get("androidDownUrl"));
            files.put(path.substring("/files/".length()), ("WeArt " + v.get("androidVerName")).getBytes(StandardCharsets.UTF_8));
        }
        hits.clear();
    }

    /** The SMS code last sent to the phone (what the user would read on the device). */
    public String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    /** How often an endpoint path (after /api) was called. */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** A token for the user with the phone, as a login would give. */
    public String tokenFor(String phone) {
        Map<String, Object> user = find("users", "phone", phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, String.valueOf(user.get("uid")));
        return token;
    }

    public List<Map<String, Object>> rows(String table) {
        return store.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : rows(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/api/")) {
                api(ex, path.substring(4), body);
            } else if (path.equals("/oss/upload")) {
                upload(ex, body);
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                send(ex, 200, "application/octet-stream", files.get(path.substring(7)));
            } else if (path.startsWith("/h5/") || path.startsWith("/protocol/")) {
                String html = "<html><body><h3>" + path + "</h3></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.contains("json") && !text.isEmpty()) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (type != null && type.contains("form-urlencoded")) {
            parseQuery(text, params);
        }
        String route = path;
        while (!routes.containsKey(route) && route.lastIndexOf('/') > 0) {
            route = route.substring(0, route.lastIndexOf('/'));
        }
        hits.merge(path, 1, Integer::sum);
        Map<String, Object> envelope = new LinkedHashMap<>();
        Route r = routes.get(route);
        if (r == null) {
            envelope.put("code", 404);
            envelope.put("status", 0);
            envelope.put("msg", "no such endpoint: " + path);
        } else {
            try {
                Object data = r.answer(new Call(ex.getRequestMethod(), path, params, ex.getRequestHeaders().getFirst("token")));
                envelope.put("code", data instanceof Coded ? ((Coded) data).code : 200);
                envelope.put("status", 1);
                envelope.put("msg", "成功");
                envelope.put("data", data instanceof Coded ? ((Coded) data).data : data);
            } catch (Fail f) {
                envelope.put("code", f.code);
                envelope.put("status", 0);
                envelope.put("msg", f.getMessage());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** Stores the file part of a multipart upload and answers the URL it is served at. */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] content = body;
        String name = "file";
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(b + 9).replace("\"", "");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.contains("filename=")) {
                    continue;
                }
                String h = part.substring(0, head);
                int f = h.indexOf("filename=\"");
                name = h.substring(f + 10, h.indexOf('"', f + 10));
                String data = part.substring(head + 4);
                if (data.endsWith("\r\n")) {
                    data = data.substring(0, data.length() - 2);
                }
                content = data.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        String key = UUID.randomUUID().toString().replace("-", "") + "_" + new File(name).getName();
        files.put(key, content);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", base() + "/files/" + key);
        answer.addProperty("objectKey", key);
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
