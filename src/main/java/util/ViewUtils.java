/*
 * Static helpers that register a NativeAdView's asset views and toggle their visibility. Views are
 * found by id inside the ad view itself, so the ids must belong to its inflated layout. The
 * visibility helpers read back the body and call-to-action views that bindAssetViews and
 * bindMediaView registered, so those must run first.
 */
package util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The native-ad binding steps the ad listeners share, the same ones app.fragment.main.AdLoadedListener
 * writes out in line.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Registers the icon, headline and body views found by id and returns the media view found by mediaId. */
    public static MediaView bindAssetViews(NativeAdView nativeAdView, int iconId, int headlineId, int bodyId, int mediaId) {
        nativeAdView.setIconView(nativeAdView.findViewById(iconId));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(headlineId));
        nativeAdView.setBodyView(nativeAdView.findViewById(bodyId));
        // findViewById gives null for an unknown id, which the cast passes through; a view of
        // another type throws ClassCastException.
        return (MediaView) nativeAdView.findViewById(mediaId);
    }

    /** Applies the layout params to mediaView, registers mediaView2 and the call-to-action view found by ctaId. */
    public static void bindMediaView(MediaView mediaView, ViewGroup.LayoutParams layoutParams, NativeAdView nativeAdView, MediaView mediaView2, int ctaId) {
        // The params go to mediaView while mediaView2 is the view registered with the ad; a caller
        // may pass the same view for both.
        mediaView.setLayoutParams(layoutParams);
        nativeAdView.setMediaView(mediaView2);
        nativeAdView.setCallToActionView(nativeAdView.findViewById(ctaId));
    }

    /** Shows the ad's headline and returns its body. */
    public static String bindHeadlineAndGetBody(NativeAd nativeAd, TextView headlineView) {
        headlineView.setText(nativeAd.getHeadline());
        return nativeAd.getBody();
    }

    /**
     * Returns the view it changed, so a caller can keep working on it.
     */
    public static View setBodyViewVisibility(NativeAdView nativeAdView, int visibility) {
        nativeAdView.getBodyView().setVisibility(visibility);
        return nativeAdView.getBodyView();
    }

    public static View setCallToActionViewVisibility(NativeAdView nativeAdView, int visibility) {
        nativeAdView.getCallToActionView().setVisibility(visibility);
        return nativeAdView.getCallToActionView();
    }
}
