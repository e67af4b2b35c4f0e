/*
 * Shows a loaded native ad inside the disconnect dialog that ConnectButtonClickListener builds.
 * The ad loader calls onNativeAdLoaded with each new ad. The method frees the ad held before and
 * stores the new one on the fragment. It then inflates a fresh ad layout, binds the ad's icon,
 * headline, body, media and call to action into it, and swaps it into adFrame. It relies on
 * adFrame, tempAdsLayout and screenHeight being set on the fragment before the load begins.
 */
package app.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sellanor.vpnproxy.fastprivatevpn.R;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainFragment fragment;

    public AdLoadedListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        MainFragment fragment = this.fragment;
        // The previous ad is destroyed before its reference is overwritten, because once the field
        // is replaced nothing here can reach it to release it.
        NativeAd oldNativeAd = fragment.nativeAd;
        if (oldNativeAd != null) {
            oldNativeAd.destroy();
        }
        fragment.nativeAd = nativeAd;
        // Only the first ad to arrive shows the ad frame and hides the placeholder.
        // Later ads leave visibility as it is.
        if (fragment.adFrame.getVisibility() == View.GONE) {
            fragment.adFrame.setVisibility(View.VISIBLE);
            fragment.tempAdsLayout.setVisibility(View.GONE);
        }
        View inflate = fragment.getLayoutInflater().inflate(R.layout.big_native_google_ads, null);
        NativeAdView nativeAdView = (NativeAdView) inflate;
        NativeAdView nativeAdView2 = (NativeAdView) inflate;
        // Each asset view is registered with NativeAdView so the ads SDK knows which child view
        // shows which asset and can attribute clicks to them.
        nativeAdView2.setIconView(nativeAdView2.findViewById(R.id.ad_app_icon));
        nativeAdView2.setHeadlineView(nativeAdView2.findViewById(R.id.ad_headline));
        nativeAdView2.setBodyView(nativeAdView2.findViewById(R.id.ad_body));
        MediaView mediaView = (MediaView) nativeAdView2.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // The media view is a fifth of the screen height: 2400 px gives 480 px. -1 is MATCH_PARENT.
        layoutParams.height = fragment.screenHeight / 5;
        layoutParams.width = -1;
        mediaView.setLayoutParams(layoutParams);
        nativeAdView2.setMediaView(mediaView);
        nativeAdView2.setCallToActionView(nativeAdView2.findViewById(R.id.ad_call_to_action));
        // A missing icon collapses its view with GONE, while a missing body or call to action
        // below uses INVISIBLE and keeps its space, so the rest of the layout does not shift.
        if (nativeAd.getIcon() == null) {
            View iconView = nativeAdView.getIconView();
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            View iconView = nativeAdView.getIconView();
            iconView.setVisibility(View.VISIBLE);
        }
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            View bodyView = nativeAdView.getBodyView();
            bodyView.setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            View callToActionView = nativeAdView.getCallToActionView();
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // setNativeAd comes after every asset view is registered and filled, so the SDK binds the
        // ad to the finished views.
        nativeAdView.setNativeAd(nativeAd);
        // Clearing first keeps only one ad view in the frame when several ads arrive in turn.
        fragment.adFrame.removeAllViews();
        fragment.adFrame.addView((View) nativeAdView);
    }
}
