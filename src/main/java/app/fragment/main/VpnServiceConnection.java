/*
 * Binds the owning MainFragment to the local VPNService. On connect, the service is taken from the
 * returned binder and stored in the fragment's vpnService field. On disconnect, that field is
 * cleared, so code reading it must allow for null.
 */
package app.fragment.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.sellanor.vpnproxy.fastprivatevpn.vpn.VPNService;

import kotlin.jvm.internal.Intrinsics;

public final class VpnServiceConnection implements ServiceConnection {
    public final MainFragment owner;

    public VpnServiceConnection(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "className");
        Intrinsics.checkNotNullParameter(iBinder, "binder");
        // The cast assumes the binder comes from VPNService. A binder of any other type throws
        // ClassCastException here.
        this.owner.vpnService = ((VPNService.VpnBinder) iBinder).service;
        Log.e("kk...", new StringBuilder("...........this.this$0.service.........").append(this.owner.vpnService).toString());
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "arg0");
        // Android calls this when the connection is lost, for example when the service's process
        // dies. It is not called when the fragment unbinds itself.
        this.owner.vpnService = null;
    }
}
