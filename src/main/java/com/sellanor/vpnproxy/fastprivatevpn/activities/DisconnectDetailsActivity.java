/*
 * Screen shown after a VPN disconnect, summarising the last session. It reads the country, IP and
 * speeds from intent extras, picks a flag by country name, may offer a rating dialog, and loads a
 * native ad when a network is up. An interstitial is requested on entry and again on back. The
 * actual back navigation waits for the onFinished callback. MainActivity.coveringScreen is 3 while
 * this screen lives and goes back to 0 on destroy.
 */
package com.sellanor.vpnproxy.fastprivatevpn.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import ads.InterstitialManager;
import ads.RatingDialog;
import ads.callbacks.DisconnectBannerListener;
import ads.callbacks.DisconnectNativeAdListener;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class DisconnectDetailsActivity extends AppCompatActivity implements InterstitialManager.ShowListener{

    public ImageView backArrow,flagImage=null;
    public int screenHeight;
    public int randomValue;
    public FrameLayout tempAdsLayout;
    public String countryName, uploadText, downloadText, ipText, flagName;
    public TextView countryNameView, ipAddressView, downloadSpeedView, uploadSpeedView;
    public NativeAd nativeAd;
    public Space spaceView;
    public FrameLayout googleAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disconnect_details);

        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        // Logs the three stack frames at indices 2 to 4 to show which path launched this screen.
        for (int i=2;i<5;i++)
            Log.d(">>>>>>>.",i+" : "+stacks[i].toString());

        Log.d(">>>>------", "oncreate_disconnect_info_act");
        BaseApplication.analytics.logEvent("" + "oncreate_disconnect_info_act", BaseApplication.launchBundle);

        // The last argument is false here, whereas onBackPressed passes true and finishes only
        // through onFinished.
        InterstitialManager.showInterstitial(this,"discone_act",this,false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // XOR toggles the light status bar flag: a set flag is cleared and a clear one is set.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.background_color));
        }

        // Stays 3 for this screen's lifetime; onDestroy resets it to 0.
        MainActivity.coveringScreen = 3;
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        flagImage = (ImageView) findViewById(R.id.contryflag);
        countryNameView = (TextView) findViewById(R.id.contry_name);
        ipAddressView = (TextView) findViewById(R.id.ip_address);
        downloadSpeedView = (TextView) findViewById(R.id.download_speed);
        uploadSpeedView = (TextView) findViewById(R.id.upload_speed);

        Random random = new Random();
         // nextInt(2) yields 0 or 1, so the rating branch is considered about half the time.
         randomValue = random.nextInt(2)+0;
        Log.e("kkkk....","..........random............."+randomValue);



        if(randomValue == 0){
            // The dialog is skipped once the stored "rating" preference is 1, and the static
            // ratingShown flag limits it to once per process.
            if(PreferenceManager.getDefaultSharedPreferences(this).getInt("rating", 0) != 1){
                if(!SplashActivity.ratingShown){
                    SplashActivity.ratingShown = true;
                    RatingDialog ratingDialog = new RatingDialog(this);
                    ratingDialog.show();
                }
            }
        }

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenHeight = displayMetrics.heightPixels;

        tempAdsLayout = findViewById(R.id.temp_ads);
        spaceView = findViewById(R.id.space);
        NativeAdLayout nativeAdLayout = findViewById(R.id.big_native_facebook);
        googleAdLayout = findViewById(R.id.big_native_google);
        ViewGroup.LayoutParams params = spaceView.getLayoutParams();
        // The spacer is one fifth of the screen height; for example, 1920 px gives 384 px.
        params.height = screenHeight/5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(params);

        boolean connected = false;
        // Any exception while querying connectivity leaves connected false, so no ad is requested.
        try {
            ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();
            // Counts as connected only with an active network that is both available and
            // connected; a null network means offline.
            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                // connected to the internet
                connected = true;
            } else {
                connected = false;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        // The placeholder layout is shown before loading, and both listeners get this activity to
        // fill or update it when the ad arrives or fails.
        if (connected){
            tempAdsLayout.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialManager.nativeAdUnitId);
            builder.forNativeAd(new DisconnectNativeAdListener(this));
            AdLoader adLoader = builder.withAdListener(new DisconnectBannerListener(this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }


        countryName = getIntent().getStringExtra("countryname");
        flagName = getIntent().getStringExtra("contryflag");
        uploadText = getIntent().getStringExtra("upload");
        downloadText = getIntent().getStringExtra("download");
        ipText = getIntent().getStringExtra("ip");

        countryNameView.setText(countryName);
        uploadSpeedView.setText(uploadText);
        downloadSpeedView.setText(downloadText);
        ipAddressView.setText(ipText);



        // The countryname extra must be present because contains is called on it. The first listed
        // country found as a substring wins, and no match keeps the layout's default image.
        flagName = countryName;
        if (flagName.contains("Germany")){
            flagImage.setImageResource(R.drawable.ic_flag_de);
        }else if (flagName.contains("Singapore")){
            flagImage.setImageResource(R.drawable.ic_flag_sg);
        }else if (flagName.contains("United Kingdom")){
            flagImage.setImageResource(R.drawable.ic_flag_gb);
        }else if (flagName.contains("Canada")){
            flagImage.setImageResource(R.drawable.ic_flag_ca);
        }else if (flagName.contains("United States")){
            flagImage.setImageResource(R.drawable.ic_flag_us);
        }else if (flagName.contains("Netherlands")){
            flagImage.setImageResource(R.drawable.ic_flag_nl);
        }else if (flagName.contains("Australia")){
            flagImage.setImageResource(R.drawable.ic_flag_au);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.coveringScreen = 0;
    }

    @Override
    public void onBackPressed() {
        // Back press only requests the interstitial; leaving the screen happens later in
        // onFinished.
        InterstitialManager.showInterstitial(this,"discone_act",this,true);


    }

    @Override
    public void onFinished() {
        // Calls the superclass directly, so the overridden onBackPressed and its interstitial
        // request are not re-entered.
        super.onBackPressed();
    }
}
