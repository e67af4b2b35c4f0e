package de.blinkt.openvpn.core.services;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnProfile;
import de.blinkt.openvpn.core.VpnStatus;

/**
 * Stand-in for ics-openvpn's de.blinkt.openvpn.core.OpenVPNService (ics-openvpn is not served). The
 * tunnel and the openvpn daemon can't run here (they need a device and its tun interface), so this
 * service opens no tunnel and carries no traffic. Started with a profile (the intent of
 * VpnProfile.prepareStartService) it keeps that profile and reports, as the daemon would, through
 * VpnStatus on the main looper: CONNECTING, then CONNECTED with the new session's byte counts at 0.
 * stopVPN drops the profile, reports the daemon's end (EXITING, then NOPROCESS) at the disconnected
 * level, and ends the foreground state and the started service.
 */
public class OpenVPNService extends VpnService {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private VpnProfile mProfile;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // No notification is shown here; the library runs the service in the foreground with its
        // status notification.
        String uuid = intent != null ? intent.getStringExtra(getPackageName() + ".profileUUID") : null;
        mProfile = ProfileManager.getInstance(this).loadProfile(uuid);
        if (mProfile != null) {
            mHandler.post(() -> VpnStatus.updateStateString("CONNECTING", "", R.string.txt_progress,
                    ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET));
            mHandler.post(() -> {
                VpnStatus.updateByteCount(0, 0);
                VpnStatus.updateStateString("CONNECTED", "", R.string.disconnect, ConnectionStatus.LEVEL_CONNECTED);
            });
        }
        return START_NOT_STICKY;
    }

    /** The profile this service was last started with, or null once stopped. */
    public VpnProfile getProfile() {
        return mProfile;
    }

    /**
     * Takes no argument and returns nothing; the library's stopVPN(boolean) asks the management
     * interface to stop the daemon.
     */
    public void stopVPN() {
        mProfile = null;
        // reports of a start still pending are dropped: the daemon is gone
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(() -> {
            VpnStatus.updateStateString("EXITING", "", R.string.txt_disconnected, ConnectionStatus.LEVEL_DISCONNECTED);
            VpnStatus.updateStateString("NOPROCESS", "", R.string.txt_disconnected, ConnectionStatus.LEVEL_DISCONNECTED);
        });
        stopForeground(true);
        stopSelf();
    }
}
