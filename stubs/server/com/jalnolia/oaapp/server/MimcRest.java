// Stand-in of the Xiaomi MIMC cloud's REST API (https://mimc.chat.xiaomi.net/api/...): topics (group chats) with
// their members, owner, name, bulletin and extra, kept in the MIMC stand-in's hub (com.xiaomi.mimc.MimcCloud), so
// that the REST calls and the messages share one state. The app's own OkHttp clients reach it through settings
// alone: https.proxyHost/https.proxyPort name a CONNECT listener here that hands each tunnel to the TLS listener,
// whose certificate for the host is made by build/certificate.sh into target/, named by javax.net.ssl.trustStore.
package com.jalnolia.oaapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.xiaomi.mimc.MimcCloud;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves MIMC-style topic calls from a local HTTPS listener reached through a CONNECT tunnel. Each
 * tunnel thread reads the CONNECT head byte by byte, answers 200, then copies bytes both ways
 * until each side ends. Each request needs a token header that MimcCloud maps to an account, or it
 * gets a 400 envelope. answer() then picks the call from the path and method, changes the shared
 * Topic, and returns its info and members. start() sets the proxy and trust-store settings for the
 * whole JVM, so HTTPS connections the JVM opens after it follow them. stop() closes both listeners
 * but leaves those settings in place.
 */
public class MimcRest {
    public static final String KEYSTORE = "target/mimc-stub.jks";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private HttpsServer https;
    private ServerSocket proxy;

    /** Starts the TLS and CONNECT listeners and points the JVM's HTTPS proxy and trust settings at them. */
    public void start() throws Exception {
        KeyStore keys = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.start();
        proxy = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptTunnels, "mimc-connect");
        accept.setDaemon(true);
        accept.start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", new java.io.File(KEYSTORE).getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    public void stop() throws IOException {
        https.stop(0);
        proxy.close();
    }

    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                new Thread(() -> tunnel(client), "mimc-tunnel").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the CONNECT request and pipes the tunnel to the TLS listener. */
    private void tunnel(Socket client) {
        try (Socket c = client; Socket target = new Socket("127.0.0.1", https.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            int b;
            StringBuilder head = new StringBuilder();
            while ((b = in.read()) != -1) {
                head.append((char) b);
                if (head.toString().endsWith("\r\n\r\n")) break;
            }
            if (!head.toString().startsWith("CONNECT")) return;
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> pipe(target, c));
            back.start();
            pipe(c, target);
            back.join();
        } catch (Exception e) {
            // the tunnel ends with either side
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // closed
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        int status = 200;
        try {
            reply = answer(ex);
        } catch (RuntimeException e) {
            status = 400;
            reply = envelope(400, e.getMessage(), null);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private String answer(HttpExchange ex) throws IOException {
        String caller = MimcCloud.accountOfToken(ex.getRequestHeaders().getFirst("token"));
        if (caller == null) throw new IllegalArgumentException("token invalid");
        String method = ex.getRequestMethod();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String[] path = ex.getRequestURI().getPath().replaceAll("^/api/|/$", "").split("/");
        if (path[0].equals("contact") && path.length == 4 && path[3].equals("update")) {
            MimcCloud.Topic topic = topic(str(json, "topicId"));
            topic.extra = str(json, "extra");
            return envelope(200, "success", info(topic));
        }
        if (!path[0].equals("topic") || path.length < 2) throw new IllegalArgumentException("no such call");
        if (path.length == 2 && method.equals("POST")) {
            MimcCloud.Topic topic = MimcCloud.createTopic(caller, str(json, "topicName"), accounts(str(json, "accounts")));
            return envelope(200, "success", info(topic));
        }
        MimcCloud.Topic topic = topic(path[2]);
        String tail = path.length > 3 ? path[3] : "";
        if (tail.equals("accounts") && method.equals("POST")) {
            for (String account : accounts(str(json, "accounts"))) {
                if (!topic.members.contains(account)) topic.members.add(account);
            }
        } else if (tail.equals("accounts") && method.equals("DELETE")) {
            topic.members.removeAll(accounts(query(ex, "accounts")));
        } else if (tail.equals("account") && method.equals("DELETE")) {
            topic.members.remove(caller);
        } else if (tail.isEmpty() && method.equals("PUT")) {
            if (!str(json, "ownerAccount").isEmpty()) topic.ownerAccount = str(json, "ownerAccount");
            if (!str(json, "topicName").isEmpty()) topic.topicName = str(json, "topicName");
            if (!str(json, "bulletin").isEmpty()) topic.bulletin = str(json, "bulletin");
            if (!str(json, "extra").isEmpty()) topic.extra = str(json, "extra");
        } else if (tail.isEmpty() && method.equals("DELETE")) {
            MimcCloud.removeTopic(topic.topicId);
        } else if (!(tail.isEmpty() && method.equals("GET"))) {
            throw new IllegalArgumentException("no such call");
        }
        return envelope(200, "success", info(topic));
    }

    private static MimcCloud.Topic topic(String id) {
        MimcCloud.Topic topic = MimcCloud.getTopic(Long.parseLong(id));
        if (topic == null) throw new IllegalArgumentException("topic not exist");
        return topic;
    }

    private static JsonObject info(MimcCloud.Topic topic) {
        JsonObject info = new JsonObject();
        info.addProperty("topicId", String.valueOf(topic.topicId));
        info.addProperty("ownerAccount", topic.ownerAccount);
        info.addProperty("topicName", topic.topicName);
        info.addProperty("bulletin", topic.bulletin);
        info.addProperty("extra", topic.extra);
        JsonArray members = new JsonArray();
        for (String account : topic.members) {
            JsonObject member = new JsonObject();
            member.addProperty("account", account);
            members.add(member);
        }
        JsonObject data = new JsonObject();
        data.add("topicInfo", info);
        data.add("members", members);
        return data;
    }

    private static String envelope(int code, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply.toString();
    }

    private static List<String> accounts(String csv) {
        return csv.isEmpty() ? Arrays.asList() : Arrays.asList(csv.split(","));
    }

    private static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return "";
        for (String pair : q.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        return "";
    }
}
