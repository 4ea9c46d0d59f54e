/*
 * Stand-in for the ip-api lookup (GET /json) that VpnApi.fetchIpInfo makes before loading the
 * fast servers: it answers, in that API's fields, what data/ipinfo.json says of the caller's own
 * address, or status "fail" for an address the file does not know. Any other path under /json
 * goes on to the root handler.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

class IpApiHandler implements HttpHandler {

    private final ReleaseHandler root = new ReleaseHandler();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/json")) {
            root.handle(exchange);
            return;
        }
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        JsonElement known = JsonParser.parseString(LocalServer.data("ipinfo.json")).getAsJsonObject().get(ip);
        JsonObject answer = new JsonObject();
        if (known == null) {
            answer.addProperty("status", "fail");
            answer.addProperty("message", "unknown address");
        } else {
            JsonObject info = known.getAsJsonObject();
            answer.addProperty("status", "success");
            answer.add("country", info.get("country_name"));
            answer.add("countryCode", info.get("country_code"));
            answer.add("region", info.get("region_code"));
            answer.add("regionName", info.get("region"));
            answer.add("city", info.get("city"));
            answer.add("lat", info.get("latitude"));
            answer.add("lon", info.get("longitude"));
            answer.add("isp", info.get("organisation"));
            answer.add("org", info.get("organisation"));
            answer.add("as", info.get("asn"));
        }
        answer.addProperty("query", ip);
        LocalServer.sendJson(exchange, answer.toString());
    }
}
