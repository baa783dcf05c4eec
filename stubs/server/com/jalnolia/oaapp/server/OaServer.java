// Stand-in of the OA back end (stubs/server): a small HTTP server (JDK com.sun.net.httpserver) that the tests and
// the start run in-process. The app's HTTP stand-in sends every request to the address in the system property
// oa.server, keeping the URL's path and query; this server routes on the path alone (any host), case-insensitively,
// on the path's tail, and answers the envelope {"code":"0","message":..,"data":..} that the app reads.
package com.jalnolia.oaapp.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OaServer {

    /** A handler: gets the call, returns the reply text (ok(..)/fail(..)/reply(..)). */
    public interface Route {
        String handle(Call call) throws Exception;
    }

    /** Thrown by handlers and helpers to answer fail(message). */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** The SMS stand-in: phone -> the last code sent to it. The start and the tests read it here. */
    public static final Map<String, String> outbox = new ConcurrentHashMap<>();

    public static final String REPLACED_CODE = "50";
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();

    public final State state;
    /** Codes sent and not yet used: phone -> code. */
    final Map<String, String> pendingCodes = new ConcurrentHashMap<>();
    /** Files it serves at /files/NAME (uploads; else stubs/server/files/NAME). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;
    private String url;
    /** The MIMC cloud's REST API, which the app reaches over HTTPS. */
    public final MimcRest mimc = new MimcRest();

    public OaServer() {
        this(State.load());
    }

    public OaServer(State state) {
        this.state = state;
        // One line per app part.
        LoginRoutes.register(this);
        ModuleRoutes.register(this);
        HomeRoutes.register(this);
        ContactRoutes.register(this);
        ProfileRoutes.register(this);
        WorkRoutes.register(this);
        AttendanceRoutes.register(this);
        ScheduleRoutes.register(this);
        ShenpiRoutes.register(this);
    }

    /** Registers a handler for the paths ending in tail (e.g. "CompanyUser/GetCompanyList"), any case. */
    public OaServer route(String tail, Route handler) {
        String key = tail.toLowerCase(Locale.ROOT);
        while (key.startsWith("/")) key = key.substring(1);
        routes.put(key, handler);
        return this;
    }

    /** Starts on 127.0.0.1:port (0 = any free port); returns the base address, e.g. http://127.0.0.1:PORT. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        try {
            mimc.start();
        } catch (Exception e) {
            throw new IOException("the MIMC REST stand-in did not start", e);
        }
        return url;
    }

    public String getUrl() {
        return url;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
        try {
            mimc.stop();
        } catch (IOException e) {
            // already closed
        }
    }

    /** Keeps a file and returns the URL it is served at (with the {server} mark the replies expand). */
    public String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return "{server}/files/" + name;
    }

    // ---- sessions ----

    /** A new token for the user; the user's older tokens are replaced (they answer code 50 from now on). */
    public String issueToken(String companyUserID, String deviceType) {
        JsonObject sessions = state.object("sessions");
        for (Map.Entry<String, com.google.gson.JsonElement> e : sessions.entrySet()) {
            JsonObject s = e.getValue().getAsJsonObject();
            if (State.str(s, "companyUserID").equals(companyUserID)) s.addProperty("replaced", true);
        }
        String token = State.newId();
        JsonObject s = new JsonObject();
        s.addProperty("companyUserID", companyUserID);
        s.addProperty("deviceType", deviceType);
        s.addProperty("replaced", false);
        sessions.add(token, s);
        return token;
    }

    JsonObject session(String token) {
        if (token == null || token.isEmpty()) return null;
        com.google.gson.JsonElement s = state.object("sessions").get(token);
        return s == null ? null : s.getAsJsonObject();
    }

    // ---- replies ----

    public static String ok(Object data) {
        return reply("0", "成功", data);
    }

    public static String fail(String message) {
        return reply("1", message, "");
    }

    public static String reply(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message == null ? "" : message);
        o.add("data", data == null ? GSON.toJsonTree("") : GSON.toJsonTree(data));
        return o.toString();
    }

    public static String newSmsCode() {
        return String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.toLowerCase(Locale.ROOT).startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Call call = new Call(this, ex);
            int status = 200;
            String body;
            synchronized (state) {
                JsonObject s = session(call.query("token"));
                Route r = find(path);
                if (s != null && s.get("replaced").getAsBoolean()) {
                    body = reply(REPLACED_CODE, "账号在其他设备上登录", "");
                } else if (r == null) {
                    status = 404;
                    body = fail("no such API: " + path);
                } else {
                    try {
                        body = r.handle(call);
                    } catch (Fail f) {
                        body = fail(f.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = 500;
                        body = fail(String.valueOf(e));
                    }
                }
            }
            send(ex, status, "application/json; charset=utf-8",
                    body.replace("{server}", url).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", fail(String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The handler whose tail is the longest that ends the path at a segment boundary. */
    private Route find(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        Route best = null;
        int bestLen = -1;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String k = e.getKey();
            if ((p.endsWith("/" + k) || p.equals(k)) && k.length() > bestLen) {
                best = e.getValue();
                bestLen = k.length();
            }
        }
        return best;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] b = files.get(name);
        File f = new File("stubs/server/files", name);
        if (b == null && !name.contains("..") && f.isFile()) b = Files.readAllBytes(f.toPath());
        if (b == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(new File(name).toPath());
        send(ex, 200, type == null ? "application/octet-stream" : type, b);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
