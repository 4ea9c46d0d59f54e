/*
 * Stand-in for the latest-release server (unnamed.LatestReleaseClient), which can't be had. Its
 * path is hidden, so it is taken at the root: a GET with app_id and client_version is answered
 * with that app's entry of data/latest_release.json (404 for an app it does not list); other
 * requests at the root are the IP-info API's, handed to IpInfoHandler.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

class ReleaseHandler implements HttpHandler {

    private final IpInfoHandler ipInfo = new IpInfoHandler();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String appId = null;
        boolean hasVersion = false;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq > 0 ? pair.substring(0, eq) : pair;
                if (key.equals("app_id") && eq > 0) {
                    appId = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } else if (key.equals("client_version")) {
                    hasVersion = true;
                }
            }
        }
        if (appId == null || !hasVersion) {
            ipInfo.handle(exchange);
            return;
        }
        JsonElement release = JsonParser.parseString(LocalServer.data("latest_release.json")).getAsJsonObject().get(appId);
        if (release == null) {
            LocalServer.send(exchange, 404, "text/plain", "no release".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer = release.getAsJsonObject().deepCopy();
        answer.addProperty("appId", appId);
        LocalServer.sendJson(exchange, answer.toString());
    }
}
