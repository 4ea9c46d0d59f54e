/*
 * Turns a parsed ConfigResponse for one server into a VpnServerInfo for the ServerConfigCallback,
 * or into an error. Each response and each network failure leads to exactly one callback call.
 */
package unnamed;

import android.text.TextUtils;

import valvinex.vpn.core.model.VpnServerInfo;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

class ConfigResponseCallback implements ParsedRequestListener {
    final ServerConfigCallback callback;
    final ServerRepository owner;
    final VpnServerInfo server;

    ConfigResponseCallback(ServerRepository owner, VpnServerInfo server, ServerConfigCallback callback) {
        this.owner = owner;
        this.server = server;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request was built to parse into ConfigResponse; any other type
        // throws ClassCastException.
        handleConfigResponse((ConfigResponse) response);
    }

    public void handleConfigResponse(ConfigResponse response) {
        String result = response.getResult();
        if (TextUtils.equals(result, "OK")) {
            // Country and server name come from the requested server, while the config, ip and
            // credentials come from the reply.
            VpnServerInfo vpnServerInfo = VpnServerInfo.newBuilder().setCountryCode(this.server.getCountryCode()).setCountryName(this.server.getCountryName()).setServerName(this.server.getServerName()).setConfig(response.toOvpnConfig()).setIp(response.getIp()).setUserName(response.getUsername()).setPassword(response.getPassword()).build();
            this.callback.onServerInfo(vpnServerInfo);
        } else if (TextUtils.equals(result, "UNAUTHEN")) {
            // "UNAUTHEN" is passed to the callback as an error.
            this.callback.onError(new Throwable("You made unauthen request!"));
        } else {
            NetUtils.logDebug("fetchConfig [3]: ERROR");
            // The server's error text is preferred; when it is empty the raw result becomes the
            // message, so a result of FAILED with no error text gives the message FAILED.
            String error = response.getError();
            String message = error;
            if (TextUtils.isEmpty(error))
                message = result;
            this.callback.onError(new Throwable(message));
        }
    }

    @Override
    public void onError(ANError error) {
        NetUtils.logDebug("fetchConfig [4]: ERROR");
        // The ANError itself is passed on, so callers can read its details.
        this.callback.onError(error);
        error.printStackTrace();
    }
}
