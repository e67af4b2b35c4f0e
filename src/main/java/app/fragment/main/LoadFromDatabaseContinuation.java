/*
 * Continuation object for the suspending MainFragment.loadFromDatabase. When the suspended call
 * resumes, invokeSuspend stores the result and calls loadFromDatabase again with this object. Its
 * label, result, forceReload and tempServers fields carry the call's state across the suspension.
 */
package app.fragment.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: MainFragment.kt */
@DebugMetadata(c = "com.sellanor.vpnproxy.fastprivatevpn.fragments.MainFragment", f = "MainFragment.kt", l = {584, 584}, m = "loadFromDatabase")
public final class LoadFromDatabaseContinuation extends ContinuationImpl {
    public boolean forceReload;
    public final MainFragment fragment;
    public int label;
    public Object result;
    public Object tempServers;

    public LoadFromDatabaseContinuation(MainFragment mainFragment, Continuation completion) {
        super(completion);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as resumed after suspension
        this.label |= Integer.MIN_VALUE;
        return this.fragment.loadFromDatabase(false, this);
    }
}
