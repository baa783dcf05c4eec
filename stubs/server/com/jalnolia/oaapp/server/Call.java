// Stand-in of the OA back end (stubs/server): one request as its handlers see it (query, JSON body, form or
// multipart fields, uploaded files, the signed-in user from the token query parameter), plus ok(..)/fail(..).
package com.jalnolia.oaapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class Call {

    /** An uploaded file of a multipart request. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final OaServer server;
    public final HttpExchange exchange;
    public final String path;
    public final byte[] body;
    private final Map<String, String> query;
    private Map<String, String> form;
    private Map<String, Upload> uploads;
    private JsonObject json;

    Call(OaServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.exchange = ex;
        this.path = ex.getRequestURI().getPath();
        this.query = decodePairs(ex.getRequestURI().getRawQuery());
        this.body = readAll(ex.getRequestBody());
    }

    public State state() {
        return server.state;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** A query parameter, "" when absent. */
    public String query(String name) {
        String v = query.get(name);
        return v == null ? "" : v;
    }

    /** The token of the call (query parameter token). */
    public String token() {
        return query("token");
    }

    /** The JSON body as an object; empty for "" or a body that is not a JSON object. */
    public JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String t = text().trim();
            if (t.startsWith("{")) {
                JsonElement e = JsonParser.parseString(t);
                if (e.isJsonObject()) json = e.getAsJsonObject();
            }
        }
        return json;
    }

    /** A field of the JSON body or, for forms, of the form; "" when absent. */
    public String str(String name) {
        String v = State.str(json(), name);
        return v.isEmpty() && form().containsKey(name) ? form().get(name) : v;
    }

    /** The form's text fields (application/x-www-form-urlencoded or multipart/form-data). */
    public Map<String, String> form() {
        if (form == null) {
            form = new LinkedHashMap<>();
            uploads = new LinkedHashMap<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(type);
            } else if (type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                form.putAll(decodePairs(text()));
            }
        }
        return form;
    }

    /** The files of a multipart request, by field name. */
    public Map<String, Upload> uploads() {
        form();
        return uploads;
    }

    /** The signed-in user (a record of state "users"); fails for a missing or unknown token. */
    public JsonObject user() {
        JsonObject s = server.session(token());
        JsonObject u = s == null ? null : state().user(State.str(s, "companyUserID"));
        if (u == null) throw new OaServer.Fail("登录已失效，请重新登录");
        return u;
    }

    public String userID() {
        return State.str(user(), "companyUserID");
    }

    public String ok(Object data) {
        return OaServer.ok(data);
    }

    public String fail(String message) {
        return OaServer.fail(message);
    }

    // ---- parsing ----

    private void parseMultipart(String type) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        // ISO-8859-1 keeps one char per byte, so indexes into the text are indexes into the body.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delim, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = all.substring(start, headEnd);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    uploads.put(name, new Upload(new String(fileName.getBytes(StandardCharsets.ISO_8859_1),
                            StandardCharsets.UTF_8), content));
                } else {
                    form.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String head, String param) {
        String key = " " + param + "=\"";
        int i = head.indexOf(key);
        if (i < 0) i = head.indexOf(";" + param + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    static Map<String, String> decodePairs(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
