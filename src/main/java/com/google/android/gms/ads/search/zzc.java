package com.google.android.gms.ads.search;

import android.os.Bundle;

import b.d.b.b.f.a.j1;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

/**
 * Fluent builder. Every setter returns this so calls can be chained.
 */
public final class zzc {
    public final j1 a = new j1();
    public String b;

    public final zzc zza(NetworkExtras networkExtras) {
        this.a.a(networkExtras);
        return this;
    }

    public final zzc zzb(Class<? extends MediationAdapter> cls, Bundle bundle) {
        // Extras are keyed by the adapter's fully qualified class name, so a later call for the
        // same class replaces the earlier bundle.
        this.a.b_4.putBundle(cls.getName(), bundle);
        return this;
    }

    public final zzc zzc(Class<? extends CustomEvent> cls, Bundle bundle) {
        this.a.b(cls, bundle);
        return this;
    }

    public final zzc zzd(String str) {
        this.b = str;
        return this;
    }
}
