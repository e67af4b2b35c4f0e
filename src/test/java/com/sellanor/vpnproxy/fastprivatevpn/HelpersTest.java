/*
 * Robolectric tests for the locale wrapping done by LocaleManager and BaseActivity, for a Custom
 * Tabs binder proxy, and for an ad-request builder's chained setters. Each locale test writes the
 * lang preference before building MainActivity, because the application reads it while wrapping
 * its base context. Static singletons are cleared before each test and the JVM default locale is
 * restored after it, because both outlive a single test in the same process.
 */
package com.sellanor.vpnproxy.fastprivatevpn;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.support.customtabs.ICustomTabsCallback;
import android.view.View;

import ads.InterstitialManager;
import app.customtabs.ICustomTabsService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.search.zzc;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;
import com.sellanor.vpnproxy.fastprivatevpn.database.ServersDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Captured when JUnit creates the instance, which it does for each test method, so this is the
     * default locale before the test changes anything.
     */
    private final Locale initial = Locale.getDefault();

    @Before
    public void reset() {
        // Static fields survive between tests in one process, so they are cleared here and state
        // from an earlier test is not reused.
        ServersDatabase.instance = null;
        InterstitialManager.interstitialAd = null;
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(initial);
    }

    private static ActivityController<MainActivity> startMain(String lang) {
        // commit writes synchronously, so the value is stored before the application and activity
        // read it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("lang", lang).commit();
        RuntimeEnvironment.getApplication().getApplicationContext(); // the application applies it first, as at a start
        Host.bindVpnService();
        // setup runs create, start, post-create, resume and visible, so the wrapped resources and
        // the resolved layout direction are ready when the helpers below read them.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String language(MainActivity activity) {
        // Reads the activity's own resources, which reflect the wrapped context rather than the
        // application's.
        return activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    private static int direction(MainActivity activity) {
        // The direction the window actually resolved, which follows the configuration that
        // setLocale changed.
        return activity.getWindow().getDecorView().getLayoutDirection();
    }

    /** The saved language reaches the activity's context; an RTL one lays the window out right to left. */
    @Test
    public void savedLanguageWrapsActivities() {
        Locale before = RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0);
        MainActivity plain = startMain("default").get();
        assertEquals(before.getLanguage(), language(plain));
        // Only a language other than "default" calls Locale.setDefault, so the default must still
        // be the one captured at construction.
        assertEquals(initial, Locale.getDefault());
        assertEquals(View.LAYOUT_DIRECTION_LTR, direction(plain));

        // forLanguageTag("de") changes the language but keeps the window left to right.
        MainActivity german = startMain("de").get();
        assertEquals("de", language(german));
        assertEquals(View.LAYOUT_DIRECTION_LTR, direction(german));

        // Arabic is right to left, so setLocale flips the configuration's layout direction and the
        // decor view follows it.
        MainActivity arabic = startMain("ar").get();
        assertEquals("ar", language(arabic));
        assertEquals(View.LAYOUT_DIRECTION_RTL, direction(arabic));
    }

    /** A default locale changed while paused recreates the activity on resume; an unchanged one does not. */
    @Test
    public void changedLocaleRecreatesOnResume() {
        ActivityController<MainActivity> controller = startMain("default");
        MainActivity first = controller.get();
        // A pause and resume with no locale change must keep the same instance.
        controller.pause().resume();
        // Drains anything the resume posted before the instance is compared.
        ShadowLooper.idleMainLooper();
        assertSame(first, controller.get());

        controller.pause();
        // Changed after the pause, when the holder records the default locale, so the resume sees
        // a different one.
        Locale.setDefault(Locale.FRENCH);
        controller.resume();
        ShadowLooper.idleMainLooper();
        // controller.get() now returns the recreated activity, while the old one has been
        // destroyed.
        assertNotSame(first, controller.get());
        assertTrue(first.isDestroyed());
    }

    /** Proxy: warmup is transaction 2, newSession 3, both with the service token; the reply int is the result. */
    @Test
    public void customTabsProxyTransacts() throws Exception {
        List<Object> calls = new ArrayList<>();
        // A local Binder plays the remote service: it checks the interface token, records the
        // transaction code and argument, and replies as a generated stub would.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws SecurityException if the proxy wrote a different descriptor, which fails
                // the test.
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                calls.add(code);
                // Code 2 carries the warmup long; code 3 carries the callback's binder.
                calls.add(code == 2 ? (Object) data.readLong() : data.readStrongBinder());
                reply.writeNoException();
                // Replies 1 for warmup and 0 otherwise, which the proxy must read back as true and
                // false.
                reply.writeInt(code == 2 ? 1 : 0);
                return true;
            }
        };
        // Methods left empty; only the callback's binder identity is checked.
        ICustomTabsCallback.Stub callback = new ICustomTabsCallback.Stub() {
            public void onNavigationEvent(int e, Bundle b) {}
            public void extraCallback(String n, Bundle b) {}
            public void onMessageChannelReady(Bundle b) {}
            public void onPostMessage(String m, Bundle b) {}
            public void onRelationshipValidationResult(int r, android.net.Uri u, boolean v, Bundle b) {}
            public Bundle extraCallbackWithResult(String n, Bundle b) { return null; }
        };
        ICustomTabsService.Stub.Proxy proxy = new ICustomTabsService.Stub.Proxy(remote);

        assertTrue(proxy.warmup(7L));
        assertFalse(proxy.newSession(callback));
        assertEquals(2, calls.get(0));
        assertEquals(7L, calls.get(1));
        assertEquals(3, calls.get(2));
        // Within one process readStrongBinder returns the local Binder object itself, so the
        // identity check holds.
        assertSame(callback, (IBinder) calls.get(3));
    }

    /** zzc's setters put what they are given into its AdRequest.Builder and return zzc for chaining. */
    @Test
    public void zzcFillsItsRequestBuilder() {
        NetworkExtras extras = new NetworkExtras() {};
        Bundle adapterBundle = new Bundle();
        Bundle customEventBundle = new Bundle();
        zzc builder = new zzc();

        // assertSame on the whole chain proves that every setter returns the same receiver.
        assertSame(builder, builder.zza(extras).zzb(MediationAdapter.class, adapterBundle)
                .zzc(CustomEvent.class, customEventBundle).zzd("query"));
        AdRequest request = builder.a.build();
        // assertSame requires the built request to hand back the very objects passed in, not
        // copies.
        assertSame(extras, request.getNetworkExtras(extras.getClass()));
        assertSame(adapterBundle, request.getNetworkExtrasBundle(MediationAdapter.class));
        assertSame(customEventBundle, request.getCustomEventExtrasBundle(CustomEvent.class));
    }
}
