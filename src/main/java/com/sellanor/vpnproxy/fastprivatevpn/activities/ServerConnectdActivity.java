package com.sellanor.vpnproxy.fastprivatevpn.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import ads.InterstitialManager;
import ads.callbacks.ServerConnectedAdListener;
import ads.callbacks.ServerNativeAdListener;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the connected server's country name, IP and flag, taken from the launching Intent's
 * extras, with a connection animation and a native ad when the device is online. Back, from the
 * key or the arrow, requests a "connect_act" interstitial, and the screen closes only in
 * onFinished.
 */
public class ServerConnectdActivity extends AppCompatActivity implements InterstitialManager.ShowListener {
    public TextView countryNameText;
    public ImageView flagImage;
    public TextView ipAddressText;
    public String flagName;
    public String countryFlag;
    public String countryName;
    public String countryIp;
    public ImageView backArrow;
    public LottieAnimationView animationView;


    public int screenHeight;
    public NativeAd nativeAd;

    public FrameLayout tempAdsLayout;
    public Space space;
    public FrameLayout googleNativeFrame;

    @Override
    public void onCreate(Bundle bundle) {
        int i;
        NetworkInfo activeNetworkInfo;
        super.onCreate(bundle);
        setContentView(R.layout.activity_server_connectd);
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Logs stack frames 2 to 4 to show which calls led into onCreate.
        for (int i2 = 2; i2 < 5; i2++) {
            Log.d(">>>>>>>.", i2 + " : " + stackTrace[i2].toString());
        }
        InterstitialManager.showInterstitial(this, "connect_act", this, false);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.background_color));
        }
        this.flagImage = (ImageView) findViewById(R.id.contryflag);
        this.countryNameText = (TextView) findViewById(R.id.contry_name);
        this.ipAddressText = (TextView) findViewById(R.id.ip_address);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        // The animation view is forced visible whatever the layout sets.
        this.animationView.setVisibility(View.VISIBLE);
        this.backArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The arrow goes through the overridden onBackPressed, so it takes the same
                // interstitial path as the back key.
                ServerConnectdActivity.this.onBackPressed();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.tempAdsLayout = (FrameLayout) findViewById(R.id.temp_ads);

        this.space = (Space) findViewById(R.id.space);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) findViewById(R.id.big_native_facebook);
        this.googleNativeFrame = (FrameLayout) findViewById(R.id.big_native_google);
        ViewGroup.LayoutParams layoutParams = this.space.getLayoutParams();

        // A screen height of 2000 px gives a 400 px spacer; width -1 is MATCH_PARENT.
        layoutParams.height = this.screenHeight / 5;
        layoutParams.width = -1;
        this.space.setLayoutParams(layoutParams);
        try {
            // i is 1 only when an active network exists and is available and connected; a null
            // result or any exception gives 0.
            activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                i = 1;
            } else {
                i = 0;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            i = 0;
        }
        // Offline, no ad is requested and tempAdsLayout keeps the visibility set in the layout,
        // unlike MainActivity, which hides it.
        if (i != 0) {
            this.tempAdsLayout.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialManager.nativeAdUnitId);
            builder.forNativeAd(new ServerNativeAdListener(this));
            builder.withAdListener(new ServerConnectedAdListener(this)).build().loadAd(new AdRequest.Builder().build());
        }
        // The extras use the keys "contry_name", "contry_flag" and "contry_ip"; the flag extra
        // must be present, because contains is called on it below.
        this.countryName = getIntent().getStringExtra("contry_name");
        this.countryFlag = getIntent().getStringExtra("contry_flag");
        this.countryIp = getIntent().getStringExtra("contry_ip");
        this.countryNameText.setText(this.countryName);
        this.ipAddressText.setText(this.countryIp);
        this.flagName = this.countryFlag;
        // The first country name found anywhere in the string picks the flag, so "Germany 2" gives
        // ic_flag_de; a string with none of these names keeps the layout's own image.
        if (this.flagName.contains("Germany")) {
            this.flagImage.setImageResource(R.drawable.ic_flag_de);
        } else if (this.flagName.contains("Singapore")) {
            this.flagImage.setImageResource(R.drawable.ic_flag_sg);
        } else if (this.flagName.contains("United Kingdom")) {
            this.flagImage.setImageResource(R.drawable.ic_flag_gb);
        } else if (this.flagName.contains("Canada")) {
            this.flagImage.setImageResource(R.drawable.ic_flag_ca);
        } else if (this.flagName.contains("United States")) {
            this.flagImage.setImageResource(R.drawable.ic_flag_us);
        } else if (this.flagName.contains("Netherlands")) {
            this.flagImage.setImageResource(R.drawable.ic_flag_nl);
        } else if (this.flagName.contains("Australia")) {
            this.flagImage.setImageResource(R.drawable.ic_flag_au);
        }
        Log.d(">>>>------", "oncreate_Connectd_Act");
        Bundle bundle2 = new Bundle();
        // The analytics event name differs from the log tag above.
        BaseApplication.analytics.logEvent("oncreate_ConnectdInfo_Act", bundle2);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen here; it only requests the interstitial, and the screen
        // is closed later in onFinished.
        InterstitialManager.showInterstitial(this, "connect_act", this, true);
    }

    @Override
    public void onFinished() {
        // Calls super directly, which skips this class's onBackPressed override; calling the
        // override would request another interstitial instead of closing the screen.
        super.onBackPressed();
    }
}
