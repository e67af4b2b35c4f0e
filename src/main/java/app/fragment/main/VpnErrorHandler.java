package app.fragment.main;

import android.util.Log;
import android.widget.TextView;

import app.ui.common.VpnConnectHelper;

import com.sellanor.vpnproxy.fastprivatevpn.R;

/**
 * Connect callback for the fetch-profile-and-start flow. On error it stops the VPN and starts the
 * connect timer again to retry.
 */
public final class VpnErrorHandler implements VpnConnectHelper.ConnectCallback {

    public final MainFragment fragment;

    public VpnErrorHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on a connect error: stops the VPN, clears keepConnected, shows "reconnecting" and
     * restarts connectTimer.
     */
    @h.n.j.a.e_2(c = "com.sellanor.vpnproxy.fastprivatevpn.fragments.MainFragment$fetchProfileAndStartVPN$1$1$error$1", f = "MainFragment.kt", l = {}, m = "invokeSuspend")
    public final class ReconnectCoroutine extends h.n.j.a.h_2 implements h.p.b.p {

        public final VpnErrorHandler outerHandler;
        public final VpnErrorHandler handler = VpnErrorHandler.this;

        public ReconnectCoroutine(h.n.d_2 completion) {
            super(2, completion);
            this.outerHandler = VpnErrorHandler.this;
        }

        @Override
        public final h.n.d_2 a(Object value, h.n.d_2<?> completion) {
            return outerHandler.new ReconnectCoroutine(completion);
        }

        // e runs the same steps as g directly instead of creating a new instance. Keep both in
        // step.
        @Override
        public Object e(Object value, Object data) {
            h.n.d_2 cont = (h.n.d_2) data;
            VpnErrorHandler outer = this.outerHandler;
            cont.getContext();
            h.k_2 unit = h.k_2.a;
            b.d.d.v.q.S0(unit);
            Log.e("kkk....", ".....55....stopVPN..............");
            // The VPN is stopped before the timer restarts, so the retry begins from a stopped
            // state.
            outer.fragment.stopVPN();
            MainFragment fragment = outer.fragment;
            fragment.keepConnected = false;
            TextView textView = MainFragment.bindingOf(fragment).tvLog;
            textView.setText(outer.fragment.getString(R.string.reconnecting));
            outer.fragment.connectTimer.start();
            return unit;
        }

        @Override
        public final Object g(Object result) {
            b.d.d.v.q.S0(result);
            Log.e("kkk....", ".....55....stopVPN..............");
            handler.fragment.stopVPN();
            MainFragment fragment = handler.fragment;
            fragment.keepConnected = false;
            TextView textView = MainFragment.bindingOf(fragment).tvLog;
            textView.setText(fragment.getString(R.string.reconnecting));
            fragment.connectTimer.start();
            return h.k_2.a;
        }
    }
}
