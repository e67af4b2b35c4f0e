package com.google.android.gms.ads.mediation;

/**
 * Stand-in for the Google Mobile Ads SDK's NetworkExtras (not served): extras an ad request carries
 * for one ad network.
 */
public interface NetworkExtras {
}
