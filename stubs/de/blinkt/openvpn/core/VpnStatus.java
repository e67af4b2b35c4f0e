package de.blinkt.openvpn.core;

import android.content.Intent;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import java.util.LinkedList;

/**
 * Stand-in for ics-openvpn's de.blinkt.openvpn.core.VpnStatus (ics-openvpn is not served; the tunnel
 * and the openvpn daemon can't run here). The state broadcast works as in the library: each state
 * goes to every listener, and a listener added later gets the last state at once (before any report:
 * "NOPROCESS" at the disconnected level). updateByteCount records the counts the daemon reports in
 * trafficHistory.
 */
public class VpnStatus {
    public static final TrafficHistory trafficHistory = new TrafficHistory();

    private static final LinkedList<StateListener> stateListener = new LinkedList<>();
    private static String mLaststate = "NOPROCESS";
    private static String mLaststatemsg = "";
    private static int mLastStateresid = R.string.txt_disconnected;
    private static ConnectionStatus mLastLevel = ConnectionStatus.LEVEL_DISCONNECTED;

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public static synchronized void addStateListener(StateListener sl) {
        if (!stateListener.contains(sl)) {
            stateListener.add(sl);
            sl.updateState(mLaststate, mLaststatemsg, mLastStateresid, mLastLevel, null);
        }
    }

    public static synchronized void removeStateListener(StateListener sl) {
        stateListener.remove(sl);
    }

    /**
     * Passes every state on; the library ignores WAIT and AUTH while connected.
     */
    public static synchronized void updateStateString(String state, String msg, int resid, ConnectionStatus level) {
        mLaststate = state;
        mLaststatemsg = msg;
        mLastStateresid = resid;
        mLastLevel = level;
        for (StateListener sl : stateListener) {
            sl.updateState(state, msg, resid, level, null);
        }
    }

    /**
     * Only records the counts; the library also notifies its byte count listeners with the change
     * since the last report.
     */
    public static void updateByteCount(long in, long out) {
        trafficHistory.add(in, out);
    }
}
