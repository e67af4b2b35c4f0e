/*
 * Drives the app end to end and prints the visible text of each screen to standard output instead
 * of asserting on it. Control passes from splash to Next_act_ to MainActivity by feeding each
 * activity's next started intent into Robolectric's builder, so every screen gets the extras its
 * predecessor actually sent. Host supplies the backend, providers and service binding the device
 * would otherwise provide.
 */
package com.sellanor.vpnproxy.fastprivatevpn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.fragment.main.MainFragment;
import backend.BackendServer;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.Next_act_;
import com.sellanor.vpnproxy.fastprivatevpn.activities.SplashActivity;
import com.sellanor.vpnproxy.fastprivatevpn.models.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host. Starts the backend stand-in, then runs the app from its launcher activity,
 * lets the splash finish, presses Next and prints what each screen shows (mvn -B -q test -Pstart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = Host.startBackend();
        Host.createProviders();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("Splash", splash);
        // Advances the main looper ten seconds so the splash's delayed work can start the next
        // activity before that intent is read below.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        // getNextStartedActivity is null if the splash started nothing, and the next build then
        // gets no intent.
        Intent nextIntent = shadowOf(splash).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(Next_act_.class, nextIntent).setup().get();
        print("Next", next);
        next.findViewById(R.id.next_btn).performClick();

        Intent mainIntent = shadowOf(next).getNextStartedActivity();
        // Registered before MainActivity is built, so a bind issued during its setup reaches
        // VPNService.
        Host.bindVpnService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        MainFragment fragment = main.mainFragment;
        // Servers arrive from the local backend asynchronously; this waits up to ten seconds, and
        // because the result is ignored the printout goes ahead even if the list is still empty.
        Host.await(() -> !fragment.serversAdapter.servers.isEmpty());
        print("Main", main);
        System.out.println("  status:   " + MainFragment.bindingOf(fragment).statusText.getText());
        System.out.println("  location: " + MainFragment.bindingOf(fragment).countryName.getText());
        for (Server server : fragment.serversAdapter.servers) {
            System.out.println("  server:   " + server.getLocationName() + " - " + server.getCity() + " (" + server.getIp() + ")");
        }
        backend.stop();
    }

    private static void print(String screen, Activity activity) {
        System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")");
        walk(activity.getWindow().getDecorView());
    }

    private static void walk(View view) {
        // Invisible and gone views are skipped together with all their children, so only text a
        // user could see is printed; empty TextViews are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i));
        }
    }
}
