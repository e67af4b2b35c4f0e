/*
 * Fetches an IP value through NetworkCaller and saves it under original_ip.
 */
package app.fragment.main

import app.ui.common.PrefsKt.getPreferences
import com.sellanor.vpnproxy.fastprivatevpn.models.NetworkCaller

internal suspend fun refreshOriginalIp() {
        try {
            val response = NetworkCaller.getInstance().getIp()
            val pendingIp = response.body()
            if (response.isSuccessful && pendingIp != null) {
                getPreferences().edit().putString("original_ip", pendingIp.value).apply()
            }
        } catch (e: Exception) {
            // A thrown exception clears the saved value, while an unsuccessful response leaves the
            // old value in place.
            getPreferences().edit().putString("original_ip", null).apply()
        }
    }
