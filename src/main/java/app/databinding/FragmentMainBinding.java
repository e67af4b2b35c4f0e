/*
 * Holds the views of the main fragment's layout as typed fields, found once so code need not look
 * them up again. Where a layout id differs from the field name, the field's comment gives the id.
 * The class only keeps references: it never inflates, shows or hides a view itself.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;

/**
 * The views of fragment_main, as MainBindingInflater finds them (layout ids in the comments).
 */
public final class FragmentMainBinding implements ViewBinding {
    public final FrameLayout bottomAds1;
    public final FrameLayout googleAdsLayout1;
    public final FrameLayout adsTemp1;
    public final NativeAdLayout facebokAdsLayout1;
    public final TextView noInternetText; // txt
    public final TextView retryButton; // reload
    public final RelativeLayout loadingServers; // animation_layout
    /**
     * A LottieAnimationView, so the loader plays an animation file rather than a static drawable.
     */
    public final LottieAnimationView connectLoader; // animation_view
    /**
     * The outermost view of the layout, returned by getRoot.
     */
    public final RelativeLayout rootView;
    public final TextView downloadSpeed; // down_sp
    public final TextView uploadSpeed; // up_sp
    public final ImageView connectButton;
    public final RelativeLayout serverSelectLayout; // currentLocationLayout
    public final ImageView flagImage; // locationFlag
    public final TextView countryName; // locationTitle
    public final RelativeLayout mainMenu;
    /**
     * A RecyclerView shows rows only after a layout manager and an adapter have been set on it.
     */
    public final RecyclerView serversList;
    public final RelativeLayout serversLayout; // serversListLayout
    public final TextView statusText; // tvLog

    /**
     * The views must be passed in the same order as the fields. Several neighbours share a type,
     * such as the TextViews and RelativeLayouts, so a swap would still compile and bind the wrong
     * view.
     */
    public FragmentMainBinding(FrameLayout bottomAds1, FrameLayout googleAdsLayout1, FrameLayout adsTemp1,
                               NativeAdLayout facebokAdsLayout1, TextView noInternetText, TextView retryButton,
                               RelativeLayout loadingServers, LottieAnimationView connectLoader,
                               RelativeLayout rootView, TextView downloadSpeed, TextView uploadSpeed,
                               ImageView connectButton, RelativeLayout serverSelectLayout, ImageView flagImage,
                               TextView countryName, RelativeLayout mainMenu, RecyclerView serversList,
                               RelativeLayout serversLayout, TextView statusText) {
        this.bottomAds1 = bottomAds1;
        this.googleAdsLayout1 = googleAdsLayout1;
        this.adsTemp1 = adsTemp1;
        this.facebokAdsLayout1 = facebokAdsLayout1;
        this.noInternetText = noInternetText;
        this.retryButton = retryButton;
        this.loadingServers = loadingServers;
        this.connectLoader = connectLoader;
        this.rootView = rootView;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.connectButton = connectButton;
        this.serverSelectLayout = serverSelectLayout;
        this.flagImage = flagImage;
        this.countryName = countryName;
        this.mainMenu = mainMenu;
        this.serversList = serversList;
        this.serversLayout = serversLayout;
        this.statusText = statusText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
