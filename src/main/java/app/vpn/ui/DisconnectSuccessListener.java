package app.vpn.ui;

import com.sellanor.vpnproxy.fastprivatevpn.models.NetworkCaller;

public final class DisconnectSuccessListener<TResult> implements b.d.b.b.i.f_2 {
    public static final DisconnectSuccessListener instance = new DisconnectSuccessListener<>();

    @Override
    public final void onSuccess(Object obj) {
        // The task result is cast to String, so a non-String result throws ClassCastException.
        String str = (String) obj;
        h.p.c.h_2.d(str, "it");
        NetworkCaller.Companion.getInstance().logDisconnect(str).P(new LogDisconnectCallback(this));
    }
}
