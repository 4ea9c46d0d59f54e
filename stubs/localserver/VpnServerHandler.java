/*
 * Stand-in for the VPN server-list APIs, which can't be had. For the fast core: device
 * registration (/vpn/fast/register) handing out an auth id and token, and the server list
 * (/vpn/fast/servers) for requests whose auth headers and MD5 request token check out; the
 * servers' probe file (/hello.txt). For the OpenVPN core: the protobuf server list and server
 * detail (/vpn/ovpn/servers[/{id}], Base64 like the real API), and the access token, country list
 * and credentials (/vpn/ovpn/token, /countries, /credentials). The servers come from
 * data/vpn_servers.json.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import valvinex.vpn.core.model.ServerDetailResponse;
import valvinex.vpn.core.model.ServerListResponse;
import valvinex.vpn.core.model.VpnServerInfo;
import valvinex.vpn.core.model.VpnServerList;

class VpnServerHandler implements HttpHandler {
    private static final int OK = 200;
    private static final int UNAUTHENTICATED = 10001;
    private static final int SERVER_ERROR = 10003;

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextAuthId = new AtomicLong(1000);
    /** auth id to auth token, for every registration handed out. */
    private final Map<Long, Long> authTokens = new ConcurrentHashMap<>();
    /** auth id to the app package it was handed out to. */
    private final Map<Long, String> packages = new ConcurrentHashMap<>();
    /** device and package to its auth id, so a device registering again keeps its id. */
    private final Map<String, Long> devices = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange);
        try {
            if (path.equals("/hello.txt")) {
                LocalServer.send(exchange, 200, "text/plain", "signal!\n".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/vpn/fast/register")) {
                register(exchange);
            } else if (path.equals("/vpn/fast/servers")) {
                fastServers(exchange);
            } else if (path.equals("/vpn/ovpn/servers")) {
                sendBase64(exchange, serverList(exchange, query).toByteArray());
            } else if (path.startsWith("/vpn/ovpn/servers/")) {
                sendBase64(exchange, serverDetail(exchange, query, path.substring("/vpn/ovpn/servers/".length())).toByteArray());
            } else if (path.equals("/vpn/ovpn/token")) {
                LocalServer.sendJson(exchange, token(query).toString());
            } else if (path.equals("/vpn/ovpn/countries")) {
                LocalServer.sendJson(exchange, countries(query).toString());
            } else if (path.equals("/vpn/ovpn/credentials")) {
                LocalServer.sendJson(exchange, credentials(query).toString());
            } else {
                LocalServer.send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            LocalServer.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject data() throws IOException {
        return JsonParser.parseString(LocalServer.data("vpn_servers.json")).getAsJsonObject();
    }

    // The fast core.

    private void register(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(new String(LocalServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
        String deviceId = string(body, "dev_id");
        String appPackage = string(body, "app_package");
        if (deviceId.isEmpty() || appPackage.isEmpty()) {
            LocalServer.send(exchange, 400, "text/plain", new byte[0]);
            return;
        }
        long authId = devices.computeIfAbsent(deviceId + "|" + appPackage, key -> {
            long id = nextAuthId.incrementAndGet();
            authTokens.put(id, Math.abs(random.nextLong() % 1_000_000_000L));
            packages.put(id, appPackage);
            return id;
        });
        JsonObject answer = new JsonObject();
        answer.addProperty("auth_id", authId);
        answer.addProperty("auth_token", authTokens.get(authId));
        LocalServer.sendJson(exchange, answer.toString());
    }

    /**
     * Answers 401 unless the auth pair was handed out to the package in the headers and the
     * request token signs the headers.
     */
    private void fastServers(HttpExchange exchange) throws IOException {
        String authId = header(exchange, "s-auth-id");
        String authToken = header(exchange, "s-auth-token");
        String appPackage = header(exchange, "s-app-package");
        String sign = "auth_id=" + authId + "&auth_token=" + authToken + "&app_package=" + appPackage
                + "&app_ver_code=" + header(exchange, "s-app-ver-code")
                + "&app_signature=" + (appPackage.contains("thunder") ? "THUNDER_APP_SIGNATURE" : "SECURE_APP_SIGNATURE");
        Long issued;
        try {
            issued = appPackage.equals(packages.get(Long.parseLong(authId))) ? authTokens.get(Long.parseLong(authId)) : null;
        } catch (NumberFormatException e) {
            issued = null;
        }
        if (issued == null || !String.valueOf(issued).equals(authToken) || !md5(sign).equals(header(exchange, "s-req-token"))) {
            LocalServer.send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        JsonObject fast = data().getAsJsonObject("fast");
        LocalServer.sendJson(exchange, fast.get(appPackage.contains("thunder") ? "alternate" : "primary").toString());
    }

    // The OpenVPN core.

    /** Signed requests carry the app id and their time; anything else is unauthenticated. */
    private static boolean signed(HttpExchange exchange, Map<String, String> query) {
        return query.containsKey("appId") && !header(exchange, "X-TIME").isEmpty();
    }

    private ServerListResponse serverList(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!signed(exchange, query)) {
            return ServerListResponse.newBuilder().setCode(UNAUTHENTICATED).setMsg("unauthenticated").build();
        }
        VpnServerList.Builder list = VpnServerList.newBuilder();
        for (JsonElement element : data().getAsJsonArray("openvpn")) {
            JsonObject server = element.getAsJsonObject();
            list.addServers(VpnServerInfo.newBuilder()
                    .setId(string(server, "id"))
                    .setServerName(string(server, "serverName"))
                    .setIp(string(server, "ip"))
                    .setCountryName(string(server, "countryName"))
                    .setCountryCode(string(server, "countryCode"))
                    .setPremium(server.get("premium").getAsBoolean())
                    .setSource("local")
                    .build());
        }
        return ServerListResponse.newBuilder().setCode(OK).setData(list).build();
    }

    private ServerDetailResponse serverDetail(HttpExchange exchange, Map<String, String> query, String id) throws IOException {
        if (!signed(exchange, query)) {
            return ServerDetailResponse.newBuilder().setCode(UNAUTHENTICATED).setMsg("unauthenticated").build();
        }
        JsonObject server = openVpnServer("id", id);
        if (server == null) {
            return ServerDetailResponse.newBuilder().setCode(SERVER_ERROR).setMsg("no server " + id).build();
        }
        return ServerDetailResponse.newBuilder().setCode(OK).setServer(VpnServerInfo.newBuilder()
                .setId(id)
                .setServerName(string(server, "serverName"))
                .setIp(string(server, "ip"))
                .setCountryName(string(server, "countryName"))
                .setCountryCode(string(server, "countryCode"))
                .setUserName(string(server, "username"))
                .setPassword(string(server, "password"))
                .setPremium(server.get("premium").getAsBoolean())
                .setConfig("client\nproto " + string(server, "protocol") + "\nremote " + string(server, "ip") + " "
                        + string(server, "port") + "\n<ca>\n" + string(server, "cert") + "\n</ca>\n")
                .setSource("local")
                .build()).build();
    }

    private JsonObject token(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        String deviceId = query.getOrDefault("ai", "");
        if (deviceId.isEmpty() || !query.containsKey("appId")) {
            answer.addProperty("result", "ERROR");
            answer.addProperty("error", "device or app missing");
            return answer;
        }
        String token = new BigInteger(64, random).toString(16);
        accessTokens.put(token, deviceId);
        answer.addProperty("result", "OK");
        answer.addProperty("access_token", token);
        return answer;
    }

    private JsonObject countries(Map<String, String> query) throws IOException {
        JsonObject answer = new JsonObject();
        if (!accessTokens.containsKey(query.getOrDefault("t", ""))) {
            answer.addProperty("result", "UNAUTHEN");
            return answer;
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement element : data().getAsJsonArray("openvpn")) {
            counts.merge(string(element.getAsJsonObject(), "countryCode").toUpperCase(), 1, Integer::sum);
        }
        JsonArray countries = new JsonArray();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject country = new JsonObject();
            country.addProperty("country", entry.getKey());
            country.addProperty("servers", entry.getValue());
            countries.add(country);
        }
        answer.addProperty("result", "OK");
        answer.add("countries", countries);
        return answer;
    }

    private JsonObject credentials(Map<String, String> query) throws IOException {
        JsonObject answer = new JsonObject();
        if (!accessTokens.containsKey(query.getOrDefault("t", ""))) {
            answer.addProperty("result", "UNAUTHEN");
            return answer;
        }
        JsonObject server = openVpnServer("countryCode", query.getOrDefault("c", ""));
        if (server == null) {
            answer.addProperty("result", "ERROR");
            answer.addProperty("error", "No server in " + query.get("c"));
            return answer;
        }
        answer.addProperty("result", "OK");
        answer.addProperty("ip", string(server, "ip"));
        answer.addProperty("port", string(server, "port"));
        answer.addProperty("protocol", string(server, "protocol"));
        answer.addProperty("username", string(server, "username"));
        answer.addProperty("password", string(server, "password"));
        answer.addProperty("openvpn_cert", string(server, "cert"));
        return answer;
    }

    private static JsonObject openVpnServer(String key, String value) throws IOException {
        for (JsonElement element : data().getAsJsonArray("openvpn")) {
            if (string(element.getAsJsonObject(), key).equalsIgnoreCase(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // Helpers.

    private static void sendBase64(HttpExchange exchange, byte[] bytes) throws IOException {
        LocalServer.send(exchange, 200, "text/plain", Base64.getEncoder().encode(bytes));
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String md5(String text) {
        try {
            String hex = new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))).toString(16);
            StringBuilder padded = new StringBuilder();
            for (int i = hex.length(); i < 32; i++) {
                padded.append('0');
            }
            return padded.append(hex).toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
