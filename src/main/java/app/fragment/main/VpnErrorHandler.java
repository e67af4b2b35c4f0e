/*
 * Receives the outcome of a VPN connect attempt from VpnConnectHelper. On success it starts the
 * VPN on the UI thread. On error it launches ReconnectCoroutine on the main dispatcher in the view
 * lifecycle scope. That coroutine stops the VPN, clears keepConnected, shows the reconnecting text
 * and starts the fragment's connectTimer.
 */
package app.fragment.main;

import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.common.VpnConnectHelper;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class VpnErrorHandler implements VpnConnectHelper.ConnectCallback {

    public final MainFragment fragment;

    public VpnErrorHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success() {
        // runOnUiThread runs startVPN on the main thread whichever thread calls success, and runs
        // it at once if that thread already is the main thread.
        fragment.hostActivity.runOnUiThread(fragment::startVPN);
    }

    @Override
    public void error() {
        // The main dispatcher is used because the coroutine changes the status text, and the view
        // lifecycle scope drops it if the view is gone.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ReconnectCoroutine(null));
    }

    @DebugMetadata(c = "com.sellanor.vpnproxy.fastprivatevpn.fragments.MainFragment$fetchProfileAndStartVPN$1$1$error$1", f = "MainFragment.kt", l = {}, m = "invokeSuspend")
    public final class ReconnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        // Both fields hold the same enclosing handler; create and invoke use one, and
        // invokeSuspend uses the other.
        public final VpnErrorHandler outerHandler;
        public final VpnErrorHandler handler = VpnErrorHandler.this;

        public ReconnectCoroutine(Continuation completion) {
            super(2, completion);
            this.outerHandler = VpnErrorHandler.this;
        }

        @Override
        public final Continuation create(Object value, Continuation<?> completion) {
            // Each new coroutine is bound to the same enclosing handler, so it acts on the same
            // fragment.
            return outerHandler.new ReconnectCoroutine(completion);
        }

        // invoke runs the same steps as invokeSuspend directly instead of creating a new instance. Keep both in
        // step.
        @Override
        public Object invoke(Object value, Object data) {
            Continuation cont = (Continuation) data;
            VpnErrorHandler outer = this.outerHandler;
            cont.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            Log.e("kkk....", ".....55....stopVPN..............");
            outer.fragment.stopVPN();
            MainFragment fragment = outer.fragment;
            fragment.keepConnected = false;
            TextView textView = MainFragment.bindingOf(fragment).statusText;
            textView.setText(outer.fragment.getString(R.string.reconnecting));
            outer.fragment.connectTimer.start();
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            Log.e("kkk....", ".....55....stopVPN..............");
            handler.fragment.stopVPN();
            MainFragment fragment = handler.fragment;
            fragment.keepConnected = false;
            TextView textView = MainFragment.bindingOf(fragment).statusText;
            textView.setText(fragment.getString(R.string.reconnecting));
            // The timer starts last, after the VPN is stopped, keepConnected is cleared and the
            // status reads reconnecting.
            fragment.connectTimer.start();
            return Unit.INSTANCE;
        }
    }
}
