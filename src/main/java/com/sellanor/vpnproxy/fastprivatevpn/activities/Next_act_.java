/*
 * Shows an intermediate screen whose Next button starts MainActivity, with a medium-rectangle
 * banner ad and a spacer one fifth of the screen tall. It requests a "next_act" interstitial in
 * onCreate and again in onFinished, and makes sure one AppOpenManagerNew exists. The back key is
 * disabled.
 */
package com.sellanor.vpnproxy.fastprivatevpn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import ads.InterstitialManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

import androidx.appcompat.app.AppCompatActivity;

public class Next_act_ extends AppCompatActivity implements InterstitialManager.ShowListener {

    /**
     * Static, so it is shared by all instances and overwritten by each onCreate.
     */
    public static DisplayMetrics displayMetrics;

    public AdView adView;
    public Button nextButton;
    public LinearLayout bannerLayout;
    public int screenHeight;
    public FrameLayout tempAdsLayout;
    public Space space;
    public FrameLayout googleNativeFrame;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_next);
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>.", i + " : " + stackTrace[i].toString());
        }
        Log.d(">>>>------", "oncreate_next_act");
        // Unlike the other screens, this sends BaseApplication.launchBundle as the event's
        // parameters.
        BaseApplication.analytics.logEvent("oncreate_next_act", BaseApplication.launchBundle);

        InterstitialManager.showInterstitial(this, "next_act", this, false);
        this.nextButton = (Button) findViewById(R.id.next_btn);

        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This screen is not finished here, so it stays below MainActivity in the task.
                Next_act_.this.startActivity(new Intent(Next_act_.this, MainActivity.class));
            }
        });
        this.bannerLayout = (LinearLayout) findViewById(R.id.google_banner);

        // The AdView is built in code, and its unit id and size are both set before loadAd, which
        // the Mobile Ads SDK requires.
        this.adView = new AdView(this);

        this.adView.setAdUnitId(InterstitialManager.bannerAdUnitId);
        this.bannerLayout.addView(this.adView);
        AdRequest build = new AdRequest.Builder().build();

        this.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        this.adView.loadAd(build);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.tempAdsLayout = (FrameLayout) findViewById(R.id.temp_ads);
        this.space = (Space) findViewById(R.id.space);
        this.googleNativeFrame = (FrameLayout) findViewById(R.id.big_native_google);
        ViewGroup.LayoutParams layoutParams = this.space.getLayoutParams();

        // The spacer gets one fifth of the screen height at full width, the same sizing as the
        // other screens.
        layoutParams.height = this.screenHeight / 5;
        layoutParams.width = -1;
        this.space.setLayoutParams(layoutParams);
        // An AppOpenManagerNew is created with the application object only while the static
        // instance is null.
        if (AppOpenManagerNew.instance == null) {
            new AppOpenManagerNew(BaseApplication.application);
        }
    }

    /**
     * Empty on purpose so Back does nothing here; super is never called, so this activity cannot
     * be left with the back key.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Each time InterstitialManager calls back, another "next_act" interstitial is requested, this
     * time with the flag set to true.
     */
    @Override
    public void onFinished() {
        InterstitialManager.showInterstitial(this, "next_act", this, true);
    }
}
