/*
 * Static setup helpers that the Robolectric tests call before building activities. They start the
 * HTTP backend and publish its URL as a system property, create the manifest's content providers,
 * register a VPNService binder for bindService, and pump the main looper while waiting. Callers
 * run startBackend and bindVpnService before the activity that needs them is built, and they are
 * responsible for stopping the returned BackendServer.
 */
package com.sellanor.vpnproxy.fastprivatevpn;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import backend.BackendServer;
import com.sellanor.vpnproxy.fastprivatevpn.vpn.VPNService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device does for the app under Robolectric: the backend stand-in, the manifest's providers, the service
 * binding, the wait.
 */
public final class Host {

    /** Starts the backend stand-in on a free port and points the app's backend.url setting at it. */
    public static BackendServer startBackend() throws Exception {
        BackendServer backend = new BackendServer("stubs/backend/servers.json");
        // Port 0 lets the OS choose a free port; getPort then reports the one to use.
        backend.start(0);
        // A JVM-wide property, so it stays set for later tests in the same process until another
        // call replaces it.
        System.setProperty("backend.url", "http://localhost:" + backend.getPort() + "/");
        return backend;
    }

    /** Creates every content provider the app's manifest declares, as the system does when the process starts. */
    @SuppressWarnings("unchecked")
    public static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // A package without providers gives null, which is treated as an empty array.
        for (ProviderInfo provider : providers != null ? providers : new ProviderInfo[0]) {
            // Each class is loaded by name and created with its ProviderInfo, so its authority
            // matches the manifest.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** Creates VPNService and hands its binder to whoever binds it, as the system would. */
    public static VPNService bindVpnService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, VPNService.class).setAction("start_service");
        VPNService service = Robolectric.buildService(VPNService.class, bind).create().get();
        // Only binds to this component receive the binder, taken from the instance created above
        // after onCreate has already run.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VPNService.class), service.onBind(bind));
        return service;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds of real time. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the ten-second cap; the looper is idled after each sleep so
        // callbacks posted from background threads can run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more, so a condition met in the last round still returns true; false means
        // the time ran out.
        return condition.getAsBoolean();
    }
}
