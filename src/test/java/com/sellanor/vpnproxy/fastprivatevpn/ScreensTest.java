/*
 * Tests that click through the main screen's drawer, back handling and exit dialog, the settings
 * and detail screens, the rating dialog and the in-app update path, and assert on the intents and
 * dialogs that result. main() starts a fresh backend, binds VPNService and waits for the server
 * list, and the backend is stopped after each test. Started intents are read with
 * getNextStartedActivity, which removes each one as it is returned, so every click is checked
 * right after it happens. Drawer steps go through frames(), which moves the drawer by hand.
 */
package com.sellanor.vpnproxy.fastprivatevpn;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ads.InterstitialManager;
import ads.RatingDialog;
import ads.callbacks.ReviewFlowSuccessListener;
import ads.databinding.MainBinding;
import app.fragment.main.MainFragment;
import backend.BackendServer;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.sellanor.vpnproxy.fastprivatevpn.activities.DisconnectDetailsActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.ServerConnectdActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.SettingsActivity;
import com.sellanor.vpnproxy.fastprivatevpn.database.ServersDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Drawer, back and exit dialog, settings and detail screens, rating dialog and the in-app update. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * The privacy link that both the drawer row and the settings row must open.
     */
    private static final String PRIVACY = "http://privacy-policy.example";
    /**
     * Set by main() and stopped after each test; it stays null in tests that never call main().
     */
    private BackendServer backend;

    @Before
    public void reset() {
        // Every static field kept by the main screen and the interstitial is reset, because it
        // would otherwise carry over from an earlier test in the same process.
        ServersDatabase.instance = null;
        MainFragment.allServers = null;
        MainActivity.coveringScreen = 0;
        InterstitialManager.interstitialAd = null;
        InterstitialManager.showListener = null;
        // The chained assignment sets all three flags to false.
        InterstitialManager.loaded = InterstitialManager.loadFailed = InterstitialManager.callbackPending = false;
        InterstitialManager.adShowing = InterstitialManager.counting = false;
        InterstitialManager.showCount = 0;
    }

    @After
    public void stopBackend() {
        // Null-checked because only tests that call main() start a backend.
        if (backend != null) backend.stop();
    }

    /** Job 5: every drawer row acts and closes the drawer. */
    @Test
    public void drawerRowsActAndCloseTheDrawer() throws Exception {
        MainActivity main = main();
        String name = main.getString(R.string.app_name);
        // Share opens a chooser; chosen() unwraps the ACTION_SEND intent inside it.
        Intent send = chosen(drawerRow(main, R.id.v_share));
        assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the app name, a space, the share text, a blank line, then the store link for
        // this package.
        assertEquals(name + " " + main.getString(R.string.shareustext) + "\n\n" + STORE + main.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(SettingsActivity.class.getName(), drawerRow(main, R.id.v_setting).getComponent().getClassName());
        assertEquals(STORE + main.getPackageName(), drawerRow(main, R.id.v_rate).getDataString());
        assertEquals(PRIVACY, drawerRow(main, R.id.v_privacy).getDataString());
        // Select server starts no activity; it shows the fragment's server list instead.
        assertNull(drawerRow(main, R.id.v_select_server));
        assertTrue(main.mainFragment.serversVisible);
        assertEquals(View.VISIBLE, MainFragment.bindingOf(main.mainFragment).serversLayout.getVisibility());
    }

    /** Job 6: back closes the drawer, else hides the server list, else shows the exit dialog and its buttons act. */
    @Test
    public void backClosesDrawerThenServerListThenShowsExitDialog() throws Exception {
        MainActivity main = main();
        // getBinding is cast to MainBinding to reach the drawer.
        DrawerLayout drawer = ((MainBinding) main.getBinding()).drawerLayout;
        drawer.openDrawer(GravityCompat.START);
        // The frames let the open animation finish before back is pressed.
        frames(drawer);
        back(main);
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Showing the list sets up the second back step.
        main.mainFragment.showServers();
        back(main);
        assertFalse(main.mainFragment.serversVisible);
        assertEquals(View.GONE, MainFragment.bindingOf(main.mainFragment).serversLayout.getVisibility());
        assertFalse(main.exitDialog.isShowing());

        back(main);
        assertTrue(main.exitDialog.isShowing());
        // The exit dialog's native ad is the first child of its container, and its headline must
        // match the ad the main screen loaded.
        NativeAdView ad = (NativeAdView) ((ViewGroup) main.exitDialog.findViewById(R.id.big_native_google)).getChildAt(0);
        assertEquals(main.nativeAd.getHeadline(), ((TextView) ad.getHeadlineView()).getText().toString());
        main.exitDialog.findViewById(R.id.rateus).performClick();
        assertFalse(main.exitDialog.isShowing());
        // The dialog's rate button opens the market scheme, not the web link the drawer uses, and
        // it dismisses the dialog.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        back(main);
        // No only dismisses the dialog; exit, below, finishes the activity.
        main.exitDialog.findViewById(R.id.btnno).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());
        back(main);
        main.exitDialog.findViewById(R.id.btnexit).performClick();
        assertTrue(main.isFinishing());
    }

    /** Job 7: settings rows act; settings, connected and disconnected screens leave only through the interstitial. */
    @Test
    public void settingsRowsActAndScreensFinishThroughTheInterstitial() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.share).performClick();
        assertTrue(chosen(shadowOf(settings).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("\n\n" + STORE + settings.getPackageName()));
        settings.findViewById(R.id.rate).performClick();
        assertEquals(STORE + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.privacy).performClick();
        assertEquals(PRIVACY, shadowOf(settings).getNextStartedActivity().getDataString());

        // An interstitial is loaded and idled to readiness before back is pressed.
        InterstitialManager.loadInterstitial(settings);
        idle();
        settings.onBackPressed();
        // Right after back the activity is not finishing yet; finishing comes only after the
        // looper runs the interstitial's flow.
        assertFalse("waits for the interstitial", settings.isFinishing());
        idle();
        assertTrue(settings.isFinishing());

        Intent connected = new Intent().putExtra("contry_name", "Germany").putExtra("contry_flag", "Germany")
                .putExtra("contry_ip", "10.0.0.1");
        Intent disconnected = new Intent().putExtra("countryname", "Canada").putExtra("contryflag", "Canada")
                .putExtra("upload", "1 KB").putExtra("download", "2 KB").putExtra("ip", "10.0.0.2");
        // Each detail screen gets the extras it reads and must be finishing after back plus one
        // idle.
        for (Activity screen : new Activity[]{
                Robolectric.buildActivity(ServerConnectdActivity.class, connected).setup().get(),
                Robolectric.buildActivity(DisconnectDetailsActivity.class, disconnected).setup().get()}) {
            back(screen);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    /** Job 8: the rating dialog's stars, OK (counts and opens the store), Not now and Share. */
    @Test
    public void ratingDialogStarsOkNotNowAndShare() {
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host);
        // With 2 stored, the dialog opens with three stars filled, and OK raises the stored value
        // to 3 whichever star was picked.
        prefs.edit().putInt("rating", 2).commit();
        RatingDialog dialog = new RatingDialog(host);
        dialog.show();
        assertStars(dialog, 3);
        // A star click fills every star up to and including it and empties the ones after it.
        dialog.findViewById(R.id.rate_5).performClick();
        assertStars(dialog, 5);
        dialog.findViewById(R.id.rate_1).performClick();
        assertStars(dialog, 1);
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(3, prefs.getInt("rating", 0));
        assertEquals("market://details?id=" + host.getPackageName(), shadowOf(host).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        RatingDialog again = new RatingDialog(host);
        again.show();
        again.findViewById(R.id.btn_share).performClick();
        // Share opens a chooser but leaves the dialog open; only Not now closes it here.
        assertTrue(chosen(shadowOf(host).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(STORE + host.getPackageName()));
        assertTrue(again.isShowing());
        again.findViewById(R.id.btn_not_now).performClick();
        assertFalse(again.isShowing());
    }

    /** Job 9, first half: an available immediate update (the library's own test double builds it) starts the flow with request 63. */
    @Test
    public void availableImmediateUpdateStartsTheFlowWithRequest63() throws Exception {
        MainActivity main = main();
        // Play Core's FakeAppUpdateManager reports version code 2 as available for an immediate
        // update.
        FakeAppUpdateManager store = new FakeAppUpdateManager(main);
        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        // The listener is given the fake's AppUpdateInfo directly, without a store lookup.
        new ReviewFlowSuccessListener(main).onSuccess(store.getAppUpdateInfo().getResult());
        // The flow starts through an IntentSender, and its request code must be 63, the code
        // onActivityResult matches below.
        assertEquals(63, shadowOf(main).getLastIntentSenderRequest().requestCode);
    }

    /** Job 9, second half: an update flow that does not end OK asks for the update; its OK checks again. */
    @Test
    public void refusedUpdateShowsUpdateRequiredDialogWhoseOkChecksAgain() throws Exception {
        MainActivity main = main();
        // Result OK for request 63 shows no dialog.
        main.onActivityResult(63, Activity.RESULT_OK, null);
        assertNull(ShadowDialog.getLatestDialog());
        // A cancelled result shows the update-required AlertDialog.
        main.onActivityResult(63, Activity.RESULT_CANCELED, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.update_required), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // Log lines under the PlayCore tag count store requests; the count is taken before the
        // click so that only new requests are compared.
        int checks = ShadowLog.getLogsForTag("PlayCore").size();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue("checkForAppUpdate asked the store again", ShadowLog.getLogsForTag("PlayCore").size() > checks);
    }

    /**
     * Each call starts a new backend and overwrites the field, so a test calls it once.
     */
    private MainActivity main() throws Exception {
        backend = Host.startBackend();
        Host.bindVpnService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait's result is asserted, so a backend that never answers fails here rather than in
        // a later assertion.
        assertTrue(Host.await(() -> !main.mainFragment.serversAdapter.servers.isEmpty()));
        return main;
    }

    /**
     * Opens the drawer, clicks a row, checks that the drawer closed, and returns the intent that
     * was started, or null if the row started none.
     */
    private static Intent drawerRow(MainActivity main, int row) {
        DrawerLayout drawer = ((MainBinding) main.getBinding()).drawerLayout;
        drawer.openDrawer(GravityCompat.START);
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.findViewById(row).performClick();
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(main).getNextStartedActivity();
    }

    /** The display's frames: the drawer slides only in computeScroll, which Robolectric never draws to call. */
    private static void frames(DrawerLayout drawer) {
        // Sixty steps of 16 ms give about one second of animation, and each step advances the
        // looper clock and moves the drawer once.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        // A final idle runs any callbacks the drawer posted when it settled.
        idle();
    }

    /**
     * Unwraps the chooser's target and checks that it is a plain send.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static void assertStars(RatingDialog dialog, int filled) {
        // Star ids in order, so index i is star i + 1.
        int[] stars = {R.id.rate_1, R.id.rate_2, R.id.rate_3, R.id.rate_4, R.id.rate_5};
        for (int i = 0; i < stars.length; i++) {
            ImageView star = dialog.findViewById(stars[i]);
            // Filled stars use favorite2 and empty ones use favorite; Robolectric records which
            // resource each drawable was created from.
            assertEquals("star " + (i + 1), i < filled ? R.drawable.favorite2 : R.drawable.favorite,
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Back followed by an idle, so any posted dismissal or finish is done before the assertions.
     */
    private static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
