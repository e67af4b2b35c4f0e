package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (not served; nothing is sent anywhere): one instance per process
 * that keeps the name of every logged event, in order, in {@link #events}, and writes each event to
 * the log (tag "FirebaseAnalytics").
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Names of the logged events, oldest first. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Records any name; the SDK drops invalid ones, such as names over 40 characters.
     */
    public void logEvent(String name, Bundle params) {
        events.add(name);
        Log.i("FirebaseAnalytics", "Logging event: " + name + ", params: " + params);
    }
}
