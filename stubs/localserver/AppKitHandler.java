/*
 * Stand-in for the AppKit ad server (com.obrario's native ad request), which can't be had: answers
 * GET /appkit/native?id=<app package> with the first ad of data/appkit_ads.json that is not the
 * asking app's own, as a serialized com.obrario.appkit.model.AdItem.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrario.appkit.model.AdItem;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

class AppKitHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String appId = query != null && query.startsWith("id=") ? query.substring(3) : "";
        for (JsonElement element : JsonParser.parseString(LocalServer.data("appkit_ads.json")).getAsJsonArray()) {
            JsonObject ad = element.getAsJsonObject();
            if (!ad.get("id").getAsString().equals(appId)) {
                AdItem item = AdItem.newBuilder()
                        .setId(ad.get("id").getAsString())
                        .setCampaignId(ad.get("campaignId").getAsString())
                        .setTitle(ad.get("title").getAsString())
                        .setDesc(ad.get("desc").getAsString())
                        .setCta(ad.get("cta").getAsString())
                        .setUrl(ad.get("url").getAsString())
                        .setRating(ad.get("rating").getAsDouble())
                        .build();
                LocalServer.send(exchange, 200, "application/x-protobuf", item.toByteArray());
                return;
            }
        }
        LocalServer.send(exchange, 404, "text/plain", "no ad".getBytes(StandardCharsets.UTF_8));
    }
}
