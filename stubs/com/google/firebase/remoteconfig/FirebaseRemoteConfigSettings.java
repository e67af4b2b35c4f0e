package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings (not served): the stand-in's fetch always reaches its
 * config server, so the minimum fetch interval has nothing to limit and is not kept.
 */
public class FirebaseRemoteConfigSettings {

    public static class Builder {
        /**
         * Accepts negatives; the SDK throws IllegalArgumentException for them.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
