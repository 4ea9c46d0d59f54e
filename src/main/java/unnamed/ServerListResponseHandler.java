/*
 * Decodes a Base64 string reply into a ServerListResponse for VpnServerFetcher and routes it by
 * result code to the fetcher's listener. A 200 reply with servers saves the raw decoded bytes to
 * the fetcher's cache before reporting success. Those are the bytes CachedServerListHandler later
 * parses. Decoding failures, empty lists, the known error codes and network errors are reported
 * through onError.
 */
package unnamed;

import android.util.Base64;

import valvinex.vpn.core.model.ServerListResponse;
import valvinex.vpn.core.model.VpnServerInfo;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

class ServerListResponseHandler implements StringRequestListener {
    final VpnServerFetcher owner;

    ServerListResponseHandler(VpnServerFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        ServerListResponse serverListResponse;
        // Starts as an empty array so the variable is assigned even if decoding throws; it is only
        // used after a successful parse.
        byte[] data = new byte[0];
        try {
            data = Base64.decode(response, 0);
            serverListResponse = ServerListResponse.parseFrom(data);
        } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            invalidProtocolBufferException.printStackTrace();
            serverListResponse = null;
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
            serverListResponse = null;
        }
        if (serverListResponse == null) {
            NetUtils.logDebug("ListServerResp is null. Something happens to the server!");
            this.owner.getListener().onError(new NullPointerException("ListServerResp is null. Something happens to the server!"));
            return;
        }
        NetUtils.logDebug("Status: " + serverListResponse.getCode());
        // The decoded bytes travel with the parsed reply, so the cache stores exactly the bytes
        // that parsed.
        handleListResponse(data, serverListResponse);
    }

    private void handleListResponse(byte[] data, ServerListResponse response) {
        switch (response.getCode()) {
            case 200:
                List<VpnServerInfo> serverInfos = response.getData().getServers();
                // Only a non-empty list is cached, so an empty reply never overwrites an earlier
                // cached list.
                if (null != serverInfos && !serverInfos.isEmpty()) {
                    this.owner.cache.saveServerList(data);
                    this.owner.getListener().onSuccess(serverInfos);
                    return;
                }
                this.owner.getListener().onError(new Throwable("Not found any servers."));
                return;
            // 10001 reaches the listener as an error with a fixed message.
            case 10001:
                NetUtils.logDebug("You made unauthen request!");
                this.owner.getListener().onError(new RuntimeException("You made unauthen request!"));
                return;
            case 10002:
                NetUtils.logDebug("Request timeout!");
                this.owner.getListener().onError(new Throwable("Request timeout!"));
                return;
            case 10003:
                NetUtils.logDebug("Something happens to the server!");
                this.owner.getListener().onError(new Throwable("Something happens to the server!"));
                return;
            default:
                break;
        }
    }

    @Override
    public void onError(ANError error) {
        error.printStackTrace();
        // Logs the error message, then passes the ANError through unchanged.
        NetUtils.logDebug("We face an issue in main server 2. " + error.getMessage());
        this.owner.getListener().onError(error);
    }
}
