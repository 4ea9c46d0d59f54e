/*
 * A Gson TypeToken for ArrayList<VpnServerInfo>, keeping the element type that generic erasure
 * would otherwise lose.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ServerListType extends TypeToken<ArrayList<VpnServerInfo>> {
    final ServerRepository repository;

    ServerListType(ServerRepository repository) {
        this.repository = repository;
    }
}
