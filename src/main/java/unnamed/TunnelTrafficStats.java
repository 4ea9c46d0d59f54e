package unnamed;

/**
 * Traffic of the OpenVPN tunnel, posted sticky on the event bus; VpnManager keeps the last one.
 */
public class TunnelTrafficStats {
}
