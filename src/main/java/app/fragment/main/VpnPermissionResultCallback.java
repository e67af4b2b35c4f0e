package app.fragment.main;

import android.util.Log;

import de.blinkt.openvpn.VPNLauncher;

/**
 * Forwards the result of the VPN permission request to the fragment's VPNLauncher.
 */
public final class VpnPermissionResultCallback<O> implements d.a.e.b_2 {
    public final MainFragment fragment;

    public VpnPermissionResultCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object obj) {
        d.a.e.a result = (d.a.e.a) obj;
        MainFragment fragment = this.fragment;

        Log.e("kkk....", "getVpnLauncher: ");
        ((VPNLauncher) fragment.vpnLauncherLazy.getValue()).onActivityResult(result.e);
    }
}
