/*
 * Shows an app-open ad whenever the whole process comes to the foreground. Process ON_START and
 * ON_PAUSE events drive showing and the skip flag, while activity callbacks keep track of which
 * activity to show the ad on. The loaded ad and its load time are kept so a fresh ad is shown and
 * a stale or missing one is reloaded. ON_PAUSE records whether an interstitial is on screen, so
 * the next ON_START does not cover it with an app-open ad.
 */
package com.sellanor.vpnproxy.fastprivatevpn.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import ads.InterstitialManager;
import ads.callbacks.AppOpenAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

public class AppOpenManagerNew implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Points at the most recently constructed manager; the constructor sets it.
     */
    public static AppOpenManagerNew instance;
    /**
     * Static, so the loaded ad is shared across instances; it is null until the first successful
     * load.
     */
    public static AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public BaseApplication application;
    public static boolean isShowingAd = false;

    /**
     * Epoch milliseconds of the last successful load. With 0 it only makes the age check pass long
     * after the epoch, and the null check on the ad then decides.
     */
    public long loadTime = 0;
    public Activity currentActivity;

    /**
     * Construct once with the application; it registers for both activity callbacks and process
     * lifecycle events, so a second instance would receive every event twice.
     */
    public AppOpenManagerNew(BaseApplication application) {
        instance = this;
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    /**
     * Request an ad.
     */
    public void loadAd() {
        // Returns early so a fresh ad already held is not replaced by a new request.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(final AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        // Stamping the time here starts the four-hour validity window checked in
                        // isAdAvailable.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                    }
                };

        AdRequest request = new AdRequest.Builder().build();
        // Loading is asynchronous; the ad only becomes usable once onAdLoaded stores it.
        AppOpenAd.load(
                application,InterstitialManager.appOpenAdUnitId,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);

    }

    /** Check if ad exists and was loaded less than four hours ago. */
    public boolean isAdAvailable() {
        // Example: an ad loaded 3 hours ago gives 10,800,000 ms, which is below 14,400,000, so it
        // counts as available; at 5 hours it does not.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * 4)) && appOpenAd != null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A stale or missing ad triggers a reload. When skipAppOpenAd is true, nothing is shown and
        // nothing is loaded.
        if (!isShowingAd && isAdAvailable()) {
            if (!InterstitialManager.skipAppOpenAd) {
                Log.d(">>>>", "Will show ad.");
                AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);
                appOpenAd.show(currentActivity);
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            }
        } else {
            Log.d(">>>>", "Can not show ad.");
            loadAd();
        }
        Log.d(">>>>", "onStart");
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // The process-level pause records whether an interstitial is showing so that the following
        // onStart skips the app-open ad instead of stacking it on top.
        Log.e(">>>>llll...App_onstart","onPause...ads_load ::: "+InterstitialManager.adShowing);
        if(!InterstitialManager.adShowing){
            InterstitialManager.skipAppOpenAd=false;
        }
        else{
            InterstitialManager.skipAppOpenAd=true;
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The most recently started or resumed activity becomes the target for show.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This is cleared on any activity's destruction, not only when the current one is
        // destroyed.
        currentActivity = null;
    }
}
