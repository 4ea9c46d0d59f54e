/*
 * Stand-in for the remote config server (Firebase Remote Config's fetch), which can't be had:
 * answers a fetch of the unnamed.RemoteConfigClient stand-in with the entries of
 * data/remoteconfig.json.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

class RemoteConfigHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        LocalServer.sendJson(exchange, LocalServer.data("remoteconfig.json"));
    }
}
