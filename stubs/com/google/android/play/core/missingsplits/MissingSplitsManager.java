package com.google.android.play.core.missingsplits;

/**
 * Stand-in for Play Core's MissingSplitsManager (not served): tells whether the app was installed
 * without the split APKs its manifest requires.
 */
public interface MissingSplitsManager {
    /** True when required splits are missing; the app should then not start its work. */
    boolean disableAppIfMissingRequiredSplits();
}
