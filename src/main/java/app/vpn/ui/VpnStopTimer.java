package app.vpn.ui;

import android.os.CountDownTimer;
import android.util.Log;

import com.sellanor.vpnproxy.fastprivatevpn.vpn.VPNService;

public final class VpnStopTimer extends CountDownTimer {
    public final VPNService s;

    public VpnStopTimer(VPNService vPNService, long j, long j2) {
        super(j, j2);
        Log.e("kkk....", ".........VPNService$timer$1..............");
        this.s = vPNService;
    }

    @Override
    public void onFinish() {
        Log.e("kkk....", ".........onFinish..............");
        this.s.stopVPN();
    }

    @Override
    public void onTick(long j) {
    }
}
