/*
 * Stand-in for the IP-info API (unnamed.ApiIpResolver), which can't be had: GET /<ip> answers what
 * data/ipinfo.json says of that address; GET / answers for the caller's own address. An address
 * the file does not know gets 404.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

class IpInfoHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String ip = exchange.getRequestURI().getPath().substring(1);
        if (ip.isEmpty()) {
            ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        }
        JsonElement known = JsonParser.parseString(LocalServer.data("ipinfo.json")).getAsJsonObject().get(ip);
        if (known == null) {
            LocalServer.send(exchange, 404, "text/plain", ("unknown address " + ip).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer = known.getAsJsonObject().deepCopy();
        answer.addProperty("ip", ip);
        LocalServer.sendJson(exchange, answer.toString());
    }
}
