/*
 * Checks app start, the splash screen, the Next screen and the interstitial and app-open ad rules,
 * whose state lives in static fields of InterstitialManager, AppOpenManagerNew and SplashActivity.
 * reset() puts those fields back to defaults and clears the recorded analytics events before each
 * test, so event and listener counts start from zero. Time is driven through the paused main
 * looper: idling for set durations fires the splash timeout, the process lifecycle delay and the
 * ad callbacks in order. Loads and shows are observed by counting the analytics event names they
 * log.
 */
package com.sellanor.vpnproxy.fastprivatevpn;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.LinearLayout;

import ads.InterstitialManager;
import ads.common.NotificationChannelHelper;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sellanor.vpnproxy.fastprivatevpn.activities.AppOpenManagerNew;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.Next_act_;
import com.sellanor.vpnproxy.fastprivatevpn.activities.SplashActivity;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ads issue: app start, splash, Next screen, interstitial rules, app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class StartupAdsTest {
    /**
     * Remote-config keys for the six ad unit ids, in the same order as adIds() returns them.
     */
    private static final String[] KEYS = {"AppOpen_Ad", "google_inter", "google_native", "google_native_exite", "google_small_native", "google_banner"};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The network state at construction is kept so tests that go offline can put it back in
     * online().
     */
    private final ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    private final NetworkInfo online = cm.getActiveNetworkInfo();
    /**
     * The analytics instance exposes the list of logged event names; it is shared by all tests and
     * cleared in reset().
     */
    private final List<String> events = FirebaseAnalytics.getInstance(app).events;
    /**
     * Counts calls of the listener passed to showInterstitial.
     */
    private int finished;

    @Before
    public void reset() {
        events.clear();
        // Empty server values, so a test that does not set values sees no remote-config overrides.
        FirebaseRemoteConfig.getInstance().setServerValues(new HashMap<>());
        SplashActivity.paused = false;
        InterstitialManager.interstitialAd = null;
        InterstitialManager.loaded = InterstitialManager.loadFailed = InterstitialManager.callbackPending = false;
        InterstitialManager.adShowing = InterstitialManager.counting = false;
        InterstitialManager.showCount = 0;
        // A show rate of 3 means the first request shows an interstitial and after that every
        // third one.
        InterstitialManager.showEvery = 3;
        InterstitialManager.interstitialAdUnitId = "inter-unit";
        InterstitialManager.appOpenAdUnitId = "app-open-unit";
        InterstitialManager.bannerAdUnitId = "banner-unit";
        // The process lifecycle outlives each test, so the previous manager's observer is removed
        // or it would still react to foreground events and skew the observer count.
        if (AppOpenManagerNew.instance != null) ProcessLifecycleOwner.get().getLifecycle().removeObserver(AppOpenManagerNew.instance);
        AppOpenManagerNew.instance = null;
        AppOpenManagerNew.appOpenAd = null;
        AppOpenManagerNew.isShowingAd = false;
    }

    @After
    public void online() {
        // Restores the captured network info after tests that set it to null.
        shadowOf(cm).setActiveNetworkInfo(online);
    }

    @Test
    public void appStartSetsUpAnalyticsTopicAndChannel() {
        // The runner creates the application before the test runs, so these checks only read what
        // its start set up.
        assertSame(app, BaseApplication.instance);
        assertSame(FirebaseAnalytics.getInstance(app), BaseApplication.analytics);
        assertNotNull(BaseApplication.launchBundle);
        assertTrue(FirebaseMessaging.getInstance().topics.contains("all"));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(NotificationChannelHelper.CHANNEL_ID));
    }

    @Test
    public void splashTakesAdIdsFromRemoteConfigOnlyWhenOverriddenAndOpensNextAfterTimeout() {
        // Overrides on, suffix 1 and rate 5: every id becomes its key followed by 1, and the show
        // rate becomes 5.
        SplashActivity splash = startSplash("true", "1", "5");
        assertArrayEquals(new String[]{"AppOpen_Ad1", "google_inter1", "google_native1", "google_native_exite1", "google_small_native1", "google_banner1"}, adIds());
        assertEquals(5, InterstitialManager.showEvery);
        // The interstitial loaded during the splash already uses the overridden unit id.
        assertEquals("google_inter1", InterstitialManager.interstitialAd.getAdUnitId());

        // After 9 s no screen has started; the tenth second starts Next_act_, so the timeout is 10
        // s.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNextStarted(splash);

        // With overrides off, the ids and rate from the first run stay: suffix 2 and rate 7 are
        // ignored.
        startSplash("false", "2", "7");
        assertEquals("AppOpen_Ad1", adIds()[0]);
        assertEquals("google_banner1", adIds()[5]);
        assertEquals(5, InterstitialManager.showEvery);
    }

    @Test
    public void splashOfflineShowsNoInternetSheetAndRetries() {
        // No active network, so the splash cannot move on after its timeout.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = startSplash();
        // After the timeout the offline sheet appears instead of the next screen.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // OK closes the sheet and checks the network again; still offline, so the sheet is back
        // within 2 s and no screen starts.
        sheet.findViewById(R.id.ok).performClick();
        assertFalse(sheet.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(sheet.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Back online, the same OK leads to Next_act_ within 2 s.
        shadowOf(cm).setActiveNetworkInfo(online);
        sheet.findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNextStarted(splash);
    }

    @Test
    public void nextShowsBannerOpensMainIgnoresBackAndSetsUpAppOpenOnce() {
        // Cast to LifecycleRegistry so the observer count can be read before any Next screen
        // registers.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int observers = process.getObserverCount();
        Next_act_ next = Robolectric.buildActivity(Next_act_.class).setup().get();
        // Lets the banner's load callbacks run before the banner is inspected.
        idle();
        AdView banner = (AdView) ((LinearLayout) next.findViewById(R.id.google_banner)).getChildAt(0);
        assertEquals(InterstitialManager.bannerAdUnitId, banner.getAdUnitId());
        assertEquals(1, banner.getChildCount());

        next.findViewById(R.id.next_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        // Back is consumed: the screen does not finish.
        next.onBackPressed();
        assertFalse(next.isFinishing());

        AppOpenManagerNew manager = AppOpenManagerNew.instance;
        assertNotNull(manager);
        // A second Next screen reuses the manager: same instance, only one observer added in
        // total, and currentActivity moves to the newest screen.
        Next_act_ second = Robolectric.buildActivity(Next_act_.class).setup().get();
        assertSame(manager, AppOpenManagerNew.instance);
        assertEquals(observers + 1, process.getObserverCount());
        assertSame(second, manager.currentActivity);
    }

    @Test
    public void interstitialShowsFirstThenEveryShowEveryThAndCallsListenerOncePerRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One interstitial is loaded before the requests, so the first request has an ad to show.
        InterstitialManager.loadInterstitial(activity);
        idle();
        // Seven requests with rate 3: the ad shows on requests 1, 4 and 7, so the opened count is
        // 1 + (i - 1) / 3, for example 3 after request 7.
        for (int i = 1; i <= 7; i++) {
            // Even requests pass true; finished equals i / 2, so the listener runs once for each
            // request passing true and never for those passing false, whether or not an ad showed.
            InterstitialManager.showInterstitial(activity, "t", () -> finished++, i % 2 == 0);
            idle();
            assertEquals("request " + i, 1 + (i - 1) / 3, Collections.frequency(events, "comIintr_opened"));
            assertEquals("request " + i, i / 2, finished);
        }
    }

    @Test
    public void failedInterstitialLoadIsRetriedOnNextRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty unit id makes the load fail.
        InterstitialManager.interstitialAdUnitId = "";
        InterstitialManager.loadInterstitial(activity);
        idle();
        InterstitialManager.showInterstitial(activity, "t", () -> finished++, false);
        idle();
        // Two load calls: the first one and the retry made by the request that found the failed
        // load.
        assertEquals(2, Collections.frequency(events, "comIintr_load_mathod_call"));
        assertTrue(InterstitialManager.loadFailed);

        InterstitialManager.interstitialAdUnitId = "inter-unit";
        InterstitialManager.appOpenAdUnitId = "app-open-unit";
        InterstitialManager.bannerAdUnitId = "banner-unit";
        // With no ad ready the listener runs at once, before any idling.
        InterstitialManager.showInterstitial(activity, "t", () -> finished++, true);
        assertEquals(1, finished);
        InterstitialManager.showInterstitial(activity, "t", () -> finished++, true);
        assertEquals(3, Collections.frequency(events, "comIintr_load_mathod_call"));
        // After idling, the retried load has finished with the restored unit id and the second
        // listener has run.
        idle();
        assertEquals(2, finished);
        assertEquals("inter-unit", InterstitialManager.interstitialAd.getAdUnitId());
    }

    @Test
    public void dismissReloadsWhenPreloadFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialManager.loadInterstitial(activity);
        idle();
        // The unit id is emptied after the preload succeeded, so the reload started after this ad
        // is dismissed fails.
        InterstitialManager.interstitialAdUnitId = "";
        InterstitialManager.showInterstitial(activity, "t", () -> finished++, true);
        idle();
        assertEquals(1, finished);
        // Closing logs that no new ad was loaded.
        assertTrue(events.contains("comIintr_close_noload_bool_false"));
        assertEquals(3, Collections.frequency(events, "comIintr_load_mathod_call"));
    }

    @Test
    public void appOpenAdShowsOnForegroundUnlessInterstitialWasOnScreenOrStale() throws Exception {
        Host.createProviders();
        ActivityController<Next_act_> next = Robolectric.buildActivity(Next_act_.class).setup();
        idle();
        AppOpenManagerNew manager = AppOpenManagerNew.instance;
        assertEquals(InterstitialManager.appOpenAdUnitId, AppOpenManagerNew.appOpenAd.getAdUnitId()); // loaded on the first start

        // Coming back with no interstitial on screen shows the app-open ad, and another one is
        // loaded afterwards.
        assertTrue(foreground(next, false));
        assertNotNull(AppOpenManagerNew.appOpenAd);

        // While an interstitial is marked as showing, no app-open ad is shown and the loaded one
        // stays unused.
        Object kept = AppOpenManagerNew.appOpenAd;
        assertFalse(foreground(next, true));
        assertSame(kept, AppOpenManagerNew.appOpenAd);

        // Moves the load time four hours back so the ad counts as stale: it is not shown and a
        // fresh load replaces it.
        manager.loadTime -= 4 * 3600000L;
        assertFalse(foreground(next, false));
        assertNotSame(kept, AppOpenManagerNew.appOpenAd);
        next.close();
    }

    /** Every activity goes to the background (with or without an interstitial on screen) and one comes back; true if an ad showed. */
    private boolean foreground(ActivityController<Next_act_> screen, boolean interstitialShowing) {
        // adShowing is the flag that marks an interstitial as being on screen.
        InterstitialManager.adShowing = interstitialShowing;
        screen.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the process pauses and stops 700 ms after its last activity
        // Restart and resume bring the app back to the foreground, where the manager decides
        // whether to show.
        screen.restart().resume();
        // one task at a time, so the show is seen before its dismissal
        while (!AppOpenManagerNew.isShowingAd && !shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
        // Read before idle(), which also runs the dismissal and clears the flag.
        boolean shown = AppOpenManagerNew.isShowingAd;
        idle();
        return shown;
    }

    /**
     * Puts every ad key mapped to key plus suffix, the override flag and the show rate into the
     * remote-config values, then starts the splash.
     */
    private SplashActivity startSplash(String override, String suffix, String rate) {
        Map<String, String> values = new HashMap<>();
        for (String key : KEYS) values.put(key, key + suffix);
        values.put("firebas_Override_bool", override);
        values.put("inteshow_rat_value", rate);
        FirebaseRemoteConfig.getInstance().setServerValues(values);
        return startSplash();
    }

    /** Frames wait for the clock, as on a device (else the splash's 10 s animation runs the clock past its timeout). */
    private static SplashActivity startSplash() {
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 100 ms lets the splash's first posted work run without reaching its timeout.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return splash;
    }

    private static String[] adIds() {
        return new String[]{InterstitialManager.appOpenAdUnitId, InterstitialManager.interstitialAdUnitId, InterstitialManager.nativeAdUnitId,
                InterstitialManager.exitNativeAdUnitId, InterstitialManager.smallNativeAdUnitId, InterstitialManager.bannerAdUnitId};
    }

    /**
     * The splash must have started Next_act_, be finishing, and have left no interstitial marked
     * as showing.
     */
    private static void assertNextStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Next_act_.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(InterstitialManager.adShowing);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
