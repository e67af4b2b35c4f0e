package de.blinkt.openvpn.core;

/**
 * Stand-in for ics-openvpn's de.blinkt.openvpn.core.PRNGFixes (ics-openvpn is not served; the tunnel
 * and the openvpn daemon can't run here). The library patches the SecureRandom of Android 4.1 to 4.3
 * (API 16 to 18) only and returns at once on any other version; this app's minSdk is 21, so apply()
 * does nothing.
 */
public final class PRNGFixes {
    public static void apply() {
    }
}
