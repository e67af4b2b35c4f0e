package app.fragment.main

import app.ui.common.PrefsKt.getEditor
import com.sellanor.vpnproxy.fastprivatevpn.models.NetworkCaller
import kotlinx.coroutines.CoroutineScope

/**
 * The refresh as a coroutine block, launched from Java by SetServersListTask.
 */
class ServersRefreshTask(private val fragment: MainFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.updateServers()
}

/**
 * Refresh the list of VPN servers by fetching the latest data from the server.
 * If successful, clear old data, insert the new list, and update the UI.
 * If an error occurs, load servers from the local database as a fallback.
 */
private suspend fun MainFragment.updateServers() {
        // Unlike syncServers, this skips the last_update check and always downloads the full list.
        try {
            // Try to fetch the latest list of VPN servers from the server
            val serversApiResponse = NetworkCaller.getInstance().getServers(12)
            val serverData = serversApiResponse.body()
            // The catch also covers the database and UI steps, so a failure after clearServers
            // falls back to whatever the database then holds.
            if (serversApiResponse.isSuccessful && serverData != null) {
                // Save the last update timestamp (for syncing later)
                getEditor().putString("last_servers_update", serverData.lastUpdate).apply()

                // Clear the old data from the local database
                serverRepository.clearServers()

                // Insert the new list of servers into the database
                serverRepository.insertServers(serverData.servers)

                // Update the user interface with the new list of servers
                setServersList(serverData.servers, false)
            } else {
                // An unsuccessful response or an empty body is treated as a failure
                throw Exception("Error while loading servers list")
            }
        } catch (e: Exception) {
            // On any failure, fall back to loading data from the local database
            loadFromDatabase(false)
        }
    }
