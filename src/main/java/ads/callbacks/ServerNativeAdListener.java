/*
 * Handles each native ad loaded for ServerConnectdActivity the same way on every call. It destroys
 * the ad the activity held and stores the new one. If the frame is still GONE, it reveals
 * googleNativeFrame in place of tempAdsLayout. It then fills a big_native_google_ads view and
 * replaces the frame's content with it.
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
import com.sellanor.vpnproxy.fastprivatevpn.activities.ServerConnectdActivity;

/**
 * Renders each loaded native ad into ServerConnectdActivity's googleNativeFrame.
 */
public final class ServerNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Activity whose public fields hold the current ad, the two containers and screenHeight.
     */
    public final ServerConnectdActivity activity;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ServerConnectdActivity serverConnectdActivity = this.activity;
        // Null on the first load; later loads destroy the ad being replaced before dropping the
        // reference.
        if (serverConnectdActivity.nativeAd != null) {
            serverConnectdActivity.nativeAd.destroy();
        }
        serverConnectdActivity.nativeAd = nativeAd;
        if (serverConnectdActivity.googleNativeFrame.getVisibility() == View.GONE) {
            serverConnectdActivity.googleNativeFrame.setVisibility(View.VISIBLE);
            serverConnectdActivity.tempAdsLayout.setVisibility(View.GONE);
        }
        NativeAdView nativeAdView = (NativeAdView) serverConnectdActivity.getLayoutInflater().inflate(R.layout.big_native_google_ads, null);
        MediaView mediaView = (MediaView) ViewUtils.bindAssetViews(nativeAdView, R.id.ad_app_icon, R.id.ad_headline, R.id.ad_body, R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // One fifth of the screen height, rounded down, so 2400 gives 480; width -1 means
        // MATCH_PARENT.
        layoutParams.height = serverConnectdActivity.screenHeight / 5;
        layoutParams.width = -1;
        ViewUtils.bindMediaView(mediaView, layoutParams, nativeAdView, mediaView, R.id.ad_call_to_action);
        // A missing icon collapses with GONE. The body and call to action use INVISIBLE so the
        // layout keeps its shape, and the 0 passed to the ViewUtils setters is View.VISIBLE.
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
        // Registers the filled view with the ad; the frame is then emptied so only this view
        // remains in it.
        nativeAdView.setNativeAd(nativeAd);
        serverConnectdActivity.googleNativeFrame.removeAllViews();
        serverConnectdActivity.googleNativeFrame.addView(nativeAdView);
    }

    public ServerNativeAdListener(ServerConnectdActivity serverConnectdActivity) {
        this.activity = serverConnectdActivity;
    }
}
