/*
 * A countdown timer that fires once on its owning MainFragment. When it runs out and the
 * fragment's connectionStatus is still not LEVEL_CONNECTED, it sets keepConnected and stops the
 * VPN.
 */
package app.fragment.main;

import android.os.CountDownTimer;
import android.util.Log;

import de.blinkt.openvpn.core.ConnectionStatus;

public final class DisconnectTimer extends CountDownTimer {
    public final MainFragment owner;

    /**
     * j is the total countdown in milliseconds and j2 the tick interval, as CountDownTimer expects
     * them.
     */
    public DisconnectTimer(MainFragment mainFragment, long j, long j2) {
        super(j, j2);
        this.owner = mainFragment;
    }

    @Override
    public void onFinish() {
        Log.e("kkk....", ".....11....stopVPN..............");
        // Any status other than LEVEL_CONNECTED counts, including connecting states. A connection
        // that has already come up is left running.
        if (this.owner.connectionStatus != ConnectionStatus.LEVEL_CONNECTED) {
            this.owner.keepConnected = true;
            this.owner.stopVPN();
        }
    }

    @Override
    public void onTick(long j) {
    }
}
