/*
 * Builds the settings screen: share, rate and privacy rows, a back path that goes through an
 * interstitial, and a native ad block that is requested only when a network is connected. onCreate
 * wires every view and listener once. Back presses from the arrow or the system key call
 * InterstitialManager.showInterstitial with this activity as its ShowListener, and the actual back
 * navigation happens in onFinished. MainActivity.coveringScreen is 1 while this screen exists.
 */
package com.sellanor.vpnproxy.fastprivatevpn.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import ads.InterstitialManager;
import ads.callbacks.SettingsAdListener;
import ads.callbacks.SettingsNativeAdListener;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity implements InterstitialManager.ShowListener {
    public NativeAd nativeAd;
    public ImageView backArrow;
    public RelativeLayout shareLayout, rateLayout, moreAppsLayout, privacyLayout;
    /**
     * Default display height in pixels, filled in onCreate and used only to size the spacer view.
     */
    public int screenHeight = 0;
    public FrameLayout bigNativeGoogleLayout, tempAdsLayout;
    public Space spaceView;

    @Override
    public void onBackPressed() {
        // Does not call super, so leaving is deferred to onFinished; the arrow click and the
        // system back key both take this path.
        InterstitialManager.showInterstitial(this, "setting_act", this,true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Logs stack frames 2 to 4, skipping the first two entries of the current thread's trace.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>.", i + " : " + ste[i].toString());
        }
        Log.d(">>>>------", "oncreate_seting_act");
        BaseApplication.analytics.logEvent("oncreate_seting_act", BaseApplication.launchBundle);
        // Uses the same "setting_act" key as the back path, but passes false as the last argument.
        InterstitialManager.showInterstitial(this, "setting_act", this,false);
        if (Build.VERSION.SDK_INT >= 23) {
            // XOR toggles the light-status-bar flag: it is cleared if the decor view already had
            // it and set if it did not.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.background_color));
        }
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        MainActivity.coveringScreen = 1;
        shareLayout = (RelativeLayout) findViewById(R.id.share);
        rateLayout = (RelativeLayout) findViewById(R.id.rate);
        privacyLayout = (RelativeLayout) findViewById(R.id.privacy);
        moreAppsLayout = (RelativeLayout) findViewById(R.id.more_app);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        tempAdsLayout = (FrameLayout) findViewById(R.id.temp_ads);

        spaceView = findViewById(R.id.space);
        NativeAdLayout nativeAdLayout = findViewById(R.id.big_native_facebook);
        bigNativeGoogleLayout = findViewById(R.id.big_native_google);

        ViewGroup.LayoutParams lp = spaceView.getLayoutParams();
        // The spacer is one fifth of the screen height, for example 1920 px gives a 384 px spacer,
        // stretched to full width.
        lp.height = screenHeight / 5;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(lp);

        boolean isOnline = false;
        try {
            // Counts as online only when an active network exists and is both available and
            // connected; a null NetworkInfo or any exception leaves isOnline false and no ad is
            // requested.
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                isOnline = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        if (isOnline) {
            // The placeholder is made visible before the request; showing or hiding the ad
            // afterwards is left to the two listeners, which receive this activity.
            tempAdsLayout.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialManager.nativeAdUnitId);
            builder.forNativeAd(new SettingsNativeAdListener(this));
            AdLoader adLoader = builder.withAdListener(new SettingsAdListener(this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String sAux = getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.shareustext);
                // Shared text is the app name, a space, the share string, a blank line, then the
                // store link built from this app's package name.
                sAux = sAux + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(intent, "share"));
            }
        });

        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = getPackageName();
                try {
                    // Tries the https store link first so a browser can open it; the market:
                    // scheme is used only if that throws.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    // Fallback used only when nothing handles the https store link; with no store
                    // app either, there is nothing to open.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException noStore) {
                    }
                }
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("http://privacy-policy.example"));
                startActivity(browserIntent);
            }
        });
    }

    @Override
    public void onFinished() {
        // Goes to the superclass directly, because calling this class's onBackPressed would
        // request another interstitial instead of leaving.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset here so coveringScreen reads 1 only while a settings screen is alive.
        MainActivity.coveringScreen = 0;
    }
}
