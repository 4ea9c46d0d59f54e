/*
 * Stand-in for the OpenVPN engine's connection levels (de.blinkt.openvpn.core.ConnectionStatus),
 * a device-level engine that is not rebuilt here.
 */
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_NONETWORK,
    LEVEL_NOTCONNECTED,
    LEVEL_WAITING_FOR_USER_INPUT
}
