/*
 * Runs the main screen: it sets up a toolbar with a drawer toggle, click handlers for the side
 * menu, a prebuilt exit dialog and the MainFragment hosted in fragment_container. activeFragment
 * is the shared state here: onCreate sets it, onSaveInstanceState stores it under
 * "saved_fragment", and onCreate restores it from that key when the activity is recreated. The
 * back key first closes the drawer, then hides the server list, and otherwise requests an
 * "exit_dialog" interstitial. onFinished, the InterstitialManager callback, shows the exit dialog.
 * The dialog's native ad is requested only when a connected network is found during onCreate.
 */
package com.sellanor.vpnproxy.fastprivatevpn.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import ads.InterstitialManager;
import app.base.BaseActivity;
import app.base.BaseFragmentMarker;
import ads.databinding.MainBinding;
import app.fragment.main.MainFragment;
import ads.callbacks.DismissDialogClickListener;
import ads.callbacks.DrawerToggleProvider;
import ads.callbacks.EmptyClickListener;
import ads.callbacks.ExitConfirmClickListener;
import ads.callbacks.MainActivityInitAction;
import ads.callbacks.MainExitAdListener;
import ads.callbacks.MainNativeAdListener;
import ads.callbacks.MainServerClickListener;
import ads.callbacks.PrivacyClickListener;
import ads.callbacks.RateAppClickListener;
import ads.callbacks.RateDialogClickListener;
import ads.callbacks.ReviewFlowSuccessListener;
import ads.callbacks.ReviewManagerProvider;
import ads.callbacks.SettingsClickListener;
import ads.callbacks.ShareClickListener;
import app.ui.common.AlternateActionClickListener;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity implements InterstitialManager.ShowListener {
    /**
     * The screen over the main screen: 0 none, 1 settings, 3 disconnect details, 4 the server list.
     */
    public static int coveringScreen;

    /**
     * Created on the first getValue call, in checkForAppUpdate, and cast there to
     * AppUpdateManager.
     */
    public final Lazy appUpdateManager = LazyKt.lazy(new ReviewManagerProvider(this));
    /**
     * Starts as a MainFragment that was never added to a FragmentManager; onCreate replaces it on
     * both the fresh and the restore path.
     */
    public BaseFragmentMarker activeFragment = new MainFragment(this);

    public RelativeLayout appBarLayout;
    public RelativeLayout selectServerView;
    public RelativeLayout rateView;
    public RelativeLayout shareView;
    public RelativeLayout moreAppsView;
    public RelativeLayout settingView;
    public RelativeLayout privacyView;
    public Dialog exitDialog;
    public MainFragment mainFragment;
    public LinearLayout adsContainer;
    public TextView exitButton;
    public TextView noButton;

    /**
     * Display height in pixels, read in onCreate and used only to size the exit dialog's spacer.
     */
    public int screenHeight;

    public NativeAd nativeAd;

    public FrameLayout tempAdsLayout;
    public Space space;
    public FrameLayout googleNativeFrame;
    public TextView rateUsButton;

    public final Lazy drawerToggle = LazyKt.lazy(new DrawerToggleProvider(this));

    @Override
    public void onFinished() {
        // exitDialog is null until onCreate builds it, so a call before that does nothing; the
        // isShowing check stops a second show of a dialog that is already open.
        Dialog dialog = exitDialog;
        if (dialog != null && !dialog.isShowing()) {
            this.exitDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NetworkInfo activeNetworkInfo;
        // MainFragment has no empty constructor, so a recreated activity builds the restored one itself.
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                if (!className.equals(MainFragment.class.getName())) {
                    return super.instantiate(classLoader, className);
                }
                return mainFragment = new MainFragment(MainActivity.this);
            }
        });
        super.onCreate(bundle);

        if (Build.VERSION.SDK_INT >= 23) {
            // XOR flips the light status bar flag instead of setting it: a window that already had
            // the flag has it cleared, and one without it gets it.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.background_color));
        }

        // Logs stack frames 2 to 4 under a debug tag to show which calls led into onCreate; it
        // needs at least five frames.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>.", i + " : " + stackTrace[i].toString());
        }
        // Passes false here, while the exit path in onBackPressed passes true with "exit_dialog".
        InterstitialManager.showInterstitial(this, "main_act", this, false);
        checkForAppUpdate();
        this.appBarLayout = ((MainBinding) getBinding()).appBarLayout;
        Toolbar toolbar = ((MainBinding) getBinding()).toolbar;
        setSupportActionBar(toolbar);
        DrawerLayout toggleDrawer = ((MainBinding) getBinding()).drawerLayout;
        Toolbar toggleToolbar = ((MainBinding) getBinding()).toolbar;
        // Passing the toolbar links the toggle to the toolbar's navigation button; the two string
        // ids are the accessibility labels for the open and close states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, toggleDrawer, toggleToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        DrawerLayout drawerLayout = ((MainBinding) getBinding()).drawerLayout;
        // register the toggle as a drawer listener
        drawerLayout.addDrawerListener(toggle);
        // sync the toggle indicator with the current drawer state
        toggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Replaces the toggle's indicator with the ic_hamburger drawable.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_hamburger);
        this.selectServerView = (RelativeLayout) findViewById(R.id.v_select_server);
        this.shareView = (RelativeLayout) findViewById(R.id.v_share);
        this.settingView = (RelativeLayout) findViewById(R.id.v_setting);
        this.rateView = (RelativeLayout) findViewById(R.id.v_rate);
        this.privacyView = (RelativeLayout) findViewById(R.id.v_privacy);
        this.moreAppsView = (RelativeLayout) findViewById(R.id.v_more_app);
        NavigationView navigationView = ((MainBinding) getBinding()).navView;
        // Clears the checked state of every navigation menu item, so no entry starts out shown as
        // selected.
        for (int i3 = 0; i3 < navigationView.getMenu().size(); i3++) {
            navigationView.getMenu().getItem(i3).setChecked(false);
        }
        // Each side-menu row gets a handler built with this activity; the rows are found by id in
        // the inflated layout and are not fields of the binding.
        this.selectServerView.setOnClickListener(new MainServerClickListener(this));

        moreAppsView.setOnClickListener(new EmptyClickListener(this));

        this.shareView.setOnClickListener(new ShareClickListener(this));

        this.settingView.setOnClickListener(new SettingsClickListener(this));

        this.rateView.setOnClickListener(new RateAppClickListener(this));

        this.privacyView.setOnClickListener(new PrivacyClickListener(this));


        // The exit dialog is built once here and reused by every onFinished call; its views are
        // looked up inside the dialog, not the activity.
        this.exitDialog = new Dialog(this, R.style.Custom_Dialog);
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setContentView(R.layout.exit_dialog);
        // A ColorDrawable of 0 is fully transparent, so only the exit_dialog layout's own
        // background shows.
        this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (Build.VERSION.SDK_INT >= 23) {
            this.exitDialog.getWindow().getDecorView().setSystemUiVisibility(this.exitDialog.getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.exitDialog.getWindow().setStatusBarColor(this.exitDialog.getContext().getResources().getColor(R.color.background_color));
        }
        // With both cancel paths off, neither Back nor a touch outside closes the dialog, so it
        // stays open until code dismisses it.
        this.exitDialog.setCanceledOnTouchOutside(false);
        this.exitDialog.setCancelable(false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.tempAdsLayout = (FrameLayout) this.exitDialog.findViewById(R.id.temp_ads);
        this.space = (Space) this.exitDialog.findViewById(R.id.space);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) this.exitDialog.findViewById(R.id.big_native_facebook);
        this.googleNativeFrame = (FrameLayout) this.exitDialog.findViewById(R.id.big_native_google);
        this.adsContainer = (LinearLayout) this.exitDialog.findViewById(R.id.ads);
        ViewGroup.LayoutParams layoutParams = this.space.getLayoutParams();
        // The spacer is one fifth of the screen height, for example 2400 px gives 480 px; a width
        // of -1 is MATCH_PARENT.
        layoutParams.height = this.screenHeight / 5;
        layoutParams.width = -1;
        this.space.setLayoutParams(layoutParams);
        int i;
        try {
            // i becomes 1 only when an active network exists and is both available and connected;
            // no active network (null) or any exception counts as 0.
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
        // Online, the ad area is shown and a native ad is requested with the exit ad unit id;
        // offline, the area is hidden and no request is made.
        if (i != 0) {
            this.tempAdsLayout.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialManager.exitNativeAdUnitId);
            builder.forNativeAd(new MainNativeAdListener(this));
            builder.withAdListener(new MainExitAdListener(this)).build().loadAd(new AdRequest.Builder().build());
        } else {
            this.tempAdsLayout.setVisibility(View.GONE);
        }

        this.exitButton = (TextView) this.exitDialog.findViewById(R.id.btnexit);
        this.noButton = (TextView) this.exitDialog.findViewById(R.id.btnno);
        this.rateUsButton = (TextView) this.exitDialog.findViewById(R.id.rateus);

        // The three dialog buttons get their handlers after the ad request starts; the order does
        // not matter because nothing is shown yet.
        this.rateUsButton.setOnClickListener(new RateDialogClickListener(this));

        this.exitButton.setOnClickListener(new ExitConfirmClickListener(this));

        this.noButton.setOnClickListener(new DismissDialogClickListener(this));

        Log.d(">>>>------", "oncreate__MainActivity");
        Bundle bundle2 = new Bundle();
        // Logs the analytics event with an empty bundle.
        BaseApplication.analytics.logEvent("oncreate_MainActivity", bundle2);
        Fragment savedFragment = null;
        // A null bundle means a fresh start: a new MainFragment becomes both mainFragment and
        // activeFragment and is added under its own tag. The return skips the restore path below.
        if (bundle == null) {
            Log.d("firebase_log---", "FreeVPN__MainActivity_addMainFragment");
            FragmentManager supportFragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
            MainFragment mainFragment = new MainFragment(this);
            this.mainFragment = mainFragment;
            this.activeFragment = mainFragment;
            transaction.add(R.id.fragment_container, mainFragment, mainFragment.tag);
            // add the transaction to the back stack without a name
            transaction.addToBackStack(null);

            transaction.commit();
            return;
        }

        // Restore path: the key was written by onSaveInstanceState through putFragment. If the key
        // is present but the fragment manager cannot find it, this throws IllegalStateException.
        // If the key is absent, savedFragment stays null and checkNotNullParameter throws instead.
        FragmentManager supportFragmentManager2 = getSupportFragmentManager();
        String string = bundle.getString("saved_fragment");
        if (string != null) {
            savedFragment = supportFragmentManager2.getFragment(bundle, "saved_fragment");
            if (savedFragment == null) {
                throw new IllegalStateException("Fragment no longer exists for key saved_fragment: unique id " + string);
            }
        }
        BaseFragmentMarker baseFragmentMarker = (BaseFragmentMarker) savedFragment;
        Intrinsics.checkNotNullParameter(baseFragmentMarker, "newFragment");
        // Fragment.equals is identity, and activeFragment still holds the unattached initializer
        // instance, so a restored fragment is always different here and the replace always runs,
        // tagged with its toString.
        if (!Intrinsics.areEqual(this.activeFragment, baseFragmentMarker)) {
            this.activeFragment = baseFragmentMarker;
            FragmentManager supportFragmentManager3 = getSupportFragmentManager();

            FragmentTransaction transaction2 = supportFragmentManager3.beginTransaction();
            BaseFragmentMarker baseFragmentMarker2 = this.activeFragment;
            transaction2.replace(R.id.fragment_container, (Fragment) baseFragmentMarker2, baseFragmentMarker2.toString());

            transaction2.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 63 is handled here; all other codes go to the superclass. Any
        // result other than RESULT_OK shows a non-cancelable dialog whose positive button runs
        // MainActivityInitAction.
        if (requestCode != 63) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode != RESULT_OK) {
            MainActivityInitAction okAction = new MainActivityInitAction(this);

            // The negative button has no listener, so Cancel only closes the dialog.
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter(okAction, "okBtnClicked");
            new AlertDialog.Builder(this).setTitle(R.string.update_required).setMessage(R.string.update_required_message).setCancelable(false).setPositiveButton(android.R.string.ok, new AlternateActionClickListener(okAction)).setNegativeButton(android.R.string.cancel, null).show();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first, and nothing else runs.
        if (((MainBinding) getBinding()).drawerLayout.isDrawerOpen(GravityCompat.START)) {
            ((MainBinding) getBinding()).drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        Log.e("kkk...", ".............onBackPressed: ");
        // With any active fragment other than a MainFragment, the back key does nothing, since
        // super.onBackPressed is never called; so the back stack entry added in onCreate is never
        // popped by Back.
        if (!(this.activeFragment instanceof MainFragment)) {
            return;
        }
        // A visible server list is hidden first; only when it is hidden does Back request the exit
        // interstitial, which leads to onFinished and the exit dialog.
        if (!((MainFragment) this.activeFragment).serversVisible) {
            InterstitialManager.showInterstitial(this, "exit_dialog", this, true);
        } else {
            ((MainFragment) this.activeFragment).hideServers();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // putFragment needs a fragment that is currently held by this FragmentManager, so
        // activeFragment must have been added or replaced into it.
        Fragment fragment = (Fragment) this.activeFragment;
        supportFragmentManager.putFragment(bundle, "saved_fragment", fragment);
    }

    @Override
    public ViewBinding createBinding() {

        // Inflated with no parent; the root view itself is the DrawerLayout, which is why it is
        // passed twice to MainBinding.
        View inflate = getLayoutInflater().inflate((int) R.layout.activity_main, (ViewGroup) null, false);
        // i holds the id of the first required view that is not found, checked in order: toolbar,
        // fragment_container, nav_view, appbar11. For example, with no toolbar i stays
        // R.id.toolbar and that resource name goes into the exception.
        int i = R.id.toolbar;
        Toolbar toolbar = (Toolbar) inflate.findViewById(i);
        if (toolbar != null) {
            DrawerLayout drawerLayout = (DrawerLayout) inflate;
            int i2 = R.id.fragment_container;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) inflate.findViewById(i2);
            if (fragmentContainerView != null) {
                int i3 = R.id.nav_view;
                NavigationView navigationView = (NavigationView) inflate.findViewById(i3);
                if (navigationView != null) {
                    int i4 = R.id.appbar11;
                    RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(i4);
                    if (relativeLayout != null) {
                        MainBinding binding = new MainBinding(relativeLayout, drawerLayout, toolbar, drawerLayout, fragmentContainerView, navigationView);
                        Intrinsics.checkNotNullExpressionValue(binding, "ActivityMainBinding.inflate(layoutInflater)");

                        return binding;
                    }
                    i = i4;
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Asks the lazily created update manager for update info asynchronously;
     * ReviewFlowSuccessListener gets the result only on success, and a failed task has no listener
     * here.
     */
    public final void checkForAppUpdate() {
        AppUpdateManager manager = (AppUpdateManager) this.appUpdateManager.getValue();
        Intrinsics.checkNotNullExpressionValue(manager, "appUpdateManager");

        Task task = manager.getAppUpdateInfo();
        ReviewFlowSuccessListener listener = new ReviewFlowSuccessListener(this);

        task.addOnSuccessListener(listener);
    }

}
