/*
 * When a task succeeds with a String, this reports the VPNService's current profile to the
 * backend. The request carries the profile id, that String and the firebaseId given to the
 * constructor, and LogConnectCallback handles the reply.
 */
package app.vpn.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.sellanor.vpnproxy.fastprivatevpn.models.Api;
import com.sellanor.vpnproxy.fastprivatevpn.models.NetworkCaller;
import com.sellanor.vpnproxy.fastprivatevpn.vpn.VPNService;

import de.blinkt.openvpn.core.VpnProfile;

import kotlin.jvm.internal.Intrinsics;

public final class LogConnectSuccessListener implements OnSuccessListener {
    public final String firebaseId;
    public final VPNService service;

    public LogConnectSuccessListener(String firebaseId, VPNService service) {
        this.firebaseId = firebaseId;
        this.service = service;
    }

    @Override
    public final void onSuccess(Object obj) {
        String token = (String) obj;
        // The profile is read when the task completes, not when the listener is created.
        VpnProfile profile = this.service.profile;
        // If the service has no profile at that moment, no request is sent.
        if (profile != null) {
            int id = profile.id;
            Api instance = NetworkCaller.Companion.getInstance();
            Intrinsics.checkNotNullExpressionValue(token, "firebaseId");
            instance.logConnect(id, token, this.firebaseId).enqueue(new LogConnectCallback(this));
        }
    }
}
