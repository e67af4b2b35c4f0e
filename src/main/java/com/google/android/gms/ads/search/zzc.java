package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

/**
 * Fluent builder. Every setter returns this so calls can be chained.
 */
public final class zzc {
    public final AdRequest.Builder a = new AdRequest.Builder();
    public String b;

    public final zzc zza(NetworkExtras networkExtras) {
        this.a.addNetworkExtras(networkExtras);
        return this;
    }

    public final zzc zzb(Class<? extends MediationAdapter> cls, Bundle bundle) {
        // The builder keys extras by the adapter's fully qualified class name, so a later call for
        // the same class replaces the earlier bundle.
        this.a.addNetworkExtrasBundle(cls, bundle);
        return this;
    }

    public final zzc zzc(Class<? extends CustomEvent> cls, Bundle bundle) {
        this.a.addCustomEventExtrasBundle(cls, bundle);
        return this;
    }

    public final zzc zzd(String str) {
        this.b = str;
        return this;
    }
}
