package valvinex.vpn.core.fast.status;

/**
 * Status of the fast core's connection, as FastVpnManager sets it and its listeners receive it.
 * IDLE with the service running counts as connected.
 */
public enum VpnStatus {
    IDLE,
    CONNECTING,
    CONNECTED,
    DISCONNECT,
    ERROR,
    FAIL
}
