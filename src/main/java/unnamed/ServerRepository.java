/*
 * Network layer for VPN server data, built on Android Networking. Every request first gets an
 * access token through ensureLogin, which either reuses the token stored in ServerCache or asks a
 * login endpoint, and then sends it as the t query parameter. Endpoint URLs come from values held
 * by the VpnManager singleton when those are non-empty, and otherwise from static methods of
 * app.utils.APIUtils called by reflection. Server lists go to a ServerListCallback, while config
 * fetches report to a ServerConfigCallback passed with each call.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import valvinex.vpn.core.model.VpnServerInfo;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ServerRepository {
    private ServerListCallback callback;
    /**
     * Created on first use from the Context given to ensureLogin or fetchServers.
     */
    ServerCache tokenStore;

    public ServerRepository(ServerListCallback callback) {
        this.callback = callback;
    }

    /**
     * A null callback, as in new ServerRepository(null) from VpnManager.connect, is replaced by a
     * ServerListCallbackStub so later onSuccess and onError calls have a target.
     */
    final ServerListCallback getCallback() {
        if (callback == null) {
            callback = new ServerListCallbackStub(this);
        }
        return callback;
    }

    /**
     * Chooses by ServerCache.isTokenValid. A false result passes the stored access token straight
     * to the callback, and a true result goes to requestAccessToken. The callback therefore runs
     * either right away or later from the network response.
     */
    private void ensureLogin(Context context, LoginCallback callback) {
        if (tokenStore == null) {
            tokenStore = new ServerCache(context);
        }

        if (!this.tokenStore.isTokenValid()) {
            NetUtils.logDebug("login: FROM_CACHE");
            callback.onSuccess(tokenStore.getAccessToken());
        } else {
            NetUtils.logDebug("login: FROM_SERVER");
            requestAccessToken(context, callback);
        }
    }

    /**
     * A non-empty ttlo value from VpnManager is used as the login URL for a GET. Otherwise the URL
     * comes from APIUtils.getToken, and a POST carries the signature bytes as its body. Both
     * requests send the device ANDROID_ID as ai and pass the parsed TokenResponse to
     * TokenCallback.
     */
    private void requestAccessToken(Context context, LoginCallback callback) {
        String ttloToken = VpnManager.getInstance().getTtloToken();
        boolean isTtlo = !TextUtils.isEmpty(ttloToken);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        NetUtils.logDebug("requestAccessTokenFromServer: androidId = " + androidId);

        if (isTtlo) {
            NetUtils.logDebug("requestAccessTokenFromServer: isTtlo");
            AndroidNetworking.get(ttloToken)
                    .setPriority(Priority.MEDIUM)
                    .addQueryParameter("ai", androidId)
                    .build()
                    .getAsObject(TokenResponse.class, accessTokenCallback(callback));
        } else {
            byte[] sign = NetUtils.fetchSignature();
            String token;
            try {
                Class<?> clazz = Class.forName("app.utils.APIUtils");
                Method getTokenMethod = clazz.getDeclaredMethod("getToken");
                token = (String) getTokenMethod.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
                getCallback().onError(e);
                return;
            }

            AndroidNetworking.post(token)
                    .addQueryParameter("ai", androidId)
                    .addQueryParameter("appId", context.getPackageName())
                    .addByteBody(sign)
                    .addHeaders("X-TIME", String.valueOf(System.currentTimeMillis()))
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsObject(TokenResponse.class, accessTokenCallback(callback));
        }
    }

    private ParsedRequestListener<TokenResponse> accessTokenCallback(LoginCallback callback) {
        return new TokenCallback(this, callback);
    }

    /**
     * When ServerCache.isExternalListValid returns false, the stored JSON list is parsed and
     * delivered at once, and a network refresh follows only when the first entry has no server
     * name. Otherwise the list comes from the network after login.
     */
    public void fetchServers(Context context) {
        if (tokenStore == null) {
            tokenStore = new ServerCache(context);
        }
        if (!this.tokenStore.isExternalListValid()) {
            NetUtils.logDebug("fetchServers: FROM_CACHE");
            NetUtils.logDebug("fetchServers: Token = <redacted>");
            String cachedServerList = tokenStore.getExternalServerList();
            // The Type from ServerListType tells Gson the element type of the list it parses.
            Type type = new ServerListType(this).getType();
            Gson gson = new Gson();
            List<VpnServerInfo> servers = gson.fromJson(cachedServerList, type);
            getCallback().onSuccess(servers);
            // Cached entries without a server name are refreshed from the server
            if (TextUtils.isEmpty(servers.get(0).getServerName())) {
                ensureLogin(context, (token) -> onServerTokenFromCache(context, token));
            }
        } else {
            NetUtils.logDebug("fetchServers: FROM_SERVER");
            ensureLogin(context, (token) -> onServerTokenFromServer(context, token));
        }
    }

    /**
     * Both token handlers forward to fetchServerList, so the two fetchServers branches end in the
     * same request.
     */
    private void onServerTokenFromCache(Context context, String token) {
        fetchServerList(context, token);
    }

    private void onServerTokenFromServer(Context context, String token) {
        fetchServerList(context, token);
    }

    /**
     * Picks the endpoint the same way as login: a non-empty ttsl value is the URL, and otherwise
     * APIUtils.getExternalServers supplies it. The response is parsed as CountryListResponse and
     * handled by ServerListResponseCallback.
     */
    private void fetchServerList(Context context, String token) {
        String ttslToken = VpnManager.getInstance().getTtslToken();
        boolean isTtsl = !TextUtils.isEmpty(ttslToken);

        if (isTtsl) {
            NetUtils.logDebug("fetchServerListFromServer: isTtsl");
            AndroidNetworking.get(ttslToken)
                    .setPriority(Priority.MEDIUM)
                    .addQueryParameter("t", token)
                    .build()
                    .getAsObject(CountryListResponse.class, serverListCallback());
        } else {
            String API;
            try {
                Class<?> clazz = Class.forName("app.utils.APIUtils");
                Method getExternalServersMethod = clazz.getDeclaredMethod("getExternalServers");
                API = (String) getExternalServersMethod.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
                getCallback().onError(e);
                return;
            }
            AndroidNetworking.get(API)
                    .addHeaders("X-TIME", String.valueOf(System.currentTimeMillis()))
                    .setPriority(Priority.MEDIUM)
                    .addQueryParameter("t", token)
                    .addQueryParameter("appId", context.getPackageName())
                    .build().getAsObject(CountryListResponse.class, serverListCallback());
        }
    }

    private ParsedRequestListener<CountryListResponse> serverListCallback() {
        return new ServerListResponseCallback(this);
    }

    /**
     * Logs the wall-clock start as HH:mm:ss, logs in, and then requests credentials for the given
     * server.
     */
    void fetchConfig(Context context, VpnServerInfo server, ServerConfigCallback callback) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String currentDateandTime = sdf.format(System.currentTimeMillis());
        NetUtils.logDebug("fetchConfig [1]: " + currentDateandTime);
        ensureLogin(context, (token) -> fetchConfigWithToken(context, server, callback, token));
    }

    private void fetchConfigWithToken(Context context, VpnServerInfo server, ServerConfigCallback callback, String token) {
        requestCredentials(context, token, server, callback);
    }

    /**
     * Asks for the config by the server's country code, sent as c. ConfigResponseCallback receives
     * the response together with the server and the caller's callback. Here a reflection failure
     * goes to the caller's callback rather than to the list callback.
     */
    private void requestCredentials(Context context, String token, VpnServerInfo server, ServerConfigCallback callback) {
        String ttloToken = VpnManager.getInstance().getCredentialsToken();
        boolean isTtlo = !TextUtils.isEmpty(ttloToken);

        if (isTtlo) {
            AndroidNetworking.get(ttloToken)
                    .setPriority(Priority.MEDIUM)
                    .addQueryParameter("t", token)
                    .addQueryParameter("c", server.getCountryCode())
                    .build()
                    .getAsObject(ConfigResponse.class, credentialsCallback(server, callback));
        } else {
            String API;
            try {
                Class<?> clazz = Class.forName("app.utils.APIUtils");
                Method getCredentialsMethod = clazz.getDeclaredMethod("getCredentials");
                API = (String) getCredentialsMethod.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(e);
                return;
            }
            AndroidNetworking.get(API)
                    .addHeaders("X-TIME", String.valueOf(System.currentTimeMillis()))
                    .setPriority(Priority.MEDIUM)
                    .addQueryParameter("t", token)
                    .addQueryParameter("c", server.getCountryCode())
                    .addQueryParameter("appId", context.getPackageName())
                    .build()
                    .getAsObject(ConfigResponse.class, credentialsCallback(server, callback));
        }
    }

    private ParsedRequestListener<ConfigResponse> credentialsCallback(VpnServerInfo server, ServerConfigCallback callback) {
        return new ConfigResponseCallback(this, server, callback);
    }
}
