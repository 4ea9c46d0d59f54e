package unnamed;

import valvinex.vpn.core.fast.model.Server;

import java.util.List;

/**
 * Receives the parsed server list, or the exception that stopped loading.
 */
public interface ServerLoaderCallback {
    void onSuccess(List<Server> list);
    void onFailure(Exception e);
}
