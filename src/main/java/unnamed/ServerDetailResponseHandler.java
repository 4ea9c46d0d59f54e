/*
 * Decodes a Base64 string reply into a ServerDetailResponse and reports the outcome to a
 * ServerConfigCallback. A decoding or parsing failure, every non-200 code and every network error
 * go to onError. As a result, each reply leads to exactly one callback call.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import valvinex.vpn.core.model.ServerDetailResponse;
import valvinex.vpn.core.model.VpnServerInfo;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

class ServerDetailResponseHandler implements StringRequestListener {
    final ServerConfigCallback callback;

    final VpnServerFetcher owner;

    ServerDetailResponseHandler(VpnServerFetcher owner, ServerConfigCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        ServerDetailResponse serverDetailResponse;
        try {
            // Flag 0 selects default Base64 decoding; invalid Base64 throws
            // IllegalArgumentException, which the broad catch also covers.
            serverDetailResponse = ServerDetailResponse.parseFrom(Base64.decode(response, 0));
        } catch (Exception exception) {
            Log.i("VPNInternalFetcher", "fetchConfig [3]:");
            exception.printStackTrace();
            this.callback.onError(exception);
            serverDetailResponse = null;
        }
        // Null here means the error has already been reported, so returning prevents a second
        // callback.
        if (serverDetailResponse == null) {
            return;
        }
        handleDetailResponse(serverDetailResponse);
    }

    private void handleDetailResponse(ServerDetailResponse response) {
        // Only 200 yields a server, and 10001, 10002 and 10003 get fixed messages; any other code
        // is reported with its number, so 404 gives the message Unexpected reply code 404.
        switch (response.getCode()) {
            case 200:
                VpnServerInfo vpnServerInfo = response.getServer();
                this.callback.onServerInfo(vpnServerInfo);
                return;
            case 10001:
                // 10001 is reported to the callback as an error.
                this.callback.onError(new RuntimeException("You made unauthen request!"));
                return;
            case 10002:
                NetUtils.logDebug("Request timeout!");
                this.callback.onError(new Exception("Request timeout!"));
                return;
            case 10003:
                NetUtils.logDebug("Something happens to the server!");
                this.callback.onError(new Exception("Something happens to the server!"));
                return;
            default:
                this.callback.onError(new Exception("Unexpected reply code " + response.getCode()));
                break;
        }
    }

    @Override
    public void onError(ANError error) {
        error.printStackTrace();
        Log.i("VPNInternalFetcher", "fetchConfig [4]:");
        this.callback.onError(error);
    }
}
