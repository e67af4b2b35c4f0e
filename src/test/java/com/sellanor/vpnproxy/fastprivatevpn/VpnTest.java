/*
 * Exercises MainFragment's VPN controls with a running backend, a directly bound VPNService and a
 * MainActivity built in setUp(), which waits until the fragment has servers. Taps go through
 * tap(), which clears recorded service starts and gives the main looper 200 ms; connect() adds the
 * VPN consent and returns the recorded start, and connected() feeds that start to the bound
 * service so the fragment sees the connected state. Static state of MainFragment, MainActivity,
 * Next_act_, ServersDatabase and VpnStatus is reset before each test, and tearDown ends the
 * activity, the service and the backend in that order.
 */
package com.sellanor.vpnproxy.fastprivatevpn;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.databinding.FragmentMainBinding;
import app.fragment.main.MainFragment;
import app.ui.common.PrefsKt;
import app.vpn.ui.VpnLauncherActivity;
import backend.BackendServer;
import com.sellanor.vpnproxy.fastprivatevpn.activities.DisconnectDetailsActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.Next_act_;
import com.sellanor.vpnproxy.fastprivatevpn.activities.ServerConnectdActivity;
import com.sellanor.vpnproxy.fastprivatevpn.database.ServersDatabase;
import com.sellanor.vpnproxy.fastprivatevpn.models.Server;
import com.sellanor.vpnproxy.fastprivatevpn.vpn.VPNService;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Arrays;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The VPN jobs of the main screen: connect, password, connect timeout, disconnect, traffic, restore, alerts. */
@RunWith(RobolectricTestRunner.class)
public class VpnTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    /**
     * The bound service instance; starts are delivered to it with onStartCommand instead of
     * building a new service.
     */
    private VPNService service;
    /**
     * Replaced in the restore test, which builds a second activity after destroying the first.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Static, so it is cleared to keep another test's database from carrying over.
        ServersDatabase.instance = null;
        MainFragment.allServers = null;
        // View state and the covering-screen counter are static too and start at zero.
        MainFragment.Companion.setViewState(0);
        MainActivity.coveringScreen = 0;
        Next_act_.displayMetrics = app.getResources().getDisplayMetrics(); // set by the screen before Main
        VpnStatus.updateStateString("NOPROCESS", "", R.string.txt_disconnected, ConnectionStatus.LEVEL_DISCONNECTED);
        // Zero byte counts so the traffic text starts from nothing.
        VpnStatus.updateByteCount(0, 0);
        backend = Host.startBackend();
        service = Host.bindVpnService();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = activity.mainFragment;
        // setUp returns only once servers are in the adapter, so tests can look them up by id.
        assertTrue(Host.await(() -> !fragment.serversAdapter.servers.isEmpty()));
    }

    @After
    public void tearDown() {
        // The activity goes first, then the service it is bound to, then the backend.
        controller.pause().stop().destroy();
        service.onDestroy();
        backend.stop();
    }

    private FragmentMainBinding binding() {
        return MainFragment.bindingOf(fragment);
    }

    private String status() {
        return binding().statusText.getText().toString();
    }

    private void tap() {
        shadowOf(app).clearStartedServices(); // drops the recorded service bindings
        binding().connectButton.performClick();
        // 200 ms of main-looper time lets the click's posted work and its connectivity check run.
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
    }

    /** Taps connect with the VPN consent already given; returns the intent that starts VPNService. */
    private Intent connect() throws InterruptedException {
        ShadowVpnService.setPrepareResult(null);
        tap();
        // Polled because the start is recorded only after asynchronous work, not during the idle.
        assertTrue(Host.await(() -> shadowOf(app).peekNextStartedService() != null));
        // getNextStartedService removes the start from the recorded list while returning it.
        return shadowOf(app).getNextStartedService();
    }

    /** Connects and runs the start on the bound service, as the system delivers it to the running instance. */
    private void connected() throws InterruptedException {
        // The start goes to the already bound instance; after the posted work runs the fragment
        // must report LEVEL_CONNECTED.
        service.onStartCommand(connect(), 0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(ConnectionStatus.LEVEL_CONNECTED, fragment.connectionStatus);
    }

    private Server server(int id) {
        // Optional.get throws NoSuchElementException if no loaded server has that id.
        return fragment.serversAdapter.servers.stream().filter(s -> s.getId() == id).findFirst().get();
    }

    private static String lastVpnState() {
        // Single-element array so the anonymous listener can write the state it receives.
        String[] last = new String[1];
        VpnStatus.StateListener listener = new VpnStatus.StateListener() {
            public void updateState(String state, String msg, int resId, ConnectionStatus level, Intent intent) {
                last[0] = state;
            }

            public void setConnectedVPN(String uuid) {
            }
        };
        // Adding a listener makes VpnStatus replay its latest state to it at once, so adding and
        // removing one reads that state.
        VpnStatus.addStateListener(listener);
        VpnStatus.removeStateListener(listener);
        return last[0];
    }

    @Test
    public void connectAsksPermissionStartsServiceAndShowsConnectedServer() throws Exception {
        controller.pause().resume();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no network the tap only shows the no-internet toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap();
        assertEquals(app.getString(R.string.log_no_internet), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);

        // Back online, the tap shows the progress text and asks for VPN consent.
        tap();
        assertEquals(app.getString(R.string.txt_progress), status());
        assertTrue(Host.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        // Returning RESULT_OK for the consent activity lets the fragment start VPNService.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(VPNService.class.getName(), start.getComponent().getClassName());
        Server de = fragment.connectedServer; // AUTO: the repository's first server
        assertEquals(1, de.getId());
        // The profile registered under the server's profile name connects to that server's host.
        assertEquals("de1.vpn.example", ProfileManager.getInstance(app).loadProfile(de.getProfileName()).mServerName);

        // Clears earlier activity starts so the next one read is the connected screen.
        shadowOf(activity).clearNextStartedActivities();
        service.onStartCommand(start, 0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.disconnect), status());
        assertEquals("Germany - Frankfurt", binding().countryName.getText().toString());
        // Builds the connected screen from the intent the fragment started, to check what it
        // shows.
        ServerConnectdActivity screen = Robolectric.buildActivity(ServerConnectdActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertNull("one connected screen", shadowOf(activity).getNextStartedActivity());
        assertEquals("Germany - Frankfurt", screen.countryNameText.getText().toString());
        assertEquals("de1.vpn.example", screen.ipAddressText.getText().toString());
        assertEquals(R.drawable.ic_flag_de, shadowOf(screen.flagImage.getDrawable()).getCreatedFromResId());
    }

    /** Shows the password dialog for a fresh profile of the US config without credentials. */
    private AlertDialog askPassword() throws InterruptedException {
        Server us = server(4);
        fragment.selectedServer = new Server(4, "US", us.getLocationName(), us.getCity(), us.getIp(), us.getConfig(), "", "", null);
        tap();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void enter(AlertDialog dialog, String user, String password, boolean save) {
        ((EditText) dialog.findViewById(R.id.username)).setText(user);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        ((CheckBox) dialog.findViewById(R.id.save_password)).setChecked(save);
        // The positive button submits the entries; idling then runs the connect it triggers.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void passwordDialogStoresEntriesOrReportsCancel() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        // The same launcher instance is read once and checked after each of the three dialogs.
        VpnLauncherActivity launcher = (VpnLauncherActivity) fragment.vpnLauncherLazy.getValue();
        // Saving stores both name and password on the profile, and the service is started.
        enter(askPassword(), "alice", "secret", true);
        assertEquals("alice", launcher.mSelectedProfile.mUsername);
        assertEquals("secret", launcher.mSelectedProfile.mPassword);
        assertNotNull(shadowOf(app).getNextStartedService());

        // Without saving, the password is kept only as transient auth and the profile's password
        // stays null.
        enter(askPassword(), "bob", "once", false);
        assertEquals("bob", launcher.mSelectedProfile.mUsername);
        assertNull(launcher.mSelectedProfile.mPassword);
        assertEquals("once", launcher.mTransientAuthPW);

        // Cancelling makes USER_VPN_PASSWORD_CANCELLED VpnStatus's latest state.
        askPassword().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("USER_VPN_PASSWORD_CANCELLED", lastVpnState());
    }

    @Test
    public void connectNotConnectedWithinTimerStopsAndReconnectsThePickedServer() throws Exception {
        connected(); // AUTO: Germany (1)
        // Stops the first connection so the next tap connects instead of asking to disconnect.
        service.stopVPN();
        ShadowLooper.idleMainLooper();
        fragment.selectedServer = server(2);
        Intent first = connect(); // the service never reports connected
        // Forgets the first start so the await below sees only the reconnect.
        shadowOf(app).clearStartedServices();
        // After 8 s without a connected report, the fragment shows reconnecting and starts the
        // service again.
        ShadowLooper.idleMainLooper(8, SECONDS);
        assertEquals(app.getString(R.string.reconnecting), status());
        assertTrue(Host.await(() -> shadowOf(app).peekNextStartedService() != null));
        String uuidKey = app.getPackageName() + ".profileUUID";
        // The restart carries the same profile UUID extra, so the picked server's profile is
        // reused rather than rebuilt.
        assertEquals(first.getStringExtra(uuidKey), shadowOf(app).getNextStartedService().getStringExtra(uuidKey));
        assertEquals(2, fragment.connectedServer.getId());

        fragment.selectedServer = Server.auto(); // AUTO now connects the last chosen server
        connect();
        assertEquals(2, fragment.connectedServer.getId());
    }

    @Test
    public void disconnectAsksThenStopsAndOpensDetails() throws Exception {
        connected();
        // 2048 bytes down appears on the fragment as 2.0 KB.
        VpnStatus.updateByteCount(2048, 512);
        assertTrue(Host.await(() -> "2.0 KB".equals(fragment.lastDownloadText)));

        tap();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves both the connection and the service's profile
        // untouched.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ConnectionStatus.LEVEL_CONNECTED, fragment.connectionStatus);
        assertNotNull(service.profile);

        // Disconnect clears the service's profile, shows disconnected and opens the details
        // screen.
        tap();
        shadowOf(activity).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.disconnect).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(service.profile);
        assertEquals(app.getString(R.string.txt_disconnected), status());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisconnectDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details receive the server label, its host and the last traffic texts; 512 bytes up
        // stays in bytes as 512 B.
        assertEquals("Germany - Frankfurt", details.getStringExtra("countryname"));
        assertEquals("de1.vpn.example", details.getStringExtra("ip"));
        assertEquals("2.0 KB", details.getStringExtra("download"));
        assertEquals("512 B", details.getStringExtra("upload"));
    }

    @Test
    public void trafficLineShowsLastAmountsOnlyWhileConnected() throws Exception {
        TextView down = binding().downloadSpeed, up = binding().uploadSpeed;
        connected();
        // 3 * 1024 * 1024 / 2 bytes is 1.5 MiB, shown as 1.5 MB, while 512 is shown as 512 B.
        VpnStatus.updateByteCount(3 * 1024 * 1024 / 2, 512);
        assertTrue(Host.await(() -> "1.5 MB".contentEquals(down.getText()) && "512 B".contentEquals(up.getText())));
        // Once stopped, both traffic lines fall back to 0 B.
        service.stopVPN();
        assertTrue(Host.await(() -> "0 B".contentEquals(down.getText()) && "0 B".contentEquals(up.getText())));
        controller.recreate();                              // the old view's poller ends with it
        // After recreate exactly one poller thread remains, the new view's, so the old one ended
        // with its view.
        assertTrue(Host.await(() -> pollers() == 1));
    }

    /** Threads running the main screen's traffic poller. */
    private static long pollers() {
        // Counts threads whose stack holds a frame of a class whose name starts with
        // MainFragment$onViewCreated; a poller left by a destroyed view would raise the count
        // above 1.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().startsWith("app.fragment.main.MainFragment$onViewCreated"))).count();
    }

    @Test
    public void leavingSavesConnectedServerAndComingBackRestoresIt() throws Exception {
        connected();
        // Stopping the screen saves the connected server id, 1, under connect_server_id.
        controller.pause().stop();
        assertEquals(1, PrefsKt.getPreferences().getInt("connect_server_id", -1));
        controller.destroy();

        // A new activity built while the service is still connected restores server 1 and its
        // label.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = controller.get().mainFragment;
        assertTrue(Host.await(() -> fragment.connectedServer != null
                && "Germany - Frankfurt".contentEquals(binding().countryName.getText())));
        assertEquals(1, fragment.connectedServer.getId());
    }

    @Test
    public void cancelledPermissionShowsAlwaysOnWarningWhichOpensVpnSettings() throws Exception {
        // The prepare result is not set to null here, so the tap starts the consent activity for a
        // result.
        tap();
        assertTrue(Host.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).clearNextStartedActivities();
        // Cancelling consent makes the fragment show the always-on warning.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.nought_alwayson_warning), shadowOf(warning).getMessage().toString());
        // The warning's positive button opens the system VPN settings.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.VPN_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void failedAuthAlertOpensStorePage() {
        // An auth-failed state with this message id makes the screen show an alert by itself, with
        // no tap.
        VpnStatus.updateStateString("AUTH_FAILED", "", R.string.certificate_outdated_update_prompt, ConnectionStatus.LEVEL_AUTH_FAILED);
        ShadowLooper.idleMainLooper();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.certificate_outdated_update_prompt),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the store page for this app's package name.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void promptDisconnectArgumentAsksBeforeStoppingOnResume() throws Exception {
        connected();
        // Arguments are set while paused so the next resume reads prompt_disconnect.
        controller.pause();
        Bundle args = new Bundle();
        args.putBoolean("prompt_disconnect", true);
        fragment.setArguments(args);
        controller.resume();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.apps_using_change_disconnect_alert_message),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Confirming stops the VPN: the service drops its profile and the status shows
        // disconnected.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(service.profile);
        assertEquals(app.getString(R.string.txt_disconnected), status());
    }

    @Test
    public void unreadableConfigRegistersNoProfileAndRetriesAfterTheTimer() throws Exception {
        // Server 1's config is copied into a new Server, so the broken config does not touch the
        // listed server.
        Server de = server(1);
        fragment.selectedServer = new Server(1, "DE", de.getLocationName(), de.getCity(), de.getIp(),
                de.getConfig() + "<ca>\n", "", "", null); // inline file without its end tag
        ShadowVpnService.setPrepareResult(null);
        tap();
        // The unreadable config ends the attempt: no profile name is set and no service start is
        // recorded.
        assertTrue(Host.await(() -> app.getString(R.string.txt_disconnected).equals(status()))); // stopped
        assertNull(fragment.selectedServer.getProfileName());
        assertNull(shadowOf(app).peekNextStartedService());
        // The connect timer still runs, and after 8 s the status shows reconnecting.
        ShadowLooper.idleMainLooper(8, SECONDS);
        assertEquals(app.getString(R.string.reconnecting), status());
    }
}
