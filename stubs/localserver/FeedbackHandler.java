/*
 * Stand-in for the feedback webhook (unnamed.FeedbackClient posts a Slack message), which can't be
 * had: takes POST /services/... with a JSON message, keeps what it was sent and answers "ok"; a
 * body that is not a JSON object is refused with 400.
 */
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FeedbackHandler implements HttpHandler {

    /** The messages posted so far, in order. */
    public static final List<JsonObject> RECEIVED = new ArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            LocalServer.send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        String body = new String(LocalServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject message;
        try {
            message = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            LocalServer.send(exchange, 400, "text/plain", "invalid_payload".getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (RECEIVED) {
            RECEIVED.add(message);
        }
        LocalServer.send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
    }
}
