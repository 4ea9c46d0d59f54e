/*
 * Stand-in for the outside servers the app talks to (server list, remote config, message centre,
 * latest release, IP info, speed test, feedback webhook, in-house ads), which can't be had here.
 * One small HTTP server on this machine; each area registers its handler below, and answers from
 * what it is sent and the data files under stubs/localserver/data.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class LocalServer {

    /** The setting that points the app's hidden hosts at this machine: "http://127.0.0.1:PORT". */
    public static final String SETTING = "vpn.server";

    private static HttpServer server;

    private LocalServer() {
    }

    /** Starts the server once, on a free port of 127.0.0.1, and sets {@link #SETTING} to it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // Each area's handler: server.createContext("/path", new SomeHandler());
            server.createContext("/remoteconfig", new RemoteConfigHandler());
            server.createContext("/hello.txt", server.createContext("/vpn/", new VpnServerHandler()).getHandler());
            server.createContext("/campaigns", new CampaignHandler());
            server.createContext("/speedtest/", new SpeedTestHandler());
            server.createContext("/appkit/native", new AppKitHandler());
            server.createContext("/services/", new FeedbackHandler());
            server.createContext("/fcm/send", new PushSendHandler());
            server.createContext("/json", new IpApiHandler());
            server.createContext("/", new ReleaseHandler());
            server.start();
            System.setProperty(SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        }
        return System.getProperty(SETTING);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(SETTING);
        }
    }

    /** The URL with its scheme, host and port replaced by the local server's, when it runs. */
    public static String rewrite(String url) {
        String base = System.getProperty(SETTING);
        if (base == null || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return base + (path < 0 ? "/" : url.substring(path));
    }

    /** A data file shipped in stubs/localserver/data. */
    public static String data(String name) throws IOException {
        InputStream in = LocalServer.class.getResourceAsStream("data/" + name);
        if (in == null) {
            return new String(Files.readAllBytes(Paths.get("stubs/localserver/data", name)), StandardCharsets.UTF_8);
        }
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }
}
