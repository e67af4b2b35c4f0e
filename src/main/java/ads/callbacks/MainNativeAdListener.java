/*
 * Fills a new NativeAdView from the big_native_google_ads layout with each ad's icon, headline,
 * body, media and call to action. That view becomes the frame's only child, replacing any earlier
 * ad. The activity keeps only the newest ad; the previous one is destroyed first.
 */
package ads.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import util.ViewUtils;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

/**
 * Renders each loaded native ad into MainActivity's googleNativeFrame.
 */
public final class MainNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Target activity; its nativeAd, googleNativeFrame, tempAdsLayout and screenHeight fields are
     * used directly.
     */
    public final MainActivity activity;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.nativeAd != null) {
            mainActivity.nativeAd.destroy();
        }
        mainActivity.nativeAd = nativeAd;
        // The first ad hides tempAdsLayout and shows the Google container. Afterwards the
        // container is already visible.
        if (mainActivity.googleNativeFrame.getVisibility() == View.GONE) {
            mainActivity.googleNativeFrame.setVisibility(View.VISIBLE);
            mainActivity.tempAdsLayout.setVisibility(View.GONE);
        }
        NativeAdView nativeAdView = (NativeAdView) mainActivity.getLayoutInflater().inflate(R.layout.big_native_google_ads, null);
        // The view that ViewUtils.bindAssetViews returns for these ids is used as the MediaView
        // and resized below.
        MediaView mediaView = (MediaView) ViewUtils.bindAssetViews(nativeAdView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Integer division: a screenHeight of 1920 gives a media height of 384. Width -1 is
        // MATCH_PARENT, so the media spans the ad's width.
        layoutParams.height = mainActivity.screenHeight / 5;
        layoutParams.width = -1;
        ViewUtils.bindMediaView(mediaView, layoutParams, nativeAdView, mediaView, R.id.ad_call_to_action);
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // When ViewUtils.bindHeadlineAndGetBody returns null, the body view stays in the layout
        // but is hidden; the 0 passed below is View.VISIBLE.
        if (ViewUtils.bindHeadlineAndGetBody(nativeAd, (TextView) nativeAdView.getHeadlineView()) == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) ViewUtils.setBodyViewVisibility(nativeAdView, 0)).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) ViewUtils.setCallToActionViewVisibility(nativeAdView, 0)).setText(nativeAd.getCallToAction());
        }
        nativeAdView.setNativeAd(nativeAd);
        // Clearing first keeps exactly one ad view in the frame.
        mainActivity.googleNativeFrame.removeAllViews();
        mainActivity.googleNativeFrame.addView(nativeAdView);
    }

    public MainNativeAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
