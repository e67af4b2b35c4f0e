package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stand-in for ics-openvpn's de.blinkt.openvpn.core.Preferences (ics-openvpn is not served; the
 * tunnel and the openvpn daemon can't run here): the app's default shared preferences.
 */
public class Preferences {
    public static SharedPreferences getDefaultSharedPreferences(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c);
    }
}
