package de.blinkt.openvpn.core;

/**
 * Stand-in for ics-openvpn's de.blinkt.openvpn.core.ConnectionStatus (ics-openvpn is not served; the
 * tunnel and the openvpn daemon can't run here). Only the levels this project uses.
 */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_AUTH_FAILED,
    LEVEL_WAITING_FOR_USER_INPUT,
    LEVEL_DISCONNECTED,
    LEVEL_PREPARING
}
