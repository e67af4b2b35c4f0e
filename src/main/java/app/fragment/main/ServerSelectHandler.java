/*
 * Handles the user picking a server for the owning MainFragment. A Server passed to invoke becomes
 * the fragment's selectedServer, the server list is hidden and the server details are refreshed.
 * If a tunnel is not fully disconnected, it is stopped first.
 */
package app.fragment.main;

import android.util.Log;

import com.sellanor.vpnproxy.fastprivatevpn.models.Server;

import de.blinkt.openvpn.core.ConnectionStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServerSelectHandler extends Lambda implements Function1 {
    public final MainFragment owner;

    public ServerSelectHandler(MainFragment mainFragment) {
        super(1);
        this.owner = mainFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Server server = (Server) obj;
        // A null argument throws NullPointerException, with the parameter name "location" in the
        // message.
        Intrinsics.checkNotNullParameter(server, "location");
        // Only LEVEL_DISCONNECTED skips the stop. Connecting, connected and any other level all
        // take the else branch.
        if (this.owner.connectionStatus == ConnectionStatus.LEVEL_DISCONNECTED) {
            this.owner.selectedServer = server;
            this.owner.hideServers();
            this.owner.refreshServerInfo();
        } else {
            Log.e("kkk....", ".....77....stopVPN..............");
            // stopVPN runs before selectedServer is replaced, so the stop happens while the
            // previous server is still selected.
            this.owner.stopVPN();
            this.owner.selectedServer = server;
            this.owner.hideServers();
            this.owner.refreshServerInfo();
        }
        return Unit.INSTANCE;
    }
}
