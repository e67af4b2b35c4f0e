package com.sellanor.vpnproxy.fastprivatevpn.baseclass;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import ads.InterstitialManager;

import ads.common.NotificationChannelHelper;

import localehelper.LocaleHolder;
import localehelper.LocaleManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;

import androidx.multidex.MultiDex;

import de.blinkt.openvpn.OpenVPNApplication;

/**
 * Application class whose static fields give activities access to analytics, the launch bundle and
 * this instance.
 */
public final class BaseApplication extends OpenVPNApplication {

    public static BaseApplication instance;
    public static FirebaseAnalytics analytics;
    public static Bundle launchBundle;
    public static BaseApplication application;
    public final LocaleHolder contextHelper = new LocaleHolder();

    @Override
    public void attachBaseContext(Context base) {
        // The same LocaleManager.wrap call also wraps getApplicationContext and runs again on every
        // configuration change.
        super.attachBaseContext(LocaleManager.wrap(base));
        // Installs the secondary dex files unless the VM supports multidex itself
        MultiDex.install(this);
    }
    @Override
    public Context getApplicationContext() {
        Context applicationContext = super.getApplicationContext();
        return LocaleManager.wrap(applicationContext);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LocaleManager.wrap(this);
    }

    @Override
    public void onCreate() {
        InterstitialManager.adShowing = true;

        // These three are set before the check below, so they are assigned even when
        // super.onCreate is skipped.
        analytics = FirebaseAnalytics.getInstance(this);
        launchBundle = new Bundle();
        application = this;

        // When it returns true, super.onCreate, instance, the topic subscription and the channels
        // are all skipped, and instance stays null.
        if (!MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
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
