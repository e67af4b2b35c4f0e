/*
 * Applies a connection-state change to MainFragment's UI when run as a Runnable. A pending
 * keepConnected request comes first: it is cleared, the status shows reconnecting, and the VPN is
 * started again with the selected server. Otherwise, unless the action is NOPROCESS, the status is
 * mapped to a level, and that level picks which UI update runs.
 */
package app.fragment.main

import android.util.Log
import android.view.View
import app.ui.common.DisconnectAlertListener
import app.ui.common.DisplayUtils
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.sellanor.vpnproxy.fastprivatevpn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StateUpdater(private val fragment: MainFragment, private val action: String?) : Runnable {
    override fun run() {
        // The flag is cleared at once, so a later run does not start a second reconnect unless the
        // flag is set again.
        if (fragment.keepConnected) {
            fragment.keepConnected = false
            fragment.binding.statusText.text = fragment.getString(R.string.reconnecting)
            fragment.connectTimer.start()
            // The server lookup and startVPN run on Dispatchers.Default, off the main thread, in a
            // scope tied to the fragment's view lifecycle.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                fragment.connectedServer = fragment.serverRepository.getSelectedServer()
                Log.e("kk...",".....32..startVPN.......")

                fragment.startVPN()
            }
            return
        }
        if (action == "NOPROCESS") return
        // levelMapFull is indexed by the status enum's ordinal. Levels other than 1, 2 and 3
        // change nothing.
        when (MainFragment.StateIndexMap.levelMapFull[fragment.connectionStatus.ordinal]) {
            // Level 1 touches the UI only while the fragment is attached, because it calls
            // requireContext and getString.
            1 -> if (fragment.isAdded) {
                val textView = fragment.binding.statusText
                val selectedServer = fragment.connectedServer
                Log.e("kkk...",".............connectServer...: ${fragment.connectedServer}")
                Log.e("kkk...",".............selectedserver...: ${fragment.selectedServer}")

                selectedServer?.getLocationName()
                textView.text = fragment.getString(R.string.disconnect)
                Log.e("kk....",".........312....textView: ${textView.text}")

                fragment.connectedServer?.let {
                    val flagResId = it.getFlagResId(fragment.requireContext())
                    DisplayUtils.setFlagIcon(fragment.requireContext(), flagResId, 24, 20)
                }
                fragment.refreshServerInfo()
                val disconnectedImage = fragment.binding.connectButton
                val connectedImage = fragment.binding.connectLoader
                // Both views are nullable in this binding, so visibility and the image change only
                // when both exist.
                if (disconnectedImage != null && connectedImage != null) {
                    disconnectedImage.visibility = View.VISIBLE
                    connectedImage.visibility = View.GONE
                    Glide.with(fragment.hostActivity).load(R.drawable.ic_disconnected).into(disconnectedImage)
                }
                // viewState is held on MainFragment itself, not on this fragment instance.
                MainFragment.viewState = 1
            }
            2 -> {
                Log.e("vvv....","...11..........setUIToDisconnected: ")

                fragment.setUIToDisconnected()
            }
            3 -> {
                Log.e("kk....","...22..........setUIToDisconnected: ")

                // Level 3 resets the UI like level 2, then shows an alert that cannot be dismissed
                // without a button. DisconnectAlertListener handles OK, and cancel just closes the
                // alert.
                fragment.setUIToDisconnected()
                val context = fragment.requireContext()
                AlertDialog.Builder(context)
                    .setTitle(R.string.disconnect_alert_title)
                    .setMessage(R.string.certificate_outdated_update_prompt)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, DisconnectAlertListener(context))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }
}
