package ads.callbacks;

import android.util.Log;

import ads.InterstitialManager;
import com.sellanor.vpnproxy.fastprivatevpn.activities.SplashActivity;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

/**
 * Completion callback for the splash remote-config fetch. Every path ends in loadInterstitial, so
 * the splash continues whether or not the fetch succeeded.
 */
public class SplashConfigListener implements b.d.b.b.i.d_2<Void> {

    public final SplashActivity splashActivity;

    public SplashConfigListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void a(b.d.b.b.i.i_2<Void> task) {
        if (task.l()) {
            b.d.d.x.d_2 remoteConfig = splashActivity.remoteConfig;
            b.d.d.x.n.f_2 fetch = remoteConfig.c.c();
            // Activates the fetched config only when none is active or its d field differs from
            // the active one.
            if (fetch != null) {
                b.d.d.x.n.f_2 activateFetched = remoteConfig.d.c();
                if (activateFetched == null || !fetch.d.equals(activateFetched.d)) {
                    b.d.d.x.n.e_2 activate = remoteConfig.d;
                    // The fetched config is stored under the lock of the activate object before
                    // the asynchronous write starts.
                    synchronized (activate) {
                        activate.e = b.d.b.b.c.l.e_2.l(fetch);
                    }
                    activate.e(fetch, false).d(remoteConfig.b_4, new b.d.d.x.a(remoteConfig));
                }
            }
            b.d.d.x.n.l_2 l_2Var = splashActivity.remoteConfig.g;
            // The fetched values are read first. A string matching neither pattern counts as
            // unset.
            String value = b.d.d.x.n.l_2.b(l_2Var.c, "firebas_Override_bool");
            boolean overrideEnabled;
            if (value != null && b.d.d.x.n.l_2.a.matcher(value).matches()) {
                overrideEnabled = true;
            } else if (value != null && b.d.d.x.n.l_2.b.matcher(value).matches()) {
                overrideEnabled = false;
            } else {
                // Unset or unparsable value: fall back to the default config
                value = b.d.d.x.n.l_2.b(l_2Var.d, "firebas_Override_bool");
                if (value != null) {
                    if (b.d.d.x.n.l_2.a.matcher(value).matches()) {
                        overrideEnabled = true;
                    } else {
                        if (!b.d.d.x.n.l_2.b.matcher(value).matches()) {
                            // A present value matching neither pattern is reported and then
                            // treated as false.
                            b.d.d.x.n.l_2.c("firebas_Override_bool", "Boolean");
                        }
                        overrideEnabled = false;
                    }
                } else {
                    b.d.d.x.n.l_2.c("firebas_Override_bool", "Boolean");
                    overrideEnabled = false;
                }
            }
            // When the flag is false, the ad unit ids and showEvery keep their previous values.
            InterstitialManager.adLoadPending = overrideEnabled;
            if (overrideEnabled) {
                Log.d(">>>>------", "firebas_successful");
                BaseApplication.analytics.logEvent("firebas_successful", BaseApplication.launchBundle);
                // The "" prefix turns whatever a() returns into a String.
                InterstitialManager.adUnitIdBackup = "" + splashActivity.remoteConfig.a("AppOpen_Ad");
                InterstitialManager.interstitialAdUnitId = "" + splashActivity.remoteConfig.a("google_inter");
                InterstitialManager.adUnitIdPrimary = "" + splashActivity.remoteConfig.a("google_native");
                InterstitialManager.adUnitIdFallback = "" + splashActivity.remoteConfig.a("google_native_exite");
                InterstitialManager.adUnitIdOverflow = "" + splashActivity.remoteConfig.a("google_small_native");
                InterstitialManager.adUnitIdExtra = "" + splashActivity.remoteConfig.a("google_banner");
                b.d.d.x.n.l_2 l_2Var2 = splashActivity.remoteConfig.g;
                Long acti = b.d.d.x.n.l_2.a(l_2Var2.c, "inteshow_rat_value");
                if (acti != null) {
                    // Narrowing cast: a Long beyond the int range wraps, for example 4294967297
                    // becomes 1.
                    InterstitialManager.showEvery = (int) acti.longValue();
                } else {
                    acti = b.d.d.x.n.l_2.a(l_2Var2.d, "inteshow_rat_value");
                    if (acti != null) {
                        InterstitialManager.showEvery = (int) acti.longValue();
                    } else {
                        b.d.d.x.n.l_2.c("inteshow_rat_value", "Long");
                        // With no value in either source, showEvery is 0.
                        InterstitialManager.showEvery = 0;
                    }
                }
                Log.d(">>>>kkk----", "inteshow_rat_value  ---  " + InterstitialManager.showEvery);
                Log.d(">>>>kkk----", "AppOpen_Ad---" + InterstitialManager.adUnitIdBackup);
                Log.d(">>>>kkk----", "google_inter---" + InterstitialManager.interstitialAdUnitId);
                Log.d(">>>>kkk----", "google_native---" + InterstitialManager.adUnitIdPrimary);
                Log.d(">>>>kkk----", "google_native_exite---" + InterstitialManager.adUnitIdFallback);
                Log.d(">>>>kkk----", "google_small_native---" + InterstitialManager.adUnitIdOverflow);
                Log.d(">>>>kkk----", "google_banner---" + InterstitialManager.adUnitIdExtra);
                InterstitialManager.loadInterstitial(splashActivity);
            } else {
                InterstitialManager.loadInterstitial(splashActivity);
            }
        } else {
            // On a failed fetch, ads still load using the existing ids.
            InterstitialManager.loadInterstitial(splashActivity);
            Log.d(">>>>------", "firebas_faild");
            BaseApplication.analytics.logEvent("firebas_faild", BaseApplication.launchBundle);
        }
    }
}
