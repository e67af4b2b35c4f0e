/*
 * Factory for the fragment's VPN launcher: each invoke builds a new VpnLauncherActivity from the
 * fragment, passed in for two parameters, together with the VPNService class.
 */
package app.fragment.main;

import app.vpn.ui.VpnLauncherActivity;

import com.sellanor.vpnproxy.fastprivatevpn.vpn.VPNService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VpnServiceProvider extends Lambda implements Function0 {
    public final MainFragment fragment;

    public VpnServiceProvider(MainFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        MainFragment fragment = this.fragment;
        return new VpnLauncherActivity(fragment, fragment, VPNService.class);
    }
}
