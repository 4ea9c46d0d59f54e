package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import valvinex.vpn.core.fast.api.Endpoints;
import valvinex.vpn.core.fast.api.Endpoints.Endpoint;
import valvinex.vpn.core.fast.model.Server;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hộp đen kết nối (Client Call)
 */
public class VpnApi {
    /**
     * Registers with both backends in turn: the primary one with the secure body and headers, then
     * the alternate one with the thunder body and headers. One exception skips everything after
     * it, including the second registration.
     */
    public static void registerDevices(Context context) {
        AuthToken token = null;
        try {
            String result = FastCoreHttpClient.getInstance().postJson(Endpoints.getUrl(Endpoint.Register),
                    buildAuthHeaders(context), buildRegisterBodySecure(context));
            // A token that fails to parse is not saved, so any earlier stored token stays in
            // place.
            token = AppPrefs.parseAuth(result);
            if (token != null) {
                AppPrefs.setRegisterInfo(context, token.toString());
            }

            String altResult = FastCoreHttpClient.getInstance().postJson(Endpoints.getAltUrl(Endpoint.Register),
                    buildSecureAuthHeaders(context), buildRegisterBodyThunder(context));
            AuthToken altToken = AppPrefs.parseAuth(altResult);
            if (altToken != null) {
                AppPrefs.setThunderRegInfo(context, altToken.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first registration decides whether to switch endpoints
        if (token == null) {
            Endpoints.switchEndpoint();
        }
    }

    public static void fetchIpInfo(Context context) {
        try {
            // Plain HTTP lookup. The answer is cached only when it is non-empty and its "status"
            // is "success". A response without "status" throws and is logged.
            String result = FastCoreHttpClient.getInstance().get("http://ip-api.com/json", null);
            JSONObject json = new JSONObject(result);
            if (json.length() > 0) {
                if (json.getString("status").equals("success")) {
                    AppPrefs.saveIspInfo(context, json);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ServerList loadServers(Context context) {
        // Without a stored secure token, no request is made and the result is null.
        AuthToken token = AppPrefs.getRegisterAuth(context);
        if (token != null) {
            ServerList serverList = null;
            try {
                // The first list comes from the primary endpoint with primary headers. The second
                // comes from the alternate endpoint with alternate headers.
                String result = FastCoreHttpClient.getInstance().get(buildServersUrl(context), buildAuthHeaders(context));
                Gson gson = new Gson();
                serverList = gson.fromJson(result, ServerList.class);

                String secureResult = FastCoreHttpClient.getInstance().get(buildServersUrlSecure(context), buildSecureAuthHeaders(context));
                ServerList secureServerList = null;
                // An empty or blank second response leaves secureServerList null, and the first list is
                // handled alone.
                if (!TextUtils.isEmpty(secureResult.trim())) {
                    secureServerList = gson.fromJson(secureResult, ServerList.class);
                }

                // Servers of the second list are named with the suffix " #2"
                if (secureServerList != null) {
                    List<Server> servers = new ArrayList<>();
                    for (Server server : secureServerList.getServers()) {
                        // A locale with only a country gives its display name in the device
                        // language, for example "DE" to "Germany" on an English device.
                        Locale locale = new Locale("", server.getCountry());
                        String name = locale.getDisplayCountry();
                        if (TextUtils.equals(server.getCountry(), "US")) {
                            // For US servers, "US" in the area is replaced by the country name and
                            // a dash. For example, an area of "US West" becomes "United States -
                            // West".
                            name = server.getArea().replace("US", name + " -");
                        }
                        server.setServerName(name + " #2");
                        servers.add(server);
                    }
                    secureServerList.setServers(servers);
                }

                // Servers of the first list are named with the suffix " #1", VIP ones marked
                if (serverList != null) {
                    List<Server> servers = new ArrayList<>();
                    for (Server server : serverList.getServers()) {
                        Locale locale = new Locale("", server.getCountry());
                        String name = locale.getDisplayCountry();
                        if (TextUtils.equals(server.getCountry(), "US")) {
                            name = server.getArea().replace("US", name + " -");
                        }
                        // Only first-list servers get the VIP mark. Second-list servers never do.
                        if (server.isVip()) {
                            name = name + " - VIP";
                        }
                        server.setServerName(name + " #1");
                        servers.add(server);
                    }
                    serverList.setServers(servers);
                }

                // The load time is stored even when both lists are null.
                AppPrefs.setServerSuccessTime(context, System.currentTimeMillis());

                // Only the merged or second-only result is re-serialised. Otherwise the raw first
                // response is stored as it arrived.
                if (serverList == null && secureServerList != null) {
                    AppPrefs.saveFastServerList(context, gson.toJson(secureServerList));
                    return secureServerList;
                } else if (serverList != null && secureServerList != null) {
                    // Merge both lists
                    serverList.addServers(secureServerList.getServers());
                    AppPrefs.saveFastServerList(context, gson.toJson(serverList));
                    return serverList;
                } else {
                    // Reached with both lists null, or with only the first list present. The
                    // endpoint switches only in the first case.
                    if (serverList == null) {
                        Endpoints.switchEndpoint();
                    }
                    AppPrefs.saveFastServerList(context, result);
                    return serverList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after an exception. It returns whatever first list was parsed before
            // the failure, and nothing is cached.
            return serverList;
        }
        return null;
    }

    /**
     * Null context gives null headers. A null AuthParams gives an empty map. Auth fields default
     * to 0 when no token is stored.
     */
    public static Map<String, String> buildAuthHeaders(Context context) {
        if (context == null) return null;
        AuthParams authParams = createSecureAuth(context);
        Map<String, String> headers = new HashMap<>();
        if (authParams == null) return headers;
        headers.put("s-auth-id", String.valueOf(authParams.authId));
        headers.put("s-auth-token", String.valueOf(authParams.authToken));
        headers.put("s-app-package", authParams.packageName);
        headers.put("s-app-ver-code", String.valueOf(authParams.versionCode));
        headers.put("s-req-token", authParams.reqToken);
        return headers;
    }

    /**
     * Same header names as buildAuthHeaders, but the values come from the thunder token, package
     * and signature.
     */
    private static Map<String, String> buildSecureAuthHeaders(Context context) {
        if (context == null) return null;
        AuthParams authParams = createThunderAuth(context);
        Map<String, String> headers = new HashMap<>();
        if (authParams == null) return headers;
        headers.put("s-auth-id", String.valueOf(authParams.authId));
        headers.put("s-auth-token", String.valueOf(authParams.authToken));
        headers.put("s-app-package", authParams.packageName);
        headers.put("s-app-ver-code", String.valueOf(authParams.versionCode));
        headers.put("s-req-token", authParams.reqToken);
        return headers;
    }

    /**
     * Server list URL on the primary endpoint, with the cached ISP info when present
     */
    private static String buildServersUrl(Context context) {
        JSONObject ipInfo = AppPrefs.getIspInfo(context);
        StringBuilder sb = new StringBuilder();
        sb.append(Endpoints.getUrl(Endpoint.Servers)).append("?");
        // The IMSI and language are appended without URL encoding, unlike the ISP fields.
        String imsi = DeviceInfo.getSimOperator(context);
        String language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        if (ipInfo != null) {
            // If any ISP key is missing, the fields already appended stay in place, and the device
            // fields are then added after them.
            try {
                sb.append("isp_name").append("=").append(Uri.encode(ipInfo.getString("org"))).append("&");
                sb.append("isp_country").append("=").append(Uri.encode(ipInfo.getString("countryCode"))).append("&");
                sb.append("isp_region").append("=").append(Uri.encode(ipInfo.getString("regionName"))).append("&");
                sb.append("isp_city").append("=").append(Uri.encode(ipInfo.getString("city"))).append("&");
                sb.append("isp_ip").append("=").append(Uri.encode(ipInfo.getString("query"))).append("&");
                sb.append("dev_imsi").append("=").append(imsi).append("&");
                sb.append("dev_lang").append("=").append(language);
            } catch (Exception ignore) {
                sb.append("dev_imsi").append("=").append(imsi).append("&");
                sb.append("dev_lang").append("=").append(language);
            }
        } else {
            sb.append("dev_imsi").append("=").append(imsi).append("&");
            sb.append("dev_lang").append("=").append(language);
        }
        return sb.toString();
    }

    /**
     * Server list URL on the alternate endpoint, with the cached ISP info when present
     */
    private static String buildServersUrlSecure(Context context) {
        JSONObject ipInfo = AppPrefs.getIspInfo(context);
        StringBuilder sb = new StringBuilder();
        sb.append(Endpoints.getAltUrl(Endpoint.Servers)).append("?");
        String imsi = DeviceInfo.getSimOperator(context);
        String language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        if (ipInfo != null) {
            try {
                sb.append("isp_name").append("=").append(Uri.encode(ipInfo.getString("org"))).append("&");
                sb.append("isp_country").append("=").append(Uri.encode(ipInfo.getString("countryCode"))).append("&");
                sb.append("isp_region").append("=").append(Uri.encode(ipInfo.getString("regionName"))).append("&");
                sb.append("isp_city").append("=").append(Uri.encode(ipInfo.getString("city"))).append("&");
                sb.append("isp_ip").append("=").append(Uri.encode(ipInfo.getString("query"))).append("&");
                sb.append("dev_imsi").append("=").append(imsi).append("&");
                sb.append("dev_lang").append("=").append(language);
            } catch (Exception ignore) {
                sb.append("dev_imsi").append("=").append(imsi).append("&");
                sb.append("dev_lang").append("=").append(language);
            }
        } else {
            sb.append("dev_imsi").append("=").append(imsi).append("&");
            sb.append("dev_lang").append("=").append(language);
        }
        return sb.toString();
    }

    /**
     * Thunder Params
     */
    private static JSONObject buildRegisterBodyThunder(Context context) throws JSONException {
        // The source field is sent only in this body, not in the secure one.
        return new JSONObject()
                .put("dev_id", DeviceInfo.getDeviceId(context))
                .put("dev_model", DeviceInfo.getDeviceModel())
                .put("dev_manufacturer", DeviceInfo.getManufacturer())
                .put("dev_lang", DeviceInfo.getLanguage())
                .put("dev_os", DeviceInfo.getOsVersion())
                .put("dev_country", DeviceInfo.getCountryCode(context))
                .put("app_package", "com.fast.free.unblock.thunder.vpn")
                .put("app_ver_name", DeviceInfo.getVersionName(context))
                .put("app_ver_code", DeviceInfo.getVersionCode(context))
                .put("source", "com.android.vending");
    }

    /**
     * Secure Params
     */
    private static JSONObject buildRegisterBodySecure(Context context) throws JSONException {
        return new JSONObject()
                .put("dev_id", DeviceInfo.getDeviceId(context))
                .put("dev_model", DeviceInfo.getDeviceModel())
                .put("dev_manufacturer", DeviceInfo.getManufacturer())
                .put("dev_lang", DeviceInfo.getLanguage())
                .put("dev_os", DeviceInfo.getOsVersion())
                .put("dev_country", DeviceInfo.getCountryCode(context))
                .put("app_package", "com.fast.free.unblock.secure.vpn")
                .put("app_ver_name", DeviceInfo.getVersionName(context))
                .put("app_ver_code", DeviceInfo.getVersionCode(context));
    }

    /**
     * Initiate the auth request parameters
     * @return AuthParams to the server
     */
    private static AuthParams createThunderAuth(Context context) {
        AuthParams authParams = new AuthParams();

        AuthToken authToken = AppPrefs.getThunderAuth(context);
        if (authToken != null) {
            authParams.authId = authToken.getAuthId();
            authParams.authToken = authToken.getAuthToken();
        } else {
            // With no stored token, both ids are signed as 0.
            authParams.authId = 0;
            authParams.authToken = 0;
        }

        authParams.packageName = "com.fast.free.unblock.thunder.vpn";
        // A fixed version code is used here, while the secure variant uses the installed app's
        // version code.
        authParams.versionCode = 201912310;

        try {
            // build signature md5 string
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(buildThunderSignString(authParams).getBytes());
            // Signum 1 keeps the digest positive. toString(16) then drops leading zero nibbles, so
            // the result can be shorter than 32 characters.
            BigInteger bigInt = new BigInteger(1, messageDigest.digest());
            authParams.reqToken = bigInt.toString(16);
            // Left-pads to the 32 hex characters of a 128-bit digest. For example, a 30-character
            // result gets "00" prepended.
            if (authParams.reqToken.length() < 32) {
                int length = 32 - authParams.reqToken.length();
                StringBuilder zero = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    zero.append("0");
                }
                if (!TextUtils.isEmpty(zero.toString())) {
                    authParams.reqToken = zero + authParams.reqToken;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return authParams;
    }

    /**
     * Initiate the auth request parameters
     * @return AuthParams to the server
     */
    private static AuthParams createSecureAuth(Context context) {
        AuthParams authParams = new AuthParams();

        AuthToken authToken = AppPrefs.getRegisterAuth(context);
        if (authToken != null) {
            authParams.authId = authToken.getAuthId();
            authParams.authToken = authToken.getAuthToken();
        } else {
            authParams.authId = 0;
            authParams.authToken = 0;
        }

        authParams.packageName = "com.fast.free.unblock.secure.vpn";
        // Unlike the thunder variant, the version code follows the installed app.
        authParams.versionCode = DeviceInfo.getVersionCode(context);

        try {
            // build signature md5 string
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(buildSecureSignString(authParams).getBytes());
            BigInteger bigInt = new BigInteger(1, messageDigest.digest());
            authParams.reqToken = bigInt.toString(16);
            if (authParams.reqToken.length() < 32) {
                int length = 32 - authParams.reqToken.length();
                StringBuilder zero = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    zero.append("0");
                }
                if (!TextUtils.isEmpty(zero.toString())) {
                    authParams.reqToken = zero + authParams.reqToken;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return authParams;
    }

    /**
     * Secure string for the signature
     * @param p params
     * @return string with params format
     */
    private static String buildSecureSignString(AuthParams p) {
        // The field order and separators must match the server's signing string exactly. Any
        // change alters the MD5 token.
        return "auth_id=" + p.authId + "&" +
                "auth_token=" + p.authToken + "&" +
                "app_package=" + p.packageName + "&" +
                "app_ver_code=" + p.versionCode + "&" +
                "app_signature=SECURE_APP_SIGNATURE";
    }

    /**
     * Thunder string for the signature
     * @param p params
     * @return string with params format
     */
    private static String buildThunderSignString(AuthParams p) {
        return "auth_id=" + p.authId + "&" +
                "auth_token=" + p.authToken + "&" +
                "app_package=" + p.packageName + "&" +
                "app_ver_code=" + p.versionCode + "&" +
                "app_signature=THUNDER_APP_SIGNATURE";
    }
}
