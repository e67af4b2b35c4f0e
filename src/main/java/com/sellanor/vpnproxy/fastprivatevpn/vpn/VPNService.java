/*
 * Extends the VPN library's service with the app's own steps around a connection. Each start
 * command records the profile, moves the service to the foreground and starts the timer. The state
 * listener, registered for the service's whole life, cancels the timer and sends the broadcast and
 * the connect log once the level is connected. The profile field links these steps: while it is
 * set, connects are logged and stopVPN sends the disconnect log, and stopVPN clears it so that
 * later updates log nothing.
 */
package com.sellanor.vpnproxy.fastprivatevpn.vpn;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import ads.common.NotificationChannelHelper;
import app.vpn.ui.DisconnectSuccessListener;
import app.vpn.ui.LogConnectSuccessListener;
import app.vpn.ui.VpnStopTimer;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sellanor.vpnproxy.fastprivatevpn.R;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnProfile;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.core.services.OpenVPNService;

/**
 * The app's VPN service. On top of OpenVPNService: the binder MainFragment binds with the
 * "start_service" action, a foreground notification while started, a stop timer for a start that
 * does not reach connected, and on connected the "CopyCompleted" broadcast and the backend's connect
 * log (the messaging token as token, the device's ANDROID_ID as firebase id); stopping a started
 * profile sends the backend's disconnect log.
 */
public class VPNService extends OpenVPNService implements VpnStatus.StateListener {
    public VpnProfile profile;
    private final VpnBinder binder = new VpnBinder();
    private final VpnStopTimer timer = new VpnStopTimer(this, 8000, 8000);

    public class VpnBinder extends Binder {
        public final VPNService service = VPNService.this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered after super.onCreate and removed in onDestroy before super, so updateState
        // only runs while the service is alive.
        VpnStatus.addStateListener(this);
    }

    @Override
    public void onDestroy() {
        VpnStatus.removeStateListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only the start_service action gets the local binder that exposes this instance; any
        // other bind is handled by OpenVPNService.
        if ("start_service".equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // super runs first, so getProfile is read after the library has handled this start.
        int result = super.onStartCommand(intent, flags, startId);
        profile = getProfile();
        // Posts on the vpn_status channel, which must already exist on API 26 and later for the
        // notification to appear.
        startForeground(1, new NotificationCompat.Builder(this, NotificationChannelHelper.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_connect)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(profile != null ? profile.mName : "")
                .build());
        timer.start();
        return result;
    }

    @Override
    public void stopVPN() {
        // The timer is cancelled here and on connected, so it only runs between a start and its
        // outcome.
        timer.cancel();
        if (profile != null) {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(DisconnectSuccessListener.instance);
            profile = null;
        }
        super.stopVPN();
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        if (level == ConnectionStatus.LEVEL_CONNECTED && profile != null) {
            timer.cancel();
            sendBroadcast(new Intent("CopyCompleted"));
            String firebaseId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new LogConnectSuccessListener(firebaseId, this));
        }
    }

    @Override
    public void setConnectedVPN(String uuid) {
    }
}
