/*
 * Contract for connection events. FastVpnManager keeps registered implementations in a list and
 * loops over it to call these methods; for example, every setStatus call leads to onStatusChanged.
 */
package unnamed;

import valvinex.vpn.core.fast.status.VpnStatus;

/**
 * Callbacks from FastVpnManager, delivered on its Handler thread.
 */
public interface ConnectionListener {
    void onVpnStopped();

    void onPermissionRequired();

    void onLoadingChanged(boolean loading);

    void onConnectStarted();

    void onStatusChanged(VpnStatus status);

    void onServerUpdated(ServerChoice serverEntry);

    void onSelectedChanged(ServerChoice serverChoice);

    void onDisconnected();

    void onReconnecting();

    void onStatusRefresh();

    void onServerSelected(ServerChoice serverChoice);

    void onVpnPending();
}
