package com.dalvetix.support;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Blocking JSON posts to the speed test API; every request of the SDK goes out through post().
 */
public class ServerRequests {

    /**
     * Returns the response body, "OK" for a success without body, "404" for a missing resource,
     * and null for other answers or when the server is not reachable.
     */
    public String postJsonRequestWithResponse(String url, int timeoutInMillis, JSONObject jsonObject) {
        HashMap<String, Object> response = postJsonRequestWithResponseMap(url, timeoutInMillis, jsonObject);
        if (response == null) {
            return null;
        }
        // Every non-null map from post() holds "ResponseCode".
        int code = (Integer) response.get("ResponseCode");
        if (code == 404) {
            // 404 is kept apart so callers can tell a missing resource from other failures.
            return "404";
        }
        if (code < 200 || code > 299) {
            return null;
        }
        String body = (String) response.get("Response");
        // A success without body becomes "OK", so in this method null only means failure.
        return body == null || body.isEmpty() ? "OK" : body;
    }

    /**
     * Returns "ResponseCode" and "Response" (the body), or null when the server is not reachable.
     */
    public HashMap<String, Object> postJsonRequestWithResponseMap(String url, int timeoutInMillis, JSONObject jsonObject) {
        // A null object is sent as an empty JSON object.
        return post(url, timeoutInMillis, jsonObject == null ? "{}" : jsonObject.toString());
    }

    /**
     * True when the server accepted the array.
     */
    public boolean sendJSONArryViaPostForIPServer(String url, JSONArray jsonArray, int timeoutInMillis) {
        HashMap<String, Object> response = post(url, timeoutInMillis, jsonArray.toString());
        if (response == null) {
            return false;
        }
        int code = (Integer) response.get("ResponseCode");
        return code >= 200 && code <= 299;
    }

    private HashMap<String, Object> post(String url, int timeoutInMillis, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(localserver.LocalServer.rewrite(url)).openConnection();
            // Connect and read each get the full timeout, so one call can take about twice it.
            connection.setConnectTimeout(timeoutInMillis);
            connection.setReadTimeout(timeoutInMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The stream is closed before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // For error codes the body is on the error stream, which may be null; getInputStream
            // would throw.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            HashMap<String, Object> response = new HashMap<>();
            response.put("ResponseCode", code);
            response.put("Response", in == null ? null : read(in));
            return response;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                // The connection is released on every path, also after an exception.
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Decoded once at the end, so a UTF-8 character split between two reads stays whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
