package de.blinkt.openvpn.core;

/**
 * Stand-in for ics-openvpn's de.blinkt.openvpn.core.TrafficHistory (ics-openvpn is not served; the
 * tunnel and the openvpn daemon can't run here): the last byte counts reported through
 * VpnStatus.updateByteCount.
 */
public class TrafficHistory {
    private volatile TrafficDatapoint last = new TrafficDatapoint(0, 0);

    /** The counts of tdp, or the last reported ones when tdp is null. */
    public LastDiff getLastDiff(TrafficDatapoint tdp) {
        return new LastDiff(tdp != null ? tdp : last);
    }

    void add(long in, long out) {
        last = new TrafficDatapoint(in, out);
    }

    public static class TrafficDatapoint {
        final long in;
        final long out;

        TrafficDatapoint(long in, long out) {
            this.in = in;
            this.out = out;
        }
    }

    public static class LastDiff {
        private final TrafficDatapoint tdp;

        LastDiff(TrafficDatapoint tdp) {
            this.tdp = tdp;
        }

        /** Bytes received since the tunnel started. */
        public long getIn() {
            return tdp.in;
        }

        /** Bytes sent since the tunnel started. */
        public long getOut() {
            return tdp.out;
        }
    }
}
