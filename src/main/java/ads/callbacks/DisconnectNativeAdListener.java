/*
 * Renders each native ad loaded for DisconnectDetailsActivity into its googleAdLayout, using the
 * big_native_google_ads layout. Every callback destroys and replaces the activity's previous ad,
 * and swaps tempAdsLayout for the ad container on the first ad. It then fills the ad view's
 * assets, hiding those the ad lacks, and puts the view in the container in place of whatever was
 * there.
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
import com.sellanor.vpnproxy.fastprivatevpn.activities.DisconnectDetailsActivity;

public final class DisconnectNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Activity whose public nativeAd, layouts and screenHeight this listener reads and writes.
     */
    public final DisconnectDetailsActivity activity;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        DisconnectDetailsActivity disconnectDetailsActivity = this.activity;
        // The previous ad is destroyed before its reference is overwritten, so the replaced ad's
        // resources are released.
        if (disconnectDetailsActivity.nativeAd != null) {
            disconnectDetailsActivity.nativeAd.destroy();
        }
        disconnectDetailsActivity.nativeAd = nativeAd;
        if (disconnectDetailsActivity.googleAdLayout.getVisibility() == View.GONE) {
            disconnectDetailsActivity.googleAdLayout.setVisibility(View.VISIBLE);
            disconnectDetailsActivity.tempAdsLayout.setVisibility(View.GONE);
        }
        NativeAdView nativeAdView = (NativeAdView) disconnectDetailsActivity.getLayoutInflater().inflate(R.layout.big_native_google_ads, null);
        MediaView mediaView = (MediaView) ViewUtils.bindAssetViews(nativeAdView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Media height is a fifth of the screen height, for example 2000 / 5 = 400 with integer
        // division; width -1 is MATCH_PARENT.
        layoutParams.height = disconnectDetailsActivity.screenHeight / 5;
        layoutParams.width = -1;
        ViewUtils.bindMediaView(mediaView, layoutParams, nativeAdView, mediaView, R.id.ad_call_to_action);
        // A missing icon is set to GONE so it takes no space; a missing body or call to action
        // below is set to INVISIBLE and keeps its space.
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
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) ViewUtils.setCallToActionViewVisibility(nativeAdView, 0)).setText(nativeAd.getCallToAction());
        }
        // The ad is linked to its view only after the assets are filled in, and before the view is
        // added to the screen.
        nativeAdView.setNativeAd(nativeAd);
        disconnectDetailsActivity.googleAdLayout.removeAllViews();
        disconnectDetailsActivity.googleAdLayout.addView(nativeAdView);
    }

    public DisconnectNativeAdListener(DisconnectDetailsActivity disconnectDetailsActivity) {
        this.activity = disconnectDetailsActivity;
    }
}
