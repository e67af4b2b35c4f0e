package com.sellanor.vpnproxy.fastprivatevpn.baseclass;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import ads.InterstitialManager;

import ads.common.NotificationChannelHelper;

import b.a.a.b_2;
import b.a.a.d_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import d.u.e_2;

import de.blinkt.openvpn.OpenVPNApplication;

import java.io.File;

/**
 * Application class whose static fields give activities access to analytics, the launch bundle and
 * this instance.
 */
public final class BaseApplication extends OpenVPNApplication {

    public static BaseApplication instance;
    public static FirebaseAnalytics analytics;
    public static Bundle launchBundle;
    public static BaseApplication application;
    public final d_2 contextHelper = new d_2();

    @Override
    public void attachBaseContext(Context base) {
        // The same b_2.a call also wraps getApplicationContext and runs again on every
        // configuration change.
        super.attachBaseContext(b_2.a(base));
        // Installs the secondary dex files unless the VM supports multidex itself
        Log.i("MultiDex", "Installing application");
        if (e_2.b_4) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    // Returns before installing, so "install done" is not logged on this path.
                    return;
                }
                e_2.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes",
                        "", true);
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any installation failure is rethrown, so application startup fails instead of
                // carrying on.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }
    @Override
    public Context getApplicationContext() {
        Context applicationContext = super.getApplicationContext();
        return b_2.a(applicationContext);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        b_2.a(this);
    }

    @Override
    public void onCreate() {
        InterstitialManager.adShowing = true;

        // These three are set before the check below, so they are assigned even when
        // super.onCreate is skipped.
        analytics = FirebaseAnalytics.getInstance(this);
        launchBundle = new Bundle();
        application = this;

        // When b() returns true, super.onCreate, instance, the topic subscription and the channels
        // are all skipped, and instance stays null.
        if (!((b.d.b.c.a.g.d_2) b.d.b.c.a.g.b_2.a(this)).b()) {
            super.onCreate();
            instance = this;
            FirebaseMessaging.getInstance().subscribeToTopic("all");

            // Notification channels exist only from API 26 (O), hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelHelper.instance.createChannels(this);
            }
        }
    }
}
