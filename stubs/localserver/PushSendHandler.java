/*
 * Stand-in for the push service's send endpoint (unnamed.FcmClient's PushSendTask), which can't be
 * had: takes POST /fcm/send with a server key and a JSON message to a topic, and answers as that
 * service does for an accepted one, with a new message id; a send without a key is refused with
 * 401, one that is not a JSON message to a topic with 400.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

class PushSendHandler implements HttpHandler {

    private final AtomicLong lastMessageId = new AtomicLong(System.currentTimeMillis());

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            LocalServer.send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        String key = exchange.getRequestHeaders().getFirst("Authorization");
        if (key == null || !key.startsWith("key=")) {
            LocalServer.send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonElement to;
        try {
            to = JsonParser.parseString(new String(LocalServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("to");
        } catch (RuntimeException e) {
            to = null;
        }
        if (to == null || !to.isJsonPrimitive() || !to.getAsString().startsWith("/topics/")) {
            LocalServer.send(exchange, 400, "text/plain", "InvalidParameters".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message_id", lastMessageId.incrementAndGet());
        LocalServer.sendJson(exchange, answer.toString());
    }
}
