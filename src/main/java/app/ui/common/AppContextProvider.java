package app.ui.common;

import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

public final class AppContextProvider implements h.p.b.a {
    public static final AppContextProvider instance = new AppContextProvider();

    @Override
    public Object a() {
        BaseApplication baseApplication = BaseApplication.instance;
        // BaseApplication.instance must be set before first use, or this ends in a throw.
        if (baseApplication != null) {
            return d.v.a.a(baseApplication);
        }
        h.p.c.h_2.l("instance");
        throw null;
    }
}
