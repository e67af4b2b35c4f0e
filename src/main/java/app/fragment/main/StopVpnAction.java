package app.fragment.main;

import android.util.Log;

/**
 * No-argument callback that stops the VPN and returns Unit.
 */
public final class StopVpnAction extends h.p.c.i_2 implements h.p.b.a {
    public final MainFragment fragment;

    public StopVpnAction(MainFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object a() {
        Log.e("kkk....", ".....66....stopVPN..............");
        this.fragment.stopVPN();
        return h.k_2.a;
    }
}
