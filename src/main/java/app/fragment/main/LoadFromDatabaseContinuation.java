package app.fragment.main;

/* compiled from: MainFragment.kt */
@h.n.j.a.e_2(c = "com.sellanor.vpnproxy.fastprivatevpn.fragments.MainFragment", f = "MainFragment.kt", l = {584, 584}, m = "loadFromDatabase")
public final class LoadFromDatabaseContinuation extends h.n.j.a.c_2 {
    // Holds loadFromDatabase's locals and resume point while it is suspended.
    public boolean forceReload;
    public final MainFragment fragment;
    public int label;
    public Object result;
    public Object tempServers;

    public LoadFromDatabaseContinuation(MainFragment mainFragment, h.n.d_2 completion) {
        super(completion);
        this.fragment = mainFragment;
    }

    @Override
    public final Object g(Object result) {
        this.result = result;
        // flags the call as resumed after suspension
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadFromDatabase with this object, so it resumes from label instead of
        // starting over.
        return this.fragment.loadFromDatabase(false, this);
    }
}
