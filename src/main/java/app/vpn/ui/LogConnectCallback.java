package app.vpn.ui;

import m.a0;

/**
 * Both the response and the failure are ignored, and the constructor argument is not stored.
 */
public class LogConnectCallback implements m.f_2<Void> {
    public LogConnectCallback(LogConnectSuccessListener logConnectSuccessListener) {
    }

    @Override
    public void a(m.d_2<Void> call, a0<Void> response) {
        h.p.c.h_2.e(call, "call");
        h.p.c.h_2.e(response, "response");
    }

    @Override
    public void b(m.d_2<Void> call, Throwable t) {
        h.p.c.h_2.e(call, "call");
        h.p.c.h_2.e(t, "t");
    }
}
