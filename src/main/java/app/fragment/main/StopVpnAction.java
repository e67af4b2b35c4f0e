/*
 * Wraps the fragment's stopVPN call as a no-argument Kotlin function, so code that takes a
 * Function0 can stop the VPN; invoke logs, stops the VPN and returns Unit.
 */
package app.fragment.main;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StopVpnAction extends Lambda implements Function0 {
    public final MainFragment fragment;

    public StopVpnAction(MainFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Log.e("kkk....", ".....66....stopVPN..............");
        this.fragment.stopVPN();
        return Unit.INSTANCE;
    }
}
