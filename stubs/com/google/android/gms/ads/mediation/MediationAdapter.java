package com.google.android.gms.ads.mediation;

/**
 * Stand-in for the Google Mobile Ads SDK's MediationAdapter (not served): the type whose class keys
 * a request's network extras bundle.
 */
public interface MediationAdapter {
}
