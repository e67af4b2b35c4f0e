/*
 * Drives the main screen's server list under Robolectric. Each test opens MainActivity through
 * open(), which binds the VPN service, builds the activity and waits until no coroutine of
 * MainFragment's view scope is still running, then reads the fragment's adapter, binding or
 * preferences. The local backend is started, stopped or re-served with an edited data file to
 * control what the fragment downloads. cache() rebuilds the Room servers database so every open
 * starts from a known cache. reset() and tearDown() clear the static server list, the preferences
 * and the VPN state, and every controller kept in opened is destroyed, so no test leaks into the
 * next.
 */
package com.sellanor.vpnproxy.fastprivatevpn;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.adapter.ServerAdapter;
import app.databinding.FragmentMainBinding;
import app.fragment.main.MainFragment;
import app.ui.common.DisplayUtils;
import app.ui.common.PrefsKt;
import backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;
import com.sellanor.vpnproxy.fastprivatevpn.database.ServersDatabase;
import com.sellanor.vpnproxy.fastprivatevpn.models.Server;
import com.sellanor.vpnproxy.fastprivatevpn.vpn.VPNService;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;
import kotlinx.coroutines.JobKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The servers jobs of the main screen, run through MainActivity / MainFragment against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity controller built by open(), in order; tearDown pauses, stops and destroys
     * each one, and the address test pauses and resumes the first one.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    /**
     * Null while no backend runs, which is how the tests make the fragment's downloads and
     * look-ups fail.
     */
    private BackendServer backend;

    @Before
    public void reset() throws Exception {
        // The field is static, so it is cleared or one test's servers would carry into the next.
        MainFragment.allServers = null;
        // commit() writes synchronously, so the cleared last_servers_update and original_ip are
        // gone before the first open reads them.
        PrefsKt.getPreferences().edit().clear().commit();
        // VpnStatus keeps its state statically; resetting it to disconnected stops a connected
        // state from one test reaching the next.
        VpnStatus.updateStateString("NOPROCESS", "", R.string.txt_disconnected, ConnectionStatus.LEVEL_DISCONNECTED);
        // With no arguments the cache is rebuilt empty, so every test starts on a fresh database
        // with no servers.
        cache();
    }

    @After
    public void tearDown() {
        // Ends every opened screen so its view coroutines and service binding stop before the
        // backend goes down.
        for (ActivityController<MainActivity> c : opened) c.pause().stop().destroy();
        stopBackend();
        VpnStatus.updateStateString("NOPROCESS", "", R.string.txt_disconnected, ConnectionStatus.LEVEL_DISCONNECTED);
    }

    @Test
    public void openingShowsTheCacheAndDownloadsOnlyANewerList() throws Exception {
        // The id 42 lies outside the backend's ids 1 to 5, so the ids in the adapter show whether
        // the cache or a download is on screen.
        Server france = new Server(42, "FR", "France", "Paris", "fr1.vpn.example", "client\n", "", "", null);
        cache(france);
        backend = Host.startBackend();                      // no saved last_update: downloaded
        // With no saved last_servers_update any served list counts as newer, so the five
        // downloaded servers replace the cached one.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), ids(open().serversAdapter.servers));
        // The download rewrote the cache, so it is set back to the single cached server before the
        // next open.
        cache(france);
        PrefsKt.getEditor().putString("last_servers_update", "2024-05-01 12:00:00").commit();
        // same last_update: the cache stays
        assertEquals(Arrays.asList(42), ids(open().serversAdapter.servers));
        stopBackend();                                      // failed download: what is shown stays
        assertEquals(Arrays.asList(42), ids(open().serversAdapter.servers));
        // serve() keeps only the first three servers, so ids 1 to 3 prove the new list replaced
        // the cached server 42.
        serve("2024-05-02 08:00:00", 3);                    // newer: downloaded, stored, shown
        assertEquals(Arrays.asList(1, 2, 3), ids(open().serversAdapter.servers));
        // Read through io() because Room rejects queries on the main thread; the same ids show the
        // download was also stored.
        assertEquals(Arrays.asList(1, 2, 3), ids(io(() -> ServersDatabase.instance.serverDao().loadServers())));
        // The saved timestamp moves to the served one, so a later open against the same data keeps
        // the cache.
        assertEquals("2024-05-02 08:00:00", PrefsKt.getPreferences().getString("last_servers_update", null));
    }

    @Test
    public void anEmptyListAsksTheBackendAgainAndOffersRetryWhenItHasNone() throws Exception {
        serve("2024-05-01 12:00:00", 0);                   // the backend has no servers
        // With an empty cache and an empty served list, the selector shows the retry text and the
        // error icon in place of a server.
        assertRetry(open());
        stopBackend();                                      // the backend fails
        assertRetry(open());
        // The cache is still empty, so the next open asks the backend again and now receives all
        // five servers.
        backend = Host.startBackend();
        assertEquals(5, open().serversAdapter.servers.size());
    }

    @Test
    public void searchFiltersByCountryName() throws Exception {
        backend = Host.startBackend();
        MainFragment f = open();
        // Opens the search field; the list filters as text is typed, with no submit step.
        f.requireView().findViewById(R.id.search).performClick();
        EditText search = f.requireView().findViewById(R.id.edit_search);
        // Row 1 is captured while the full list is still laid out, before the filter removes it.
        View singapore = rows(f).findViewHolderForAdapterPosition(1).itemView;
        // Case and surrounding spaces are ignored, so only the German server (id 1) matches.
        search.setText("  GER ");
        assertEquals(Arrays.asList(1), ids(f.serversAdapter.servers));
        singapore.performClick();                           // tapped before the list is laid out again: no row
        // The stale row's tap selects nothing, so the list stays open.
        assertTrue(f.serversVisible);
        // Text that is blank after trimming is refused with a toast and leaves the previous filter
        // result in place.
        search.setText(" ");
        assertEquals("Please enter text....", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(1), ids(f.serversAdapter.servers));
        // A term matching no country leaves the adapter empty rather than falling back to every
        // server.
        search.setText("xyz");
        assertTrue(f.serversAdapter.servers.isEmpty());
    }

    @Test
    public void tappingAServerWhileConnectedStopsTheVpnThenConnectsToItAndShowsIt() throws Exception {
        backend = Host.startBackend();
        MainFragment f = open();
        FragmentMainBinding b = MainFragment.bindingOf(f);
        // Marks the VPN as connected, so the coming tap must stop it before connecting to the new
        // server.
        VpnStatus.updateStateString("CONNECTED", "", R.string.disconnect, ConnectionStatus.LEVEL_CONNECTED);
        // Server 2 is marked connected; tapping row 0 has to clear it.
        f.connectedServer = f.serversAdapter.servers.get(1);
        // Row 0 is id 1: the tap selects it, clears connectedServer and closes the list before any
        // new connection starts.
        tap(f, 0);
        assertEquals(1, f.selectedServer.getId());
        assertNull(f.connectedServer);
        assertEquals(View.GONE, b.serversLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();            // the service reports the stop
        assertEquals(app.getString(R.string.txt_disconnected), b.statusText.getText().toString());
        // Runs the started VPNService so the fragment gets the connected state and labels the
        // selector with the new server.
        connect();
        assertEquals("Germany - Frankfurt", b.countryName.getText().toString());
        // The expected flag comes from the same helper with the same resource and size, so sameAs
        // compares pixels rather than drawable instances.
        BitmapDrawable de = (BitmapDrawable) DisplayUtils.createFlagDrawable(app, R.drawable.ic_flag_de, 24, 20);
        assertTrue(((BitmapDrawable) b.flagImage.getDrawable()).getBitmap().sameAs(de.getBitmap()));
    }

    /** Label rule of the list rows and of refreshServerInfo: a server without a city is labelled by its location alone. */
    @Test
    public void aServerWithoutCityIsLabelledByItsLocationAlone() throws Exception {
        backend = Host.startBackend();
        MainFragment f = open();
        RecyclerView list = rows(f);
        // Row 0 is the German server with a city; row 4 is the Netherlands server, which has none.
        ServerAdapter.ServerViewHolder de = (ServerAdapter.ServerViewHolder) list.findViewHolderForAdapterPosition(0);
        ServerAdapter.ServerViewHolder nl = (ServerAdapter.ServerViewHolder) list.findViewHolderForAdapterPosition(4);
        // A server with a city shows its location and its city in two separate views.
        assertEquals("Germany Frankfurt", de.titleView.getText() + " " + de.cityView.getText());
        assertEquals("Netherlands", nl.titleView.getText().toString());
        assertEquals(View.VISIBLE, nl.titleView.getVisibility());
        // The city view is hidden, not left empty, so the row shows the location alone.
        assertEquals(View.GONE, nl.cityView.getVisibility());
        // Connecting to that server must also leave the selector with the location alone, with no
        // separator after it.
        tap(f, 4);
        connect();
        assertEquals("Netherlands", MainFragment.bindingOf(f).countryName.getText().toString());
    }

    @Test
    public void resumingWhileDisconnectedStoresThePublicAddress() throws Exception {
        backend = Host.startBackend();
        MainFragment f = open();
        // Opening while disconnected looks up the public address through the backend on this
        // machine, so the stored address is a loopback one.
        String ip = PrefsKt.getPreferences().getString("original_ip", null);
        assertTrue(ip, ip != null && InetAddress.getByName(ip).isLoopbackAddress());
        stopBackend();                                      // a failed look-up clears it
        // Pausing and resuming reruns the resume-time look-up on the same fragment without
        // building a new activity.
        opened.get(0).pause().resume();
        // Waits until the look-up coroutine has ended before reading the preference.
        assertTrue(Host.await(() -> settled(f)));
        assertNull(PrefsKt.getPreferences().getString("original_ip", null));
    }

    /**
     * Opens a fresh MainActivity and returns its MainFragment only after every coroutine of the
     * fragment's view has finished, so the results of the sync, refresh and address look-up are in
     * place when the test reads them.
     */
    private MainFragment open() throws Exception {
        Host.bindVpnService();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        MainFragment f = c.get().mainFragment;
        assertTrue(Host.await(() -> settled(f)));
        return f;
    }

    /** No coroutine of the fragment's view (sync, refresh, restore, address look-up, connect) is running. */
    private static boolean settled(MainFragment f) {
        // Children of the view scope's Job exist only while launched coroutines are still active,
        // so an empty iterator means all of them have completed.
        return !JobKt.getJob(LifecycleOwnerKt.getLifecycleScope(f.getViewLifecycleOwner()).getCoroutineContext())
                .getChildren().iterator().hasNext();
    }

    /** Opens the list and taps a row. */
    private static void tap(MainFragment f, int row) {
        // The row view holder exists because rows() has just laid the list out;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        rows(f).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Opens the list and lays out its rows. */
    private static RecyclerView rows(MainFragment f) {
        FragmentMainBinding b = MainFragment.bindingOf(f);
        b.serverSelectLayout.performClick();
        RecyclerView list = b.serversList;
        // An explicit measure and layout at a fixed 1080 by 2400 size creates the row view holders
        // that the taps and label checks look up, without waiting for a frame.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2400, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list;
    }

    /** Lets the tap's connectivity check connect (VPN consent given before), and runs the VPN service it starts. */
    private void connect() throws Exception {
        // A null prepare result means VPN consent was already given, so the tap starts no consent
        // activity.
        ShadowVpnService.setPrepareResult(null);
        while (shadowOf(app).getNextStartedService() != null) ;   // the bindings' intents
        // Gives the tap's connectivity check 200 ms of main-looper time to run.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Polls with Host.await until a service start has been recorded after the intents of the
        // bindings were drained.
        assertTrue(Host.await(() -> shadowOf(app).peekNextStartedService() != null));
        // Builds a new VPNService from the recorded intent and delivers it through create and
        // startCommand.
        Robolectric.buildService(VPNService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Runs the work the service posts to the main looper so the fragment's state and labels
        // update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertRetry(MainFragment f) {
        // An empty or failed list is reported in the selector as the retry text with the error
        // icon.
        FragmentMainBinding b = MainFragment.bindingOf(f);
        assertEquals(app.getString(R.string.click_retry), b.countryName.getText().toString());
        assertEquals(R.drawable.ic_baseline_error_24, shadowOf(b.flagImage.getDrawable()).getCreatedFromResId());
    }

    /** Serves the backend's data file with another last_update and only its first servers. */
    private void serve(String lastUpdate, int servers) throws Exception {
        // The previous backend is stopped first so only the new one answers.
        stopBackend();
        // Starts from the same data file the default backend serves, parsed as JSON.
        JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(BackendServer.DATA_FILE)), StandardCharsets.UTF_8), JsonObject.class);
        data.getAsJsonObject("settings").addProperty("last_update", lastUpdate);
        // Servers are removed from the end, so the first ones in file order remain; with 0 the
        // list is empty.
        JsonArray all = data.getAsJsonArray("servers");
        while (all.size() > servers) all.remove(all.size() - 1);
        // A temporary copy leaves the shared data file unchanged for other tests.
        Path file = Files.createTempFile("servers", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        backend = new BackendServer(file.toString());
        // Started on port 0, and the real port is read back from getPort() to build the
        // backend.url property below.
        backend.start(0);
        System.setProperty("backend.url", "http://localhost:" + backend.getPort() + "/");
    }

    private void stopBackend() {
        // Safe to call with no backend, since tearDown and serve always call it.
        if (backend != null) backend.stop();
        backend = null;
    }

    /** The servers cache, built as MainFragment builds it, holding just these servers. */
    private void cache(Server... servers) throws Exception {
        // The previous Room instance is closed before the static one is replaced, so its
        // connection does not linger.
        if (ServersDatabase.instance != null) ServersDatabase.instance.close();
        // Destructive fallback makes a schema mismatch drop the tables rather than fail the build.
        ServersDatabase.instance = Room.databaseBuilder(app, ServersDatabase.class, "servers").fallbackToDestructiveMigration().build();
        io(() -> {
            // Clearing first makes the cache hold exactly the given servers, or nothing when none
            // are passed.
            ServersDatabase.instance.serverDao().clearServers();
            ServersDatabase.instance.serverDao().insertServers(Arrays.asList(servers));
            return null;
        });
    }

    /** Room refuses the main thread. */
    private static <T> T io(Callable<T> work) throws Exception {
        // Runs the work on a new thread and blocks in get(); an exception thrown by the work comes
        // back wrapped in ExecutionException.
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }

    private static List<Integer> ids(List<Server> servers) {
        // Ids let assertions compare order and membership without relying on Server equality.
        return servers.stream().map(Server::getId).collect(Collectors.toList());
    }
}
