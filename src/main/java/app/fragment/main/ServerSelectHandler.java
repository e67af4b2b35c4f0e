package app.fragment.main;

import android.util.Log;

import com.sellanor.vpnproxy.fastprivatevpn.models.Server;

import de.blinkt.openvpn.core.ConnectionStatus;

public final class ServerSelectHandler extends h.p.c.i_2 implements h.p.b.l_2 {
    public final MainFragment owner;

    public ServerSelectHandler(MainFragment mainFragment) {
        super(1);
        this.owner = mainFragment;
    }

    @Override
    public Object f(Object obj) {
        Server server = (Server) obj;
        h.p.c.h_2.e(server, "location");
        // Any state other than disconnected, including connecting, stops the VPN first. The new
        // server is only selected and shown, not connected.
        if (this.owner.connectionStatus == ConnectionStatus.LEVEL_DISCONNECTED) {
            this.owner.selectedServer = server;
            this.owner.hideServers();
            this.owner.refreshServerInfo();
        } else {
            Log.e("kkk....", ".....77....stopVPN..............");
            this.owner.stopVPN();
            this.owner.selectedServer = server;
            this.owner.hideServers();
            this.owner.refreshServerInfo();
        }
        return h.k_2.a;
    }
}
