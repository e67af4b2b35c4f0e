/*
 * A shared success listener that receives a String from a completed task. It sends that string to
 * the backend's logDisconnect endpoint and handles the reply in LogDisconnectCallback.
 */
package app.vpn.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.sellanor.vpnproxy.fastprivatevpn.models.NetworkCaller;

import kotlin.jvm.internal.Intrinsics;

public final class DisconnectSuccessListener implements OnSuccessListener {
    public static final DisconnectSuccessListener instance = new DisconnectSuccessListener();

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        // A null result throws NullPointerException here, so no request is sent.
        Intrinsics.checkNotNullExpressionValue(str, "it");
        // enqueue sends the request asynchronously, so onSuccess returns before the server
        // replies.
        NetworkCaller.Companion.getInstance().logDisconnect(str).enqueue(new LogDisconnectCallback(this));
    }
}
