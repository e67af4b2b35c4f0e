/*
 * Renders each native ad loaded for SettingsActivity into its bigNativeGoogleLayout. It destroys
 * any ad the activity held before storing the new one, and swaps tempAdsLayout for the Google
 * layout the first time. It then builds a big_native_google_ads view with media one fifth of
 * screenHeight high, fills or hides each asset, and leaves that view as the layout's only child.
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
import com.sellanor.vpnproxy.fastprivatevpn.activities.SettingsActivity;

public final class SettingsNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Supplies the nativeAd slot, both layouts and screenHeight.
     */
    public final SettingsActivity activity;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        SettingsActivity settingsActivity = this.activity;
        if (settingsActivity.nativeAd != null) {
            settingsActivity.nativeAd.destroy();
        }
        settingsActivity.nativeAd = nativeAd;
        // Only the first ad finds the layout GONE; later ads skip the swap because the layout is
        // already visible.
        if (settingsActivity.bigNativeGoogleLayout.getVisibility() == View.GONE) {
            settingsActivity.bigNativeGoogleLayout.setVisibility(View.VISIBLE);
            settingsActivity.tempAdsLayout.setVisibility(View.GONE);
        }
        NativeAdView nativeAdView = (NativeAdView) settingsActivity.getLayoutInflater().inflate(R.layout.big_native_google_ads, null);
        MediaView mediaView = (MediaView) ViewUtils.bindAssetViews(nativeAdView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // For example, a screenHeight of 1600 gives 320 after integer division; width -1 fills the
        // available width.
        layoutParams.height = settingsActivity.screenHeight / 5;
        layoutParams.width = -1;
        ViewUtils.bindMediaView(mediaView, layoutParams, nativeAdView, mediaView, R.id.ad_call_to_action);
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (ViewUtils.bindHeadlineAndGetBody(nativeAd, (TextView) nativeAdView.getHeadlineView()) == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) ViewUtils.setBodyViewVisibility(nativeAdView, 0)).setText(nativeAd.getBody());
        }
        // With no call to action, the button is made INVISIBLE but still takes its space;
        // otherwise it is shown with the ad's text.
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) ViewUtils.setCallToActionViewVisibility(nativeAdView, 0)).setText(nativeAd.getCallToAction());
        }
        nativeAdView.setNativeAd(nativeAd);
        // Replaces the previous ad view, so the layout holds one ad view at a time.
        settingsActivity.bigNativeGoogleLayout.removeAllViews();
        settingsActivity.bigNativeGoogleLayout.addView(nativeAdView);
    }

    public SettingsNativeAdListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
