/*
 * Receives the result of the system VPN permission request and hands only its result code, not the
 * returned Intent, to the fragment's VPNLauncher obtained from vpnLauncherLazy.
 */
package app.fragment.main;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import de.blinkt.openvpn.VPNLauncher;

public final class VpnPermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainFragment fragment;

    public VpnPermissionResultCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        MainFragment fragment = this.fragment;

        Log.e("kkk....", "getVpnLauncher: ");
        ((VPNLauncher) fragment.vpnLauncherLazy.getValue()).onActivityResult(result.getResultCode());
    }
}
