package unnamed;

import android.text.TextUtils;

import valvinex.vpn.core.model.VpnServerInfo;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

/**
 * Builds a complete server entry from a config reply while keeping the requested server's names.
 */
class ConfigResponseCallback implements ParsedRequestListener {
    final ServerConfigCallback callback;
    final ServerRepository owner;
    final VpnServerInfo server;

    ConfigResponseCallback(ServerRepository param1ServerRepository, VpnServerInfo param1VpnServerInfo, ServerConfigCallback param1ServerConfigCallback) {
        this.owner = param1ServerRepository;
        this.server = param1VpnServerInfo;
        this.callback = param1ServerConfigCallback;
    }

    @Override
    public void onResponse(Object param1Object) {
        handleConfigResponse((ConfigResponse) param1Object);
    }

    public void handleConfigResponse(ConfigResponse param1ConfigResponse) {
        String str = param1ConfigResponse.getResult();
        if (TextUtils.equals(str, "OK")) {
            // Names come from the requested server. Config, ip, username and password come from
            // the reply.
            VpnServerInfo vpnServerInfo = VpnServerInfo.newBuilder().setCountryCode(this.server.getCountryCode()).setCountryName(this.server.getCountryName()).setServerName(this.server.getServerName()).setConfig(param1ConfigResponse.toOvpnConfig()).setIp(param1ConfigResponse.getIp()).setUserName(param1ConfigResponse.getUsername()).setPassword(param1ConfigResponse.getPassword()).build();
            this.callback.onServerInfo(vpnServerInfo);
        } else if (TextUtils.equals(str, "UNAUTHEN")) {
            // "UNAUTHEN" is passed to the callback as an error.
            this.callback.onError(new Throwable("You made unauthen request!"));
        } else {
            NetUtils.logDebug("fetchConfig [3]: ERROR");
            String str1 = param1ConfigResponse.getError();
            String str2 = str1;
            // An empty error text falls back to the raw result string.
            if (TextUtils.isEmpty(str1))
                str2 = str;
            this.callback.onError(new Throwable(str2));
        }
    }

    @Override
    public void onError(ANError param1ANError) {
        NetUtils.logDebug("fetchConfig [4]: ERROR");
        // Network failures reach the callback as the ANError itself.
        this.callback.onError(param1ANError);
        param1ANError.printStackTrace();
    }
}
