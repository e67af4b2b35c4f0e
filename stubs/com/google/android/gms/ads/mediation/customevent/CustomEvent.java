package com.google.android.gms.ads.mediation.customevent;

/**
 * Stand-in for the Google Mobile Ads SDK's CustomEvent (not served): the type whose class keys a
 * request's custom event extras bundle.
 */
public interface CustomEvent {
}
