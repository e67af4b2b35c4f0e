package com.sellanor.vpnproxy.fastprivatevpn.activities;

import d.s.e_2;
import d.s.f_2;
import d.s.l_2;
import d.s.r;

/**
 * Dispatches lifecycle events to AppOpenManagerNew.
 */
public class AppOpenManagerNew_LifecycleAdapter implements e_2 {
    public final AppOpenManagerNew appOpenManager;

    public AppOpenManagerNew_LifecycleAdapter(AppOpenManagerNew receiver) {
        this.appOpenManager = receiver;
    }

    @Override
    public void a(l_2 owner, f_2.a event, boolean onAny, r logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == f_2.a.ON_PAUSE) {
            if (!hasLogger || logger.a("onPause", 1)) {
                appOpenManager.onPause();
            }
            return;
        }
        if (event == f_2.a.ON_START) {
            if (!hasLogger || logger.a("onStart", 1)) {
                appOpenManager.onStart();
            }
            return;
        }
    }
}
