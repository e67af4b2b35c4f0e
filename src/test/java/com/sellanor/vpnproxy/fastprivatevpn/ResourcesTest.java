/*
 * Smoke tests that build each activity and dialog and check that it reaches the resumed or showing
 * state. open() is the shared path: full setup, then an assertion on the lifecycle state, so a
 * crash or early finish in onCreate fails with the screen's name. Dialogs are reached through the
 * user actions the app reacts to: no network at the splash, back on the main screen, the connect
 * button while connected, and a password prompt from the VPN launcher.
 */
package com.sellanor.vpnproxy.fastprivatevpn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import ads.InterstitialManager;
import ads.RatingDialog;
import app.fragment.main.MainFragment;
import com.sellanor.vpnproxy.fastprivatevpn.activities.DisconnectDetailsActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.Next_act_;
import com.sellanor.vpnproxy.fastprivatevpn.activities.ServerConnectdActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.SettingsActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.SplashActivity;
import com.sellanor.vpnproxy.fastprivatevpn.database.ServersDatabase;

import de.blinkt.openvpn.VPNLauncher;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnProfile;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Every screen and dialog opens with all the views its code looks up (their onCreate casts each one). */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Before
    public void reset() {
        // Static fields survive between tests in one process, so each one that a screen reads is
        // reset here.
        ServersDatabase.instance = null;
        InterstitialManager.interstitialAd = null;
        SplashActivity.paused = false;
    }

    private static <T extends AppCompatActivity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The message is the class's simple name, so a failure names the screen that did not
        // resume.
        assertEquals(type.getSimpleName(), Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        return activity;
    }

    private static MainActivity openMain() {
        // Opened only so its setup runs before the main screen; the returned activity is
        // discarded.
        open(Next_act_.class, null);
        Host.bindVpnService();
        MainActivity main = open(MainActivity.class, null);
        // Drains work posted during setup so the fragment can reach resumed before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(main.mainFragment.isResumed());
        return main;
    }

    @Test
    public void everyActivityOpens() {
        Context app = RuntimeEnvironment.getApplication();
        open(SplashActivity.class, null);
        open(SettingsActivity.class, null);
        open(ServerConnectdActivity.class, new Intent(app, ServerConnectdActivity.class)
                .putExtra("contry_name", "Germany").putExtra("contry_flag", "Germany").putExtra("contry_ip", "10.0.0.1"));
        open(DisconnectDetailsActivity.class, new Intent(app, DisconnectDetailsActivity.class)
                .putExtra("countryname", "Germany").putExtra("contryflag", "Germany")
                .putExtra("upload", "1 kB").putExtra("download", "2 kB").putExtra("ip", "10.0.0.1"));
        openMain();
    }

    @Test
    public void everyDialogOpens() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline, and the splash answers by showing
        // its bottom sheet.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = open(SplashActivity.class, null);
        // Advances ten seconds of looper time so the splash's delayed check runs.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue("no-internet sheet", splash.bottomSheet.isShowing());

        MainActivity main = openMain();
        // With the drawer closed and the server list hidden, back goes straight to the exit
        // dialog.
        main.onBackPressed();
        assertTrue("exit", main.exitDialog.isShowing());

        MainFragment fragment = main.mainFragment;
        // The status is set directly, so the connect button takes its connected branch without a
        // real tunnel.
        fragment.connectionStatus = ConnectionStatus.LEVEL_CONNECTED;
        MainFragment.bindingOf(fragment).connectButton.performClick();
        assertTrue("disconnect", fragment.dialog.isShowing());

        RatingDialog rating = new RatingDialog(main);
        rating.show();
        assertTrue("rating", rating.isShowing());

        // The launcher is created lazily and is given a selected profile first, which askForPW
        // expects.
        VPNLauncher<?> launcher = fragment.vpnLauncherLazy.getValue();
        launcher.mSelectedProfile = new VpnProfile("profile");
        launcher.askForPW(R.string.password);
        // Nothing here holds the password dialog, so Robolectric's record of the latest shown
        // dialog is used to find it.
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue("password", password instanceof AlertDialog && password.isShowing());
    }
}
