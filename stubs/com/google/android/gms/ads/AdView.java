package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK's banner AdView (not served; no ad server is reached):
 * loadAd answers on the main looper by showing a plain placeholder text, made from the ad unit id,
 * in the ad size. An empty ad unit id loads nothing.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A second call here replaces the id, where the SDK throws IllegalStateException because the
     * id can be set only once per view.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * This can also be set again, unlike the SDK, which allows one ad size per view.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        final String unitId = adUnitId;
        final AdSize size = adSize;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId.isEmpty()) {
                Log.w("Ads", "Banner failed to load: empty ad unit id");
                return;
            }
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad " + unitId);
            placeholder.setGravity(Gravity.CENTER);
            float density = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(placeholder, new LayoutParams(Math.round(size.getWidth() * density), Math.round(size.getHeight() * density)));
        });
    }
}
