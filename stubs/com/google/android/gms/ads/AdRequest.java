package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK's AdRequest (not served); a request only carries the extras
 * the app adds, readable back as in the SDK. The stand-in loads make their placeholder ad from the ad
 * unit id the request is loaded with.
 */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Map<Class<?>, NetworkExtras> networkExtras;
    private final Bundle networkExtrasBundles;
    private final Bundle customEventExtrasBundles;

    AdRequest(Builder builder) {
        networkExtras = new HashMap<>(builder.networkExtras);
        networkExtrasBundles = new Bundle(builder.networkExtrasBundles);
        customEventExtrasBundles = new Bundle(builder.customEventExtrasBundles);
    }

    public <T extends NetworkExtras> T getNetworkExtras(Class<T> networkExtrasClass) {
        return networkExtrasClass.cast(networkExtras.get(networkExtrasClass));
    }

    public Bundle getNetworkExtrasBundle(Class<? extends MediationAdapter> adapterClass) {
        return networkExtrasBundles.getBundle(adapterClass.getName());
    }

    public Bundle getCustomEventExtrasBundle(Class<? extends CustomEvent> adapterClass) {
        return customEventExtrasBundles.getBundle(adapterClass.getName());
    }

    public static class Builder {
        final Map<Class<?>, NetworkExtras> networkExtras = new HashMap<>();
        final Bundle networkExtrasBundles = new Bundle();
        final Bundle customEventExtrasBundles = new Bundle();

        public Builder addNetworkExtras(NetworkExtras extras) {
            networkExtras.put(extras.getClass(), extras);
            return this;
        }

        /** Extras are keyed by the adapter's class name; a later bundle for the same class replaces the earlier. */
        public Builder addNetworkExtrasBundle(Class<? extends MediationAdapter> adapterClass, Bundle extras) {
            networkExtrasBundles.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<? extends CustomEvent> adapterClass, Bundle extras) {
            customEventExtrasBundles.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
