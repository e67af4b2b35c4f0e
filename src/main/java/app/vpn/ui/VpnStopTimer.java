/*
 * A countdown timer that stops the given VPNService when it runs out. It makes no status check, so
 * the VPN is stopped whenever the timer finishes unless cancel() is called first.
 */
package app.vpn.ui;

import android.os.CountDownTimer;
import android.util.Log;

import com.sellanor.vpnproxy.fastprivatevpn.vpn.VPNService;

public final class VpnStopTimer extends CountDownTimer {
    public final VPNService service;

    /**
     * millisInFuture is the total delay and countDownInterval the tick spacing. Ticks are ignored
     * here.
     */
    public VpnStopTimer(VPNService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        Log.e("kkk....", ".........VPNService$timer$1..............");
        this.service = service;
    }

    @Override
    public void onFinish() {
        Log.e("kkk....", ".........onFinish..............");
        // The stop is unconditional, unlike the fragment's DisconnectTimer, which first checks the
        // connection status.
        this.service.stopVPN();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
