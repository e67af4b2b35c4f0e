/*
 * Shows the stored servers first, then asks the backend for its last_update setting. It downloads
 * the full list only when that time is later than the saved last_servers_update. A new list
 * replaces the stored servers and is loaded again from the database. Any failure is only logged,
 * so the list loaded at the start stays.
 */
package app.fragment.main

import app.ui.common.PrefsKt.getEditor
import app.ui.common.PrefsKt.getPreferences
import com.sellanor.vpnproxy.fastprivatevpn.models.NetworkCaller
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

internal suspend fun MainFragment.syncServers() {
        // Runs before any network call, so stored servers are loaded even if both requests below
        // fail.
        loadFromDatabase(true)
        try {
            val response = NetworkCaller.getInstance().getSetting("last_update")
            val newData = response.body()
            // A failed or empty last_update response skips the date check, and the list is
            // downloaded anyway.
            if (response.isSuccessful && newData != null) {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                val newDate = Calendar.getInstance()
                // With no saved timestamp, oldDate stays at the epoch, so the list is downloaded.
                val oldDate = Calendar.getInstance().apply { timeInMillis = 0 }
                sdf.parse(newData.value)?.let { newDate.time = it }
                getPreferences().getString("last_servers_update", null)?.let { saved ->
                    sdf.parse(saved)?.let { oldDate.time = it }
                }

                // The saved server list is already up to date
                if (newDate <= oldDate) return
            }
            val serversResponse = NetworkCaller.getInstance().getServers(12)
            val serverData = serversResponse.body()
            if (serversResponse.isSuccessful && serverData != null) {
                getEditor().putString("last_servers_update", serverData.lastUpdate).apply()
                serverRepository.clearServers()
                serverRepository.insertServers(serverData.servers)
                loadFromDatabase(false)
            } else {
                // Routed into the catch below, so a failed download is logged the same way as a
                // thrown error.
                throw Exception("Error while loading servers list")
            }
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
    }
