/*
 * Turns a Server into a profile that the VPN library can start, reusing one that ProfileManager
 * already holds under the server's profileName. The callback is called exactly once per call, on
 * the calling thread: success after a reuse or a new registration, error when parsing fails.
 */
package app.ui.common;

import android.content.Context;

import com.sellanor.vpnproxy.fastprivatevpn.models.Server;

import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnProfile;

import java.io.IOException;
import java.io.StringReader;

/**
 * Makes a server startable: its registered profile, or else one built from its OpenVPN config and
 * credentials, registered and saved with ProfileManager, whose UUID becomes the server's
 * profileName. Reports success, or error when the config can't be read or the profile not saved.
 */
public final class VpnConnectHelper {

    public interface ConnectCallback {
        void success();

        void error();
    }

    public static void connect(Context context, Server server, ConnectCallback callback) {
        ProfileManager profileManager = ProfileManager.getInstance(context);
        // A lookup miss means the profile is built anew from the server's OpenVPN config text.
        if (profileManager.loadProfile(server.getProfileName()) == null) {
            try {
                ConfigParser parser = new ConfigParser();
                parser.parseConfig(new StringReader(server.getConfig()));
                VpnProfile profile = parser.convertProfile();
                profile.mName = server.getLocationName();
                profile.id = server.getId();
                profile.mUsername = server.getUsername();
                profile.mPassword = server.getPassword();
                profileManager.addProfile(profile);
                ProfileManager.saveProfile(context, profile);
                // Only the in-memory Server gets the UUID here; storing it in the servers table is
                // left to the caller.
                server.setProfileName(profile.getUUIDString());
            } catch (IOException | ConfigParser.ConfigParseError e) {
                callback.error();
                return;
            }
        }
        callback.success();
    }
}
