/*
 * Gets the VPN server list and single-server details for a ServerListCallback, choosing between a
 * local ServerCache and the network. fetchServers either loads the cached copy through
 * CachedServerListHandler, which falls back to fetchServerListFromServer on failure, or requests
 * the list with ServerListResponseHandler. Request URLs come from VpnManager or, when that value
 * is empty, from a static method on app.utils.APIUtils found by reflection, and those requests
 * send a signature body by POST. getListener never returns null, so the handlers call it without
 * checks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import valvinex.vpn.core.model.VpnServerInfo;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.StringRequestListener;

import java.lang.reflect.Method;

public class VpnServerFetcher {
    private final String tag;

    private ServerListCallback listener;

    /**
     * Created lazily by fetchServers; ServerListResponseHandler writes successful replies into it.
     */
    ServerCache cache;

    public VpnServerFetcher(ServerListCallback listener) {
        this.tag = "VPNInternalFetcher";
        this.listener = listener;
    }

    public void fetchServers(Context context) {
        if (null == this.cache)
            this.cache = new ServerCache(context);
        // A false result from isServerListValid reads the cached copy, and a true result makes a
        // fresh request.
        if (!this.cache.isServerListValid()) {
            loadServerListFromCache(context, this.cache);
            return;
        }
        fetchServerListFromServer(context);
    }

    final void fetchServerListFromServer(Context context) {
        NetUtils.logDebug("getServerListFromServer: ");
        // A non-empty value from getUserToken serves directly as the URL of a plain GET, skipping
        // the signature and the reflection lookup.
        String url = VpnManager.getInstance().getUserToken();
        if (!TextUtils.isEmpty(url)) {
            AndroidNetworking.get(url).setPriority(Priority.MEDIUM).build().getAsString(createServerListHandler());
            return;
        }
        // The signature is fetched before the URL lookup and later sent as the raw POST body.
        byte[] signature = NetUtils.fetchSignature();
        // The server URL is provided by the host app and looked up reflectively
        try {
            Class<?> clazz = Class.forName("app.utils.APIUtils");
            Method method = clazz.getDeclaredMethod("getServerLink");
            url = (String) method.invoke(null);
        } catch (Exception exception) {
            // A failed reflection lookup is reported to the listener, and no request is made.
            exception.printStackTrace();
            getListener().onError(exception);
            return;
        }
        // X-TIME carries the current time in epoch milliseconds, and appId carries this app's
        // package name.
        AndroidNetworking.post(url).addQueryParameter("appId", context.getPackageName()).setPriority(Priority.MEDIUM).addByteBody(signature).addHeaders("X-TIME", String.valueOf(System.currentTimeMillis())).build().getAsString(createServerListHandler());
    }

    private StringRequestListener createServerListHandler() {
        return new ServerListResponseHandler(this);
    }

    private void loadServerListFromCache(Context context, ServerCache serverCache) {
        NetUtils.logDebug("getServerListFromCache: ");
        serverCache.loadServerList(new CachedServerListHandler(this, context));
    }

    /**
     * Follows the same two paths as the list fetch, with {id} in the URL replaced by the server's
     * id; results go to the given callback rather than to the listener.
     */
    void fetchServerDetail(Context context, VpnServerInfo server, ServerConfigCallback callback) {
        String url = VpnManager.getInstance().getDeviceToken();
        if (!TextUtils.isEmpty(url)) {
            // Every {id} occurrence is replaced, so a template ending in {id} ends in 42 for a
            // server whose id is 42.
            AndroidNetworking.get(url.replace("{id}", server.getId())).setPriority(Priority.MEDIUM).build().getAsString(createDetailHandler(callback));
            return;
        }
        byte[] signature = NetUtils.fetchSignature();
        String detailUrl;
        try {
            Class<?> clazz = Class.forName("app.utils.APIUtils");
            Method method = clazz.getDeclaredMethod("getServerDetail");
            detailUrl = (String) method.invoke(null);
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.onError(exception);
            return;
        }
        AndroidNetworking.post(detailUrl.replace("{id}", server.getId())).addByteBody(signature).addHeaders("X-TIME", String.valueOf(System.currentTimeMillis())).addQueryParameter("appId", context.getPackageName()).setPriority(Priority.MEDIUM).build().getAsString(createDetailHandler(callback));
    }

    private StringRequestListener createDetailHandler(ServerConfigCallback callback) {
        return new ServerDetailResponseHandler(this, callback);
    }

    /**
     * Substitutes a do-nothing callback when none was given and keeps it, so later calls return
     * the same instance.
     */
    final ServerListCallback getListener() {
        if (null == this.listener)
            this.listener = new EmptyFetchCallback(this);
        return listener;
    }
}
