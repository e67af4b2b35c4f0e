/*
 * Completion callback for the splash screen's remote config fetch. When the fetch succeeds and the
 * config's override flag is on, it copies the ad unit ids and the interstitial frequency into
 * static fields of InterstitialManager. It calls loadInterstitial in each of the three branches:
 * success with the override on, success with it off, and failure. A failed fetch is also reported
 * as an analytics event with the launch bundle.
 */
package ads.callbacks;

import android.util.Log;

import ads.InterstitialManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sellanor.vpnproxy.fastprivatevpn.activities.SplashActivity;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

public class SplashConfigListener implements OnCompleteListener<Void> {

    public final SplashActivity splashActivity;

    public SplashConfigListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // isSuccessful is false both for a failed fetch task and for a cancelled one.
        if (task.isSuccessful()) {
            // Activates the fetched config only when none is active or it differs from
            // the active one.
            splashActivity.remoteConfig.activate();
            // A missing key reads as false, and the flag is stored even when it is false, so
            // overrideEnabled reflects the latest successful fetch.
            boolean overrideEnabled = splashActivity.remoteConfig.getBoolean("firebas_Override_bool");
            InterstitialManager.overrideEnabled = overrideEnabled;
            if (overrideEnabled) {
                Log.d(">>>>------", "firebas_successful");
                BaseApplication.analytics.logEvent("firebas_successful", BaseApplication.launchBundle);
                // The "" prefix turns whatever getString() returns into a String.
                InterstitialManager.appOpenAdUnitId = "" + splashActivity.remoteConfig.getString("AppOpen_Ad");
                InterstitialManager.interstitialAdUnitId = "" + splashActivity.remoteConfig.getString("google_inter");
                InterstitialManager.nativeAdUnitId = "" + splashActivity.remoteConfig.getString("google_native");
                InterstitialManager.exitNativeAdUnitId = "" + splashActivity.remoteConfig.getString("google_native_exite");
                InterstitialManager.smallNativeAdUnitId = "" + splashActivity.remoteConfig.getString("google_small_native");
                InterstitialManager.bannerAdUnitId = "" + splashActivity.remoteConfig.getString("google_banner");
                // Narrowing cast: a Long beyond the int range wraps, for example 4294967297
                // becomes 1.
                // With no value in either source, showEvery is 0.
                InterstitialManager.showEvery = (int) splashActivity.remoteConfig.getLong("inteshow_rat_value");
                // These lines log the values after they are assigned, so logcat shows exactly what
                // the static fields now hold.
                Log.d(">>>>kkk----", "inteshow_rat_value  ---  " + InterstitialManager.showEvery);
                Log.d(">>>>kkk----", "AppOpen_Ad---" + InterstitialManager.appOpenAdUnitId);
                Log.d(">>>>kkk----", "google_inter---" + InterstitialManager.interstitialAdUnitId);
                Log.d(">>>>kkk----", "google_native---" + InterstitialManager.nativeAdUnitId);
                Log.d(">>>>kkk----", "google_native_exite---" + InterstitialManager.exitNativeAdUnitId);
                Log.d(">>>>kkk----", "google_small_native---" + InterstitialManager.smallNativeAdUnitId);
                Log.d(">>>>kkk----", "google_banner---" + InterstitialManager.bannerAdUnitId);
                // Called after every assignment above, so the statics already hold the fetched
                // values when loading begins.
                InterstitialManager.loadInterstitial(splashActivity);
            } else {
                // With the override off, the static ids and showEvery keep whatever values they
                // had before this fetch.
                InterstitialManager.loadInterstitial(splashActivity);
            }
        } else {
            // On a failed fetch nothing is activated and overrideEnabled is left unchanged; the
            // load starts before the failure is logged.
            InterstitialManager.loadInterstitial(splashActivity);
            Log.d(">>>>------", "firebas_faild");
            BaseApplication.analytics.logEvent("firebas_faild", BaseApplication.launchBundle);
        }
    }
}
