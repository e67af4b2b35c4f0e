package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Remote Config (not served), standing also for its config server: the
 * server holds no values unless {@link #setServerValues} sets some. fetch copies the server's values
 * into the fetched config and completes at once (it fails only while the server is set unreachable,
 * {@code setServerValues(null)}); activate makes the fetched config the active one, answering true
 * when that changed it. The getters read the active config, and a key it lacks reads as
 * "" / false / 0, as in the SDK without defaults.
 */
public class FirebaseRemoteConfig {
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private Map<String, String> serverValues = new HashMap<>();
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Sets the values the config server answers the next fetch with; null makes it unreachable. */
    public synchronized void setServerValues(Map<String, String> values) {
        serverValues = values == null ? null : new HashMap<>(values);
    }

    /**
     * Ignores the settings; the SDK keeps them, including the minimum fetch interval and the fetch
     * timeout.
     */
    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Reaches the server on every call; the SDK serves cached values while the last fetch is
     * younger than the minimum fetch interval.
     */
    public synchronized Task<Void> fetch() {
        if (serverValues == null) {
            return Tasks.forException(new IOException("The config server cannot be reached."));
        }
        fetched = new HashMap<>(serverValues);
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        if (fetched == null || fetched.equals(active)) {
            return Tasks.forResult(false);
        }
        active = fetched;
        return Tasks.forResult(true);
    }

    public synchronized boolean getBoolean(String key) {
        String value = active.get(key);
        return value != null && TRUE_REGEX.matcher(value).matches();
    }

    public synchronized long getLong(String key) {
        String value = active.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
