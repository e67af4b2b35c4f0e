/*
 * Restores connectedServer from the saved connect_server_id. The default of -1 means no id is
 * saved, and then connectedServer is left as it was.
 */
package app.fragment.main

import app.ui.common.PrefsKt.getPreferences

internal suspend fun MainFragment.restoreConnection() {
        val connectServerId = getPreferences().getInt("connect_server_id", -1)
        if (connectServerId != -1) {
            connectedServer = serverRepository.getServerById(connectServerId)
        }
    }
