/*
 * Receives the cached server list bytes, parses them as a ServerListResponse and hands the servers
 * to the fetcher's listener. A parse failure or a cache load failure falls back to a network fetch
 * that uses the stored context.
 */
package unnamed;

import android.content.Context;

import valvinex.vpn.core.model.ServerListResponse;
import valvinex.vpn.core.model.VpnServerInfo;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

class CachedServerListHandler implements DataCallback {
    final Context context;

    final VpnServerFetcher owner;

    CachedServerListHandler(VpnServerFetcher owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess(byte[] data) {
        try {
            // An unparsable cache is treated like a missing one, so the fetcher goes to the server
            // instead of reporting an error.
            List<VpnServerInfo> list = ServerListResponse.parseFrom(data).getData().getServers();
            this.owner.getListener().onSuccess(list);
        } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            invalidProtocolBufferException.printStackTrace();
            this.owner.fetchServerListFromServer(this.context);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        error.printStackTrace();
        this.owner.fetchServerListFromServer(this.context);
    }
}
