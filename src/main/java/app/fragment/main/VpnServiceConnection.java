package app.fragment.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.sellanor.vpnproxy.fastprivatevpn.vpn.VPNService;

public final class VpnServiceConnection implements ServiceConnection {
    public final MainFragment owner;

    public VpnServiceConnection(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        h.p.c.h_2.e(componentName, "className");
        h.p.c.h_2.e(iBinder, "binder");
        // The binder is cast to VPNService.VpnBinder, so binding any other service here throws
        // ClassCastException.
        this.owner.vpnService = ((VPNService.VpnBinder) iBinder).service;
        Log.e("kk...", b.c.a.a.a.s("...........this.this$0.service.........").append(this.owner.vpnService).toString());
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        h.p.c.h_2.e(componentName, "arg0");
        // This is cleared when the service drops, so owner code must expect a null vpnService.
        this.owner.vpnService = null;
    }
}
