/*
 * Application entry point that, except when Build.FINGERPRINT is "robolectric", runs the base
 * onCreate, applies PRNGFixes and keeps the default SharedPreferences in the static prefs field,
 * which otherwise stays null.
 */
package de.blinkt.openvpn;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import de.blinkt.openvpn.core.PRNGFixes;

public class OpenVPNApplication extends Application {
    public static SharedPreferences prefs;
    @Override
    public void onCreate() {
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            super.onCreate();
            PRNGFixes.apply();
            prefs= PreferenceManager.getDefaultSharedPreferences(this);
        }
    }
}
