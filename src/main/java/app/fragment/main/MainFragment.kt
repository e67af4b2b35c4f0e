/*
 * Drives the main VPN screen: it shows the current server's label and flag, opens and closes a
 * searchable server list, starts and stops the VPN, and shows live traffic figures. Server rows
 * are read through a Room DAO on an IO coroutine and reach the list on the main thread through
 * setServersList. Connection progress arrives two ways: VpnStatus calls updateState, which posts a
 * StateUpdater to the UI thread, and a "CopyCompleted" broadcast refreshes the labels and may open
 * the connected screen. onResume registers the receiver, adds the state listener and binds the
 * service, and onPause undoes all three, so these calls must stay paired. The companion fields and
 * MainActivity.coveringScreen are shared with code outside this fragment.
 */
package app.fragment.main

import ads.InterstitialManager
import app.dao.ServerRepository
import app.databinding.FragmentMainBinding as MainFragmentBinding
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import app.adapter.ServerAdapter
import app.base.BaseFragment
import app.ui.common.ActionClickListener
import app.ui.common.DisplayUtils
import app.ui.common.VpnConnectHelper
import app.ui.common.PrefsKt.getEditor
import app.ui.common.PrefsKt.getLanguage
import app.ui.common.localizedCountryCode
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.sellanor.vpnproxy.fastprivatevpn.R
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity
import com.sellanor.vpnproxy.fastprivatevpn.activities.ServerConnectdActivity
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication
import com.sellanor.vpnproxy.fastprivatevpn.database.ServersDatabase
import com.sellanor.vpnproxy.fastprivatevpn.models.Server
import com.sellanor.vpnproxy.fastprivatevpn.vpn.VPNService
import de.blinkt.openvpn.VPNLauncher
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.core.services.OpenVPNService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The host activity comes in as a constructor argument and is used directly for toasts, intents,
 * the app bar and resources. The fragment is also the launcher callback, the VpnStatus state
 * listener and the interstitial show listener.
 */
class MainFragment(@JvmField var hostActivity: MainActivity) : BaseFragment<MainActivity, MainFragmentBinding>("MainFragment"),
    VPNLauncher.VPNLauncherCallbacks, VpnStatus.StateListener, InterstitialManager.ShowListener {


    /**
     * The same object is passed to bindService in onResume and to unbindService in onPause,
     * because unbinding needs the exact connection that was bound.
     */
    private val serviceConnection: ServiceConnection = VpnServiceConnection(this)

    /**
     * The ReviewManagerProvider initializer receives this fragment and runs only when value is
     * first read.
     */
    private val reviewManager: Lazy<*> = lazy(ReviewManagerProvider(this))




    companion object {
        // This is the last list handed to setServersList, and the search watcher filters it.
        // Before any load it is null, and orEmpty then makes a search find nothing.
        @JvmField var allServers :@JvmSuppressWildcards List<Server>? = null
        // These are shared references to the traffic text views. onViewCreated sets them, and
        // onDestroy clears them only while they still point at this fragment's views. The poll
        // thread writes through these fields, not through binding.
        var uploadText: TextView? = null
        var downloadText: TextView? = null

        // The traffic poll reads this value: 0 shows "0 B" in both directions, and any other value
        // shows the formatted last traffic diff. setUIToDisconnected puts it back to 0.
        var viewState = 0

        // This gives companion-level access to a given fragment's binding.
        @JvmStatic fun bindingOf(f: MainFragment): MainFragmentBinding = f.binding


    }

    /**
     * Status ordinal to the level StateUpdater acts on: 1 connected, 2 disconnected, 3 failed auth.
     */
    object StateIndexMap {
        /**
         * The array is sized to all ConnectionStatus values, so any ordinal is a valid index.
         * Every status other than the three set here maps to 0. For example,
         * LEVEL_CONNECTED.ordinal gives 1 and LEVEL_PREPARING gives 0.
         */
        val levelMapFull = IntArray(ConnectionStatus.values().size).also {
            it[ConnectionStatus.LEVEL_CONNECTED.ordinal] = 1
            it[ConnectionStatus.LEVEL_DISCONNECTED.ordinal] = 2
            it[ConnectionStatus.LEVEL_AUTH_FAILED.ordinal] = 3
        }
    }

    /**
     * The poll thread overwrites these on each tick where viewState is not 0, so they hold the
     * most recently shown download and upload strings.
     */
    @JvmField
    var lastDownloadText: String? = null
    @JvmField
    var lastUploadText: String? = null
    /**
     * This is the server the VPN works with. startVPN passes its profileName,
     * fetchProfileAndStartVPN does nothing while it is null, stopVPN clears it unless
     * keepConnected is true, and onStop saves its id, or -1 when null.
     */
    @JvmField
    var connectedServer: Server? = null
    /**
     * refreshServerInfo sets this to the same text as the country label. connectedReceiver sends
     * it as both the name extra and the flag extra.
     */
    @JvmField
    var selectedLabel: String? = null
    @JvmField
    var displayLabel: String? = null
    /**
     * This holds the IP of connectedServer, or the IP of selectedServer when nothing is connected.
     */
    @JvmField
    var selectedIp: String? = null
    var inBackground: Boolean = false
    /**
     * showServers sets this, and hideServers clears it only outside landscape orientation.
     */
    @JvmField
    var serversVisible = false
    /**
     * This flag lets onPause unbind only after onResume has bound, since unbindService fails for a
     * connection that is not bound.
     */
    var serviceBound = false
    /**
     * It starts as Server.auto() and is saved to and restored from the instance state bundle.
     */
    @JvmField
    var selectedServer = Server.auto()
    /**
     * While this is true, stopVPN leaves connectedServer set instead of clearing it.
     */
    @JvmField
    var keepConnected = false

    @JvmField
    var adFrame: FrameLayout? = null
    var adSpace: Space? = null
    @JvmField var tempAdsLayout: FrameLayout? = null
    @JvmField var spacer: Space? = null
    var nativeAdFrame: FrameLayout? = null
    @JvmField
    var nativeAd: NativeAd? = null
    @JvmField
    var screenHeight = 0

    private lateinit var fragmentView: View
    private var adTempLayout1: FrameLayout? = null
    private var bottomAdLayout1: FrameLayout? = null
    private var googleAdLayout1: FrameLayout? = null
    private var adTempLayout: FrameLayout? = null
    private var bottomAdLayout: FrameLayout? = null
    private var googleAdLayout: FrameLayout? = null
    private var connectImage: ImageView? = null
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment. The traffic
     * poll posts its view writes through it so they run on that thread.
     */
    private val uiHandler = Handler()






    private lateinit var googleBanner1: LinearLayout
    private lateinit var bannerAd1: AdView
    private lateinit var googleBanner: LinearLayout
    private lateinit var bannerAd: AdView
    private lateinit var allLayout: RelativeLayout
    private lateinit var searchLayout: RelativeLayout
    private lateinit var arrowBackPressButton: ImageView
    @JvmField var dialog: Dialog? = null
    private lateinit var arrowBackButton: ImageView
    private lateinit var closeButton: ImageView
    private lateinit var searchButton: ImageView

    private lateinit var searchEdit: EditText


    lateinit var serversAdapter: ServerAdapter

    private var facebookAdLayout1: NativeAdLayout? = null
    private var facebookAdLayout: NativeAdLayout? = null
    /**
     * This is double-checked creation of the shared database. The outer null check avoids taking
     * the lock, and the inner one stops two threads from both building it.
     * fallbackToDestructiveMigration lets Room drop and recreate the tables when the schema
     * changes without a migration, so stored servers are lost in that case.
     */
    @JvmField val serverRepository: ServerRepository = (ServersDatabase.instance ?: synchronized(ServersDatabase::class) {
        ServersDatabase.instance ?: Room.databaseBuilder(BaseApplication.instance, ServersDatabase::class.java, "servers")
            .fallbackToDestructiveMigration()
            .build()
            .also { ServersDatabase.instance = it }
    }).serverDao()

    /**
     * startVPN builds the launcher on first use. The cast changes only the declared type argument.
     */
    @JvmField val vpnLauncherLazy = lazy(VpnServiceProvider(this)) as Lazy<VPNLauncher<*>>

    /**
     * startVPN starts it and stopVPN cancels it, so each connect attempt begins with a fresh run
     * of the timer.
     */
    @JvmField
    var connectTimer: DisconnectTimer = DisconnectTimer(this,8000, 8000)

    /**
     * This holds the result of the last search. The text watcher replaces it and then gives the
     * adapter a copy.
     */
    var filteredServers: MutableList<Server> = ArrayList()

    /**
     * This holds the rows from the most recent database read in loadFromDatabase.
     */
    var loadedServers: List<Server>? = null


    /**
     * stopVPN calls stopVPN on it. While it is null, stopVPN only cancels the timer and updates
     * connectedServer.
     */
    @JvmField
    var vpnService: VPNService? = null
    /**
     * updateState records the latest reported status here, and fetchProfileAndStartVPN sets
     * LEVEL_PREPARING. onResume chooses its branch from this value.
     */
    @JvmField
    var connectionStatus: ConnectionStatus = ConnectionStatus.LEVEL_DISCONNECTED

    /**
     * Registration happens during construction, which registerForActivityResult requires before
     * the fragment is created. startVPNIntent launches the intent the launcher supplies, and
     * VpnPermissionResultCallback handles the result.
     */
    private val vpnPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VpnPermissionResultCallback(this))

    /**
     * The keyboard is hidden using the view's window token. The !! throws while activity is null,
     * which is why both callers check activity first.
     */
    fun hideKeyboard(view: View) {
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager!!.hideSoftInputFromWindow(view.applicationWindowToken, 0)
    }



    /**
     * Resetting coveringScreen to 0 re-enables the connected screen that connectedReceiver opens.
     * showServers sets it to 4, so while the server list is open that screen is suppressed.
     */
    fun hideServers() {
        MainActivity.coveringScreen = 0


        if (searchLayout.visibility == View.VISIBLE) {
            // Leaving the list also leaves search mode. Clearing the query fires the text watcher
            // with empty text, which matches every server and refills the adapter with the full
            // list.
            searchEdit.text.clear()
            allLayout.visibility = View.VISIBLE
            searchLayout.visibility = View.GONE
            Log.e("kkk...", "....edit_search.............  ::: ")
            searchEdit.text.clear()
            searchEdit.isCursorVisible = false
            if (activity != null) {
                hideKeyboard(fragmentView)
            }
        }


        Log.d("firebase_log---", "FreeVPN__MainFragment" + "_hideServers")

        // In landscape, the list stays shown and serversVisible stays true. Only other
        // orientations hide it and bring the app bar back.
        if (requireContext().resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            serversVisible = false
            binding.serversLayout?.let { constraintLayout ->
                AppUtils.hideView(constraintLayout)
                hostActivity.appBarLayout.visibility = View.VISIBLE
            }

            binding.serverSelectLayout?.let { constraintLayout ->
                AppUtils.showView(constraintLayout)
            }
        }
    }

        /**
         * This rebuilds the header label, flag and IP from connectedServer, using "AUTO" and the
         * default flag when nothing is connected. The label joins location and city with " - "
         * when both are non-empty and uses the location alone when only it is set. Otherwise it
         * stays "AUTO"; for example, location "Germany" and city "Berlin" give "Germany - Berlin".
         * It returns early when the fragment is not added, because requireContext and binding need
         * an attached fragment.
         */
        fun refreshServerInfo() {
            Log.d("firebase_log---", "FreeVPN__MainFragment" + "_ipchecker")
            Log.e("kkkkkk", "con_name:........sel.... ${selectedServer}")
            if (!isAdded) {
                return
            }

            val server: Server? = connectedServer
            Log.e("kkk...", ".............connectServer...: ${connectedServer}")
            Log.e("kkk...", ".............selectedserver...: ${selectedServer}")


            var country = "AUTO"

            if (server != null) {

                if ( server.locationName != "" && server.city != "" ) {
                    country = "${server.locationName}" + " - ${server.city}"
                }

                else if(server.locationName != ""){
                    country = "${server.locationName}"
                }

                Log.e("MainFragment", "ipchecker: ${server.city}" )
            }

            val flagResFallback = R.drawable.ic_flag_default
            val flagDrawable = if (server != null) {
                val resId = server.getFlagResId(requireContext())
                DisplayUtils.createFlagDrawable(requireContext(), resId, 24, 20)
            } else {
                resources.getDrawable(flagResFallback)
            }

            selectedIp = if (server != null) ((server).ip) else selectedServer.ip
            binding.countryName.text = country
            selectedLabel = country
            binding.flagImage.setImageDrawable(flagDrawable)
            displayLabel = country
        }



    /**
     * This receiver is registered for the "CopyCompleted" action in onResume and unregistered in
     * onPause, so it runs only between those calls. It logs an analytics event, shows a toast and
     * refreshes the header before deciding whether to open the connected screen.
     */
    private val connectedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("firebase_log---", "FreeVPN__MainFragment" + "_BroadcastReceiver")
            if (context != null) {
                Log.d(">>>>---", "Server_Connected_successfull")
                BaseApplication.analytics.logEvent("Server_Connected_successfull", BaseApplication.launchBundle)
                Toast.makeText(hostActivity, "Server Connected..", Toast.LENGTH_SHORT).show()
                refreshServerInfo()
                Log.e("kkk...", "..MainActivity.act: " + MainActivity.coveringScreen)
                Log.e("kkk...", "..inte.act: " + inBackground)
                // The connected screen opens only when the server list is closed (coveringScreen 0)
                // and the fragment is resumed. inBackground is true between onPause and onResume.
                if (MainActivity.coveringScreen == 0) {
                    if (!inBackground) {
                        val intent1 = Intent(hostActivity, ServerConnectdActivity::class.java)
                        // The flag extra also carries selectedLabel, so the connected screen
                        // receives the country text under both keys.
                        intent1.putExtra("contry_name", selectedLabel)
                        intent1.putExtra("contry_flag", selectedLabel)
                        intent1.putExtra("contry_ip", selectedIp)
                        startActivity(intent1)
                    }
                }
            }
        }
    }

    /**
     * The active network counts as usable only when it exists, is available and is connected. Any
     * exception from the lookup is logged and treated as offline.
     */
    fun isNetworkAvailable(): Boolean {
        try {
            val connectivityManager = hostActivity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected
        }
        catch (e: Exception){
            Log.e("Connectivity Exception", e.message!!)
        }
        return false
    }


    /**
     * This is called from a coroutine. It keeps the rows in loadedServers and passes them with an
     * unchanged startConnect to setServersList, which does the UI work.
     */
    suspend fun loadFromDatabase(startConnect: Boolean) {
        Log.d("firebase_log---", "FreeVPN__MainFragment" + "_loadFromDatabase")
        val result = serverRepository.loadServers()
        loadedServers = result
        Log.e("kkk...", "......1...list.....: " + result)
        setServersList(result, startConnect)
    }



    /**
     * allServers is published before the switch to Main, so a search typed meanwhile already
     * filters the new rows. SetServersListTask's body then runs directly on the main thread with
     * startConnect.
     */
    suspend fun setServersList(list: List<Server>, startConnect: Boolean) {
        Log.e("kkk....", "setServersList\$default:........list>>>> ${list}")
        allServers = list
        withContext(Dispatchers.Main) {
            SetServersListTask(this@MainFragment, list, startConnect, null).invokeSuspend(Unit)
        }
    }

    /**
     * This resets the header to "Auto" with the default flag and shows the connect image in place
     * of the loader. It sets viewState to 0 so the next poll tick writes "0 B". It touches views,
     * so it must run on the main thread; onResume calls it when the last status is disconnected.
     */
    fun setUIToDisconnected() {
        binding.countryName.text = "Auto"
        binding.flagImage.setImageDrawable(resources.getDrawable(R.drawable.ic_flag_default))
        val textView: TextView? = binding.statusText
        textView!!.setText(R.string.txt_disconnected)
        Log.e("kk....", ".........3....textView: " + textView.getText())
        var imageView: ImageView? = binding.connectButton
        var mainLoader: ImageView? = binding.connectLoader

        if (imageView != null && mainLoader != null) {
            imageView.visibility = View.VISIBLE
            mainLoader.visibility = View.GONE

            Glide.with(hostActivity).load(R.drawable.ic_connect).into(imageView)
        }
        viewState = 0
    }


    /**
     * restoreConnection runs on the caller's dispatcher, which is IO when onStart launches this.
     * RunnableTask then runs on Main so its view work happens on the UI thread.
     */
    private suspend fun RestoreConnectionTask() {
        Log.d("firebase_log---", "FreeVPN__MainFragment" + "_RestoreConnectionTask")
        restoreConnection()
        val connectFinishedTask = RunnableTask(this)
        Log.e("kkk...", ".............connectFinishedTask: " + connectedServer)
        withContext(Dispatchers.Main) {
            connectFinishedTask.run()
        }
    }

    fun showServers() {
        Log.d("firebase_log---", "FreeVPN__MainFragment" + "_showServers")
        // Any non-zero coveringScreen stops connectedReceiver from opening the connected screen while
        // the list is showing. hideServers and onViewCreated set it back to 0.
        MainActivity.coveringScreen = 4
        val binding = binding
        // The no-internet notice and the retry button are hidden whenever the list opens,
        // including when retry opens it after the network comes back.
        val m: TextView? = binding.noInternetText
        val n: TextView? = binding.retryButton
        if (n != null && m != null) {
            n.visibility = View.GONE
            m.visibility = View.GONE
        }
        serversVisible = true
        val serversLayout = binding.serversLayout
        Log.e("kk...",".............constraintLayout: "+serversLayout)
        serversLayout?.let { constraintLayout ->

            constraintLayout.visibility = View.VISIBLE

            // The empty click listener makes the list container clickable, so it takes taps that
            // would otherwise reach the views beneath it.
            constraintLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {

                }

            })

            hostActivity.appBarLayout.visibility = View.GONE
        }

        binding.serverSelectLayout?.let { constraintLayout ->
            AppUtils.hideView(constraintLayout)
        }

    }

    /**
     * This launcher callback shows a warning that can close only through its buttons. The positive
     * button goes to VpnSettingsDialogListener, and cancel just dismisses.
     */
    @SuppressLint("ResourceType")
    override fun onAlwaysConnectChecked() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.nought_alwayson_warning)
            .setPositiveButton(R.string.open_settings, VpnSettingsDialogListener(this))
            .setNegativeButton(android.R.string.cancel, null)
            .setCancelable(false)
            .show()
    }




    override fun onDestroy() {
        super.onDestroy()
        // The shared traffic views are let go when they are this fragment's.
        if (downloadText === binding.downloadSpeed) { downloadText = null; uploadText = null }
    }

    override fun onPause() {
        super.onPause()
        inBackground = true
        VpnStatus.removeStateListener(this)
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this depends on a matching onResume having registered it.
        activity!!.unregisterReceiver(connectedReceiver)
        // The receiver and state listener are removed and the service unbound here because
        // onResume registers, adds and binds them again.
        if (serviceBound) {
            requireContext().unbindService(serviceConnection)
            serviceBound = false
        }

    }

    @SuppressLint("WrongConstant")
    override fun onResume() {

        super.onResume()
        inBackground = false
        Log.e("kkkkkk", ":........onResume.. ")

        refreshServerInfo()
        activity!!.registerReceiver(connectedReceiver, IntentFilter("CopyCompleted"))
        VpnStatus.addStateListener(this)
        val intent = Intent(activity, VPNService::class.java)
        intent.setAction("start_service")
        // The flag 1 is Context.BIND_AUTO_CREATE, which creates VPNService if it is not already
        // running.
        activity!!.bindService(intent, this.serviceConnection, 1)
        serviceBound = true
        Log.e("kk....", ".............i: " + connectionStatus)
        // The branch follows the last status recorded before the resume. Connected may prompt to
        // disconnect, disconnected resets the UI and fetches the original IP on IO, and every
        // other status leaves the screen unchanged.
        when (connectionStatus) {

            ConnectionStatus.LEVEL_CONNECTED -> {
                val args: Bundle? = arguments
                if (args != null && args.getBoolean("prompt_disconnect", false)) {
                    Log.e("kk....", "...........arguments: " )
                    // The flag is removed before the dialog is shown, so a later resume or a
                    // recreation with the same arguments does not show the prompt again.
                    args.remove("prompt_disconnect")
                    androidx.appcompat.app.AlertDialog.Builder(requireContext())
                        .setTitle(R.string.disconnect_alert_title)
                        .setMessage(R.string.apps_using_change_disconnect_alert_message)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, ActionClickListener(
                            StopVpnAction(this)
                        ))
                        .setNegativeButton(android.R.string.cancel, null).show()

                }
            }
            ConnectionStatus.LEVEL_DISCONNECTED -> {
                Log.e("kk....", ".............setUIToDisconnected: " )
                setUIToDisconnected()
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) {
                    refreshOriginalIp()
                }
            }
            else -> Unit
        }

    }



    /**
     * Both servers are stored as Serializable, and onViewCreated reads them back. A null
     * connectedServer comes back as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("selected_server", selectedServer)
        outState.putSerializable("connected_server", connectedServer)
    }

    /**
     * The restore runs on IO in the view's lifecycle scope, so it is cancelled if the view is
     * destroyed before it finishes.
     */
    override fun onStart() {
        super.onStart()
        Log.e("kkk...", "..........onStart: " )
        refreshServerInfo()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) {
            RestoreConnectionTask()
        }
    }

    /**
     * The connected server's id, or -1 when there is none, is saved through the preferences
     * editor. apply writes in the background without blocking onStop.
     */
    override fun onStop() {
        super.onStop()
        val s: Server? = connectedServer
        val index = if (s == null) -1 else s.id
        getEditor().putInt("connect_server_id", index).apply()
    }

    /**
     * This wires up the list, search, banners, connect controls and traffic polling. It then
     * applies any saved servers and refreshes the header again, starts syncServers on IO, and
     * finally starts the poll thread.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        Log.d(">>>>kkk....", "onViewCreated  main fragment >>>>>>>>>>>>>>: ")
        super.onViewCreated(view, bundle)
        // On television devices the list is marked fixed-size, which tells RecyclerView that
        // adapter changes do not alter the list's own size, so it can skip relayout for them.
        if ((requireContext().getSystemService("uimode") as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            binding.serversList.setHasFixedSize(true)
        }

        MainActivity.coveringScreen = 0

        fragmentView = view


        refreshServerInfo()


        Log.e("kkk....", "onViewCreated1111: ", )





        val binding = binding
        var serversRecyclerView = binding.serversList

        Log.e("kkk...", "onViewCreated: " + serversRecyclerView)
        // ServerSelectHandler receives row taps. The cast fits it to the adapter's function
        // parameter type.
        serversAdapter = ServerAdapter(this, ServerSelectHandler(this) as (Server) -> Unit)
        Log.e("kkk....", ".........serversAdapter......: ${serversAdapter}")

        serversRecyclerView.setAdapter(serversAdapter)
        // While the adapter holds no list, the main menu is swapped for a no-internet notice and a
        // retry button. Retry restores the menu and opens the server list only when
        // isNetworkAvailable is true. Otherwise it keeps the notice and shows a toast.
        if (serversAdapter.servers == null) {
            val retry: TextView? = binding.retryButton
            val noInternet: TextView? = binding.noInternetText
            val mainMenu: View? = binding.mainMenu
            if (retry != null && noInternet != null && mainMenu != null) {
                mainMenu.visibility = View.GONE
                noInternet.visibility = View.VISIBLE
                retry.visibility = View.VISIBLE
                retry.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        if (isNetworkAvailable()) {
                            mainMenu.visibility = View.VISIBLE
                            noInternet.visibility = View.GONE
                            retry.visibility = View.GONE
                            showServers()
                        } else {
                            retry.visibility = View.VISIBLE
                            noInternet.visibility = View.VISIBLE
                            Toast.makeText(hostActivity, "Please Connect Your Internet Connection!", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        }

        closeButton = view.findViewById(R.id.close)
        arrowBackButton = view.findViewById(R.id.arrow_back)
        searchEdit = view.findViewById(R.id.edit_search)
        allLayout = view.findViewById(R.id.all)
        searchButton = view.findViewById(R.id.search)
        searchLayout = view.findViewById(R.id.search_layout)
        allLayout.visibility = View.VISIBLE
        searchEdit.isCursorVisible = true




        Log.e("kkk...", ".........list...322.: " + allServers)

        // Search mode swaps the header row for the search field, focuses the field and asks for
        // the soft keyboard. SHOW_IMPLICIT makes this a request the system may decline.
        searchButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                searchEdit.isCursorVisible = true
                allLayout.visibility = View.GONE
                searchLayout.visibility = View.VISIBLE
                searchEdit.requestFocus()
                val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager!!.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT)

            }

        })

        arrowBackPressButton = view.findViewById(R.id.arrow_backpress)

        arrowBackPressButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(p0: View?) {
                Log.e("kkk....","arrow: ")
                hideServers()
            }

        })

        // This leaves search mode but keeps the list open, unlike arrowBackPressButton, which
        // closes the list through hideServers. Clearing the text refills the adapter with every
        // server through the watcher.
        arrowBackButton.setOnClickListener(object : View.OnClickListener {

            override fun onClick(p0: View?) {
                searchEdit.text.clear()
                allLayout.visibility = View.VISIBLE
                searchLayout.visibility = View.GONE

                if (searchEdit != null) {
                    Log.e("kkk...", "....edit_search.............  ::: ")
                    searchEdit.text.clear()
                    searchEdit.isCursorVisible = false
                    if (activity != null) {
                        hideKeyboard(view)
                    }
                }
            }

        })

        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}



            // This filters allServers by the country name Locale shows for the code from
            // localizedCountryCode. The match is a case-insensitive substring check on the trimmed
            // query, so "ger" keeps any server whose shown name contains "ger". Input of exactly
            // one space only shows a toast and leaves filteredServers as it was, and the adapter
            // is refilled from that earlier result. Empty or all-space text matches every server.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                Log.e("kkk...", "..............: "+s.toString())
                if(s.toString() == " "){
                    Toast.makeText(hostActivity, "Please enter text....", Toast.LENGTH_SHORT).show()
                }
                else {
                    Log.e("kkk...", ".........list.....: "+ allServers)
                    val filteredList: MutableList<Server> = ArrayList()

                    val country: List<Server>? = allServers
                    val text = s.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }

                    Log.e("kkk...", ".........countrylist.....: "+ country)
                    for (item in country.orEmpty()) {

                        Log.e("kkk...", ".........country.....: "+ item)


                        val countryName = localizedCountryCode(getLanguage(),item.countryCode)
                        val loc = Locale("", countryName)
                        if (loc?.displayCountry?.lowercase(Locale.getDefault())?.trim { it <= ' ' }?.contains(text) == true) {
                            filteredList.add(item)
                        }
                    }
                    Log.e("kkk...", ".........filtercountrylist.....: "+ filteredList)
                    this@MainFragment.filteredServers = filteredList
                }

                Log.e("kkk...", ".........filterlist.....: "+ filteredServers.size)
                // Both branches hand the adapter a new list copied from filteredServers, so later
                // edits to filteredServers do not change the rows shown. An empty result empties
                // the list.
                if (filteredServers.size > 0){
                    val ch = ArrayList<Server>()
                    val ad: ServerAdapter = serversAdapter
                    ad.servers = ch
                    ch.addAll(filteredServers)
                    ad.notifyDataSetChanged()
                }else{
                    Log.e("kkk...", ".........filterlist...else..: "+ filteredServers.size)
                    this@MainFragment.filteredServers.clear()
                    val ch = ArrayList<Server>()
                    val ad: ServerAdapter = serversAdapter
                    ad.servers = ch
                    ch.addAll(filteredServers)
                    ad.notifyDataSetChanged()
                }
            }
        })


        // This clears only the text. The watcher then restores the full list while search mode
        // stays open.
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                searchEdit.text.clear()
            }

        })



        // Four optional ad containers are looked up. The check below only logs when all four exist
        // and the network is up.
        facebookAdLayout1 = view.findViewById(R.id.facebok_ads_layout1)
        adTempLayout1 = view.findViewById(R.id.ads_Temp1)
        bottomAdLayout1 = view.findViewById(R.id.bottom_ads1)
        googleAdLayout1 = view.findViewById(R.id.google_ads_layout1)

        if (facebookAdLayout1 != null && adTempLayout1 != null && bottomAdLayout1 != null && googleAdLayout1 != null){
            if (isNetworkAvailable()){
                Log.d(">>>>fi----", "server_fagment  ------------------------------------------------02")
            }
        }

        // The banner is built in code, given the shared unit id and set to MEDIUM_RECTANGLE before
        // loadAd, because the ad size and unit id must be set before the first load.
        googleBanner1 = view.findViewById(R.id.google_banner1)
        bannerAd1 = AdView(hostActivity)
        bannerAd1.adUnitId = InterstitialManager.bannerAdUnitId

        googleBanner1.addView(bannerAd1)

        val adRequest1 = AdRequest.Builder().build()
        bannerAd1.setAdSize(AdSize.MEDIUM_RECTANGLE)

        bannerAd1.loadAd(adRequest1)



        facebookAdLayout = view.findViewById(R.id.facebok_ads_layout)
        adTempLayout = view.findViewById(R.id.ads_Temp)
        bottomAdLayout = view.findViewById(R.id.bottom_ads)
        googleAdLayout = view.findViewById(R.id.google_ads_layout)

        if (facebookAdLayout != null && adTempLayout != null && bottomAdLayout != null && googleAdLayout != null){
            if (isNetworkAvailable()){
                Log.d(">>>>fi----", "server_fagment  ------------------------------------------------01")
            }
        }

        // This is the second banner, set up the same way as the first in its own container.
        googleBanner = view.findViewById(R.id.google_banner)
        bannerAd = AdView(hostActivity)
        bannerAd.adUnitId = InterstitialManager.bannerAdUnitId

        googleBanner.addView(bannerAd)

        val adRequest = AdRequest.Builder().build()
        bannerAd.setAdSize(AdSize.MEDIUM_RECTANGLE)

        bannerAd.loadAd(adRequest)



        // The server row and the connect button get separate click handlers, and each handler is
        // given this fragment.
        binding.serverSelectLayout?.let { constraintLayout ->
            constraintLayout.setOnClickListener(StartVpnClickListener(this))
        }

        connectImage = binding.connectButton
        connectImage?.setOnClickListener(ConnectButtonClickListener(this))

        Log.e("kkk....", "...3...bundle.........: "+bundle )
        // A saved state replaces the default selection. onSaveInstanceState always writes
        // selected_server, so its cast finds a value. refreshServerInfo runs again so the header
        // shows the restored connectedServer.
        if (bundle != null) {
            Log.e("kkk....", "......bundle.........: " )
            selectedServer = bundle.getSerializable("selected_server") as Server
            connectedServer = bundle.getSerializable("connected_server") as Server?
            refreshServerInfo()
        }

        // syncServers runs on IO in the view's lifecycle scope, so it is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) {


            syncServers()

        }



        // This is the sleep between poll ticks, in milliseconds.
        var interval = 600

        // These are published to the companion, so the poll thread writes into this view's text
        // boxes until onDestroy releases them.
        downloadText = binding.downloadSpeed
        uploadText = binding.uploadSpeed

        // Polls the traffic counters and shows the last diff on the UI thread, until the view is
        // destroyed
        val pollOwner = viewLifecycleOwner
        Thread(object : Runnable {
            override fun run() {
                // The loop checks the lifecycle captured before the thread started. Reading
                // viewLifecycleOwner from here after the view is gone would throw.
                while (pollOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    try {
                        Thread.sleep(interval.toLong())
                        uiHandler.post(object : Runnable {
                            override fun run() {
                                // Each tick reads the most recent traffic diff on the handler's
                                // thread, then formats its in and out values for display.
                                val diff = VpnStatus.trafficHistory.getLastDiff(null)
                                if (viewState == 0) {

                                    downloadText?.setText("0 B")
                                    uploadText?.setText("0 B")
                                } else {
                                    hostActivity.resources?.let { res ->
                                        lastDownloadText = DisplayUtils.formatTraffic(diff.`in`,false,hostActivity.resources )
                                        lastUploadText = DisplayUtils.formatTraffic(diff.out,false,hostActivity.resources )
                                        downloadText?.setText(DisplayUtils.formatTraffic(diff.`in`,false,hostActivity.resources ))
                                        uploadText?.setText(DisplayUtils.formatTraffic(diff.out,false,hostActivity.resources ))
                                    }
                                }
                            }
                        } )
                    } catch (e: Exception) {
                    }
                }
            }
        }).start()
        Log.d(">>>>------", "FreeVPN__MainFragment")
    }


    /**
     * The timer starts first, so it keeps running even when the launcher throws and the exception
     * is only printed. A null connectedServer passes a null profile name.
     */
    fun startVPN() {
        Log.d("firebase_log---", "FreeVPN__MainFragment" + "_startVPN")
        connectTimer.start()
        try {
            Log.e("kkk....", "getVpnLauncher: " )
            vpnLauncherLazy.value.startVPN(connectedServer?.profileName)
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * This cancels the timer, drops connectedServer unless keepConnected is true, and then stops
     * the tunnel through the bound service when one is attached.
     */
    fun stopVPN() {
        Log.d("firebase_log---", "FreeVPN__MainFragment" + "_stopVPN")
        connectTimer.cancel()
        if (!this.keepConnected) {
            connectedServer = null
        }
        val s: OpenVPNService? = this.vpnService
        if (s != null) {
            Log.e("kkk....", ".....tr....stopVPN..............")
            s.stopVPN()
        }

    }

    /**
     * The status becomes LEVEL_PREPARING even when connectedServer is null, and in that case
     * nothing connects. VpnConnectHelper receives VpnErrorHandler for errors it reports. An
     * exception thrown during the call posts a network-error toast to the main looper, so it shows
     * even when called off the UI thread.
     */
    fun fetchProfileAndStartVPN() {
        Log.d("firebase_log---", "FreeVPN__MainFragment" + "_fetchProfileAndStartVPN")
        this.connectionStatus = ConnectionStatus.LEVEL_PREPARING
        connectedServer?.let { server ->
            try {
                VpnConnectHelper.connect(requireContext(), server, VpnErrorHandler(this))

            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post(NetworkErrorToastTask(this))
            }
        }

    }


    override fun setConnectedVPN(uuid: String?) {
        Log.e("kkk....", "setConnectedVPN: ")
    }

    /**
     * This launcher callback passes on an intent that needs a user result, and
     * VpnPermissionResultCallback handles the outcome.
     */
    override fun startVPNIntent(intent: Intent) {
        Log.e("kkk...", ".............startVPNIntent...: " + connectedServer)
        vpnPermissionLauncher.launch(intent, null)
    }

    /**
     * The status is saved even when the fragment is not added, so onResume can act on it later.
     * The views change only through StateUpdater, which runs on the UI thread via runOnUiThread.
     */
    override fun updateState(state: String?, logmessage: String?, localizedResId: Int, status: ConnectionStatus, intent: Intent?) {
        Log.e("kkk....", "updateState: ")
        this.connectionStatus = status
        if (isAdded) {
            (activity as MainActivity?)?.runOnUiThread(StateUpdater(this, state))
        }
    }

    override fun onFinished() {
    }

    override fun onVPNLaunchError() {
    }


    override fun onVPNLaunchCancel() {
    }

}
