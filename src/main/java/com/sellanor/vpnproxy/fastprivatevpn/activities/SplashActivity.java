/*
 * Runs the launch screen: a flipping animation on the logo, a Remote Config fetch handled by
 * SplashConfigListener, an online or offline analytics event, and a SplashNoInternetRunnable
 * posted 10 seconds later on a Handler. onPause cancels that pending runnable and records this in
 * the static paused flag, and onResume posts it again with a 2-second delay. Back presses are
 * ignored.
 */
package com.sellanor.vpnproxy.fastprivatevpn.activities;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ads.InterstitialManager;
import ads.callbacks.SplashConfigListener;
import ads.callbacks.SplashNoInternetRunnable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;
import com.sellanor.vpnproxy.fastprivatevpn.models.APIClient_MoreApp;
import com.sellanor.vpnproxy.fastprivatevpn.models.APIInterface;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity{
    public FirebaseRemoteConfig remoteConfig;
    public APIInterface apiInterface;
    public BottomSheetDialog bottomSheet;
    public Handler handler;
    public Runnable delayedRunnable;
    public ImageView imageText;
    /**
     * Static, so the flag is shared by every SplashActivity instance and survives activity
     * recreation within the process.
     */
    public static boolean paused = false;
    /**
     * Set when DisconnectDetailsActivity shows the rating dialog, which then shows once per process.
     */
    public static boolean ratingShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>.", i + " : " + ste[i].toString());
        }

        // Both flags are set before the config fetch and the delayed runnable start;
        // BaseApplication.onCreate sets adShowing to true the same way.
        InterstitialManager.adShowing = true;
        InterstitialManager.counting = false;

        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.parent);

        imageText = (ImageView) findViewById(R.id.image_text);
        ObjectAnimator anim;
        anim = (ObjectAnimator) AnimatorInflater.loadAnimator(this.getApplicationContext(), R.animator.flipping);
        anim.setTarget(imageText);
        // Overrides the animator's own duration so the flip runs for 10 seconds, the same span as
        // the delayed runnable.
        anim.setDuration(10000);
        anim.start();

        // Kept in a public field; nothing in this class calls it.
        apiInterface = APIClient_MoreApp.getClient().create(APIInterface.class);

        new ArrayList<>();
        Log.d("firebase_log---", "FreeVPN__SplashActivity_LoadRemoteConfig");
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets each fetch go to the server instead of being
        // throttled by a cached result.
        FirebaseRemoteConfigSettings build = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build();
        remoteConfig.setConfigSettingsAsync(build);

        // Fetch the remote config; developer mode ignores the minimum fetch interval
        // The stored interval is used unless developer mode is on. The default applies when
        // nothing is stored.
        remoteConfig.fetch().addOnCompleteListener(this, new SplashConfigListener(this));

        // The connectivity result only chooses which analytics event is logged; it does not change
        // the rest of the flow.
        if (isOnline()) {
            Log.d(">>>>------", "net_connect_online");
            BaseApplication.analytics.logEvent("net_connect_online", BaseApplication.launchBundle);
        } else {
            Log.d(">>>>------", "net_Notconnect_offline");
            BaseApplication.analytics.logEvent("net_Notconnect_offline", BaseApplication.launchBundle);
        }

        handler = new Handler();
        delayedRunnable = new SplashNoInternetRunnable(this);
        // If the activity is not paused, the runnable fires 10 seconds after onCreate, whatever
        // the config fetch has done.
        handler.postDelayed(delayedRunnable, 10000);

        Log.d(">>>>------", "oncreate__SplashActivity");
        BaseApplication.analytics.logEvent("oncreate_SplashActivity", BaseApplication.launchBundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both fields are set at the end of onCreate, so this check only fails if onPause runs
        // before onCreate has finished.
        if (this.handler != null && this.delayedRunnable != null) {
            paused = true;
            this.handler.removeCallbacks(this.delayedRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            if (this.handler != null && this.delayedRunnable != null) {
                // The wait restarts rather than resuming: leaving at 4 s and returning makes the
                // runnable fire 2 s after resume, not after the remaining 6 s.
                this.handler.postDelayed(this.delayedRunnable, 2000L);
                paused = false;
            }

        }
    }


    public boolean isOnline() {
        boolean isOnline = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo, meaning no active network, gives false, as does a network that
            // is available but not connected.
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                isOnline = true;
            }
        } catch (Exception e) {
            // treated as offline
        }
        return isOnline;
    }

    // Back navigation is disabled on the splash screen
    @Override
    public void onBackPressed() {
    }


}
