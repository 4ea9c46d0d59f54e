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

    ServerCache cache;

    public VpnServerFetcher(ServerListCallback param1ServerListCallback) {
        this.tag = "VPNInternalFetcher";
        this.listener = param1ServerListCallback;
    }

    public void fetchServers(Context paramContext) {
        // The cache is created on the first call and reused afterwards.
        if (null == this.cache)
            this.cache = new ServerCache(paramContext);
        // Reads the cache when isServerListValid returns false, and the network otherwise. A cache
        // that fails to load or parse falls back to the network.
        if (!this.cache.isServerListValid()) {
            loadServerListFromCache(paramContext, this.cache);
            return;
        }
        fetchServerListFromServer(paramContext);
    }

    final void fetchServerListFromServer(Context paramContext) {
        NetUtils.logDebug("getServerListFromServer: ");
        String str1 = VpnManager.getInstance().getUserToken();
        // With a user token, a plain GET to that value is sent and the signed POST below is
        // skipped.
        if (!TextUtils.isEmpty(str1)) {
            AndroidNetworking.get(str1).setPriority(Priority.MEDIUM).build().getAsString(createServerListHandler());
            return;
        }
        // The signed POST carries the signature bytes as its body, the package name as appId and
        // the current time in milliseconds as X-TIME.
        byte[] arrayOfByte = NetUtils.fetchSignature();
        // The server URL is provided by the host app and looked up reflectively
        try {
            Class<?> clazz = Class.forName("app.utils.APIUtils");
            Method method = clazz.getDeclaredMethod("getServerLink");
            str1 = (String) method.invoke(null);
        } catch (Exception exception) {
            exception.printStackTrace();
            getListener().onError(exception);
            return;
        }
        AndroidNetworking.post(str1).addQueryParameter("appId", paramContext.getPackageName()).setPriority(Priority.MEDIUM).addByteBody(arrayOfByte).addHeaders("X-TIME", String.valueOf(System.currentTimeMillis())).build().getAsString(createServerListHandler());
    }

    private StringRequestListener createServerListHandler() {
        return new ServerListResponseHandler(this);
    }

    private void loadServerListFromCache(Context paramContext, ServerCache paramServerCache) {
        NetUtils.logDebug("getServerListFromCache: ");
        paramServerCache.loadServerList(new CachedServerListHandler(this, paramContext));
    }

    void fetchServerDetail(Context paramContext, VpnServerInfo paramVpnServerInfo, ServerConfigCallback paramServerConfigCallback) {
        String str1 = VpnManager.getInstance().getDeviceToken();
        if (!TextUtils.isEmpty(str1)) {
            // A non-empty device token serves as a URL template: "x/{id}" with id "42" becomes
            // "x/42".
            AndroidNetworking.get(str1.replace("{id}", paramVpnServerInfo.getId())).setPriority(Priority.MEDIUM).build().getAsString(createDetailHandler(paramServerConfigCallback));
            return;
        }
        byte[] arrayOfByte = NetUtils.fetchSignature();
        String str2;
        try {
            Class<?> clazz = Class.forName("app.utils.APIUtils");
            Method method = clazz.getDeclaredMethod("getServerDetail");
            str2 = (String) method.invoke(null);
        } catch (Exception exception) {
            exception.printStackTrace();
            // When the lookup fails, the callback is told and no request is sent.
            paramServerConfigCallback.onError(exception);
            return;
        }
        AndroidNetworking.post(str2.replace("{id}", paramVpnServerInfo.getId())).addByteBody(arrayOfByte).addHeaders("X-TIME", String.valueOf(System.currentTimeMillis())).addQueryParameter("appId", paramContext.getPackageName()).setPriority(Priority.MEDIUM).build().getAsString(createDetailHandler(paramServerConfigCallback));
    }

    private StringRequestListener createDetailHandler(ServerConfigCallback paramServerConfigCallback) {
        return new ServerDetailResponseHandler(this, paramServerConfigCallback);
    }

    /**
     * Callers can always report results without null checks.
     */
    final ServerListCallback getListener() {
        if (null == this.listener)
            this.listener = new EmptyFetchCallback(this);
        return listener;
    }
}
