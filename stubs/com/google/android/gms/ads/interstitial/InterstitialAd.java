package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served; no ad server is reached): loads and
 * shows as {@link FullScreenAd} says.
 */
public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // Context and request go unused and unchecked, where the SDK rejects null arguments here.
        answerLoad(adUnitId, id -> loadCallback.onAdLoaded(new InterstitialAd(id)), loadCallback::onAdFailedToLoad);
    }
}
