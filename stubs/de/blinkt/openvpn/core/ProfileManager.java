package de.blinkt.openvpn.core;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Stand-in for ics-openvpn's de.blinkt.openvpn.core.ProfileManager (ics-openvpn is not served; the
 * tunnel and the openvpn daemon can't run here). As in the library, profiles are kept in memory and
 * each is saved to the app's files as "<uuid>.vp" (Java serialisation); loadProfile reads the file
 * when the profile is not in memory.
 */
public class ProfileManager {
    private static ProfileManager instance;

    private final HashMap<String, VpnProfile> profiles = new HashMap<>();
    private Context context;

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public static void saveProfile(Context context, VpnProfile profile) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(profile.getUUIDString() + ".vp", Context.MODE_PRIVATE))) {
            out.writeObject(profile);
        }
    }

    /** The profile with this UUID, or null when there is none. */
    public synchronized VpnProfile loadProfile(String uuid) {
        if (uuid == null) {
            return null;
        }
        VpnProfile profile = profiles.get(uuid);
        if (profile == null) {
            try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(uuid + ".vp"))) {
                profile = (VpnProfile) in.readObject();
                profiles.put(uuid, profile);
            } catch (IOException | ClassNotFoundException e) {
                return null;
            }
        }
        return profile;
    }
}
