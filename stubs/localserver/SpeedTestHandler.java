/*
 * Stand-in for the speed test servers and their API (com.dalvetix), which can't be had. Under
 * /speedtest/: POST servers answers the test servers of data/speedtest_servers.json, all of them
 * on this server ({base} becomes the address the request came to); POST ip answers the caller's
 * address; GET <name><W>x<H>.jpg sends W*H bytes; POST upload.php reads and counts the body it is
 * sent and answers the count.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SpeedTestHandler implements HttpHandler {

    private static final Pattern TEST_FILE = Pattern.compile("(\\d+)x(\\d+)\\.jpg$");
    private static final byte[] CHUNK = new byte[64 * 1024];

    static {
        new Random(7).nextBytes(CHUNK);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher testFile = TEST_FILE.matcher(path);
        try {
            if (path.endsWith("/servers")) {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
                LocalServer.sendJson(exchange, LocalServer.data("speedtest_servers.json").replace("{base}", base));
            } else if (path.endsWith("/ip")) {
                String address = exchange.getRemoteAddress().getAddress().getHostAddress();
                LocalServer.sendJson(exchange, "{\"ip\":\"" + address + "\"}");
            } else if (path.endsWith("/upload.php")) {
                long received = 0;
                byte[] buffer = new byte[64 * 1024];
                InputStream in = exchange.getRequestBody();
                for (int n; (n = in.read(buffer)) > 0; ) {
                    received += n;
                }
                LocalServer.send(exchange, 200, "text/plain", ("size=" + received).getBytes(StandardCharsets.UTF_8));
            } else if (testFile.find()) {
                long size = Long.parseLong(testFile.group(1)) * Long.parseLong(testFile.group(2));
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, size);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (long left = size; left > 0; left -= CHUNK.length) {
                        out.write(CHUNK, 0, (int) Math.min(CHUNK.length, left));
                    }
                }
            } else {
                LocalServer.send(exchange, 404, "text/plain", ("no such file " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // The client stopped the transfer: the test phase ended.
        } finally {
            exchange.close();
        }
    }
}
