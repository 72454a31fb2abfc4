/*
 * Stand-in for the campus server, which can't be had here.
 *
 * A small HTTP server on localhost that answers the app's requests from the seed data in
 * stubs/server/seed.json (read relative to the working directory, the project root). State is
 * kept in memory; every start loads a fresh copy of the seed.
 *
 * Protocol: POST form-encoded params to /<MethodName> with the headers XPS-UserId and XPS-Token
 * (and XPS-ClientCode, not checked). Answers JSON with "result":"success", or
 * {"result":"error","message":...}. GET /img/<rrggbb>.png answers a 48x48 PNG of that colour.
 *
 * Test accounts (the password travels as its MD5 hex):
 *   student  sign=1  account 20230001  password 123456
 *   teacher  sign=2  account t1001     password 123456
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public interface Method {
        JsonObject call(StubServer server, Map<String, String> params, JsonObject user) throws Fail;
    }

    public static class Fail extends Exception {
        public Fail(String message) {
            super(message);
        }
    }

    public final JsonObject data;
    private final Map<String, Method> methods = new HashMap<>();
    /** token -> user id, filled by {@link #newToken}. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private StubServer() throws IOException {
        byte[] seed = Files.readAllBytes(Paths.get("stubs/server/seed.json"));
        data = JsonParser.parseString(new String(seed, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static StubServer start() {
        return start(Integer.getInteger("stub.port", 8765));
    }

    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            StubServer s = new StubServer();
            StartupMethods.register(s);
            CampusMethods.register(s);
            LearnMethods.register(s);
            ServiceMethods.register(s);
            s.http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            s.http.createContext("/", s::handle);
            s.pool = Executors.newCachedThreadPool();
            s.http.setExecutor(s.pool);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public void register(String name, Method m) {
        methods.put(name, m);
    }

    public JsonObject requireUser(JsonObject user) throws Fail {
        if (user == null) throw new Fail("请先登录");
        return user;
    }

    /** The page "pageKey" (from 1) of "pageSize" items (default defaultSize) of all. */
    static List<JsonObject> page(List<JsonObject> all, Map<String, String> p, String pageKey, int defaultSize) {
        int pageNo = Math.max(1, num(p, pageKey, 1));
        int pageSize = Math.max(1, num(p, "pageSize", defaultSize));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** A whole-number param, or def when it is missing or no number. */
    static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Issues a new token for the user; requests carrying it (with that user id) are logged in. */
    public String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The seed record of the user with that id, or null. */
    public JsonObject findUser(String id) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                sendImage(ex, path.substring(5).replace(".png", ""));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            String userId = ex.getRequestHeaders().getFirst("XPS-UserId");
            String token = ex.getRequestHeaders().getFirst("XPS-Token");
            JsonObject user = null;
            if (userId != null && token != null && userId.equals(tokens.get(token))) user = findUser(userId);
            JsonObject answer;
            Method m = methods.get(path.substring(1));
            try {
                if (m == null) throw new Fail("未知的方法：" + path.substring(1));
                synchronized (this) {
                    answer = m.call(this, params, user);
                }
                answer.addProperty("result", "success");
            } catch (Fail f) {
                answer = new JsonObject();
                answer.addProperty("result", "error");
                answer.addProperty("message", f.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void sendImage(HttpExchange ex, String rgb) throws IOException {
        if (!rgb.matches("[0-9a-fA-F]{6}")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int c = Integer.parseInt(rgb, 16);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, c);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
