package app.fragment.main;

import app.vpn.ui.VpnServiceConnection;

import com.sellanor.vpnproxy.fastprivatevpn.vpn.VPNService;

/**
 * Supplies a VpnServiceConnection that ties the fragment to VPNService. Each call builds a new
 * connection.
 */
public final class VpnServiceProvider extends h.p.c.i_2 implements h.p.b.a {
    public final MainFragment fragment;

    public VpnServiceProvider(MainFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        MainFragment fragment = this.fragment;
        return new VpnServiceConnection(fragment, fragment, VPNService.class);
    }
}
