package app.fragment.main;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class ReviewManagerProvider extends h.p.c.i_2 implements h.p.b.a {
    public final MainFragment owner;

    public ReviewManagerProvider(MainFragment mainFragment) {
        super(0);
        this.owner = mainFragment;
    }

    @Override
    public Object a() {
        // requireContext throws if the fragment is detached, so this must only run while it is
        // attached.
        Context requireContext = this.owner.requireContext();
        int wrapperState = PlayCoreDialogWrapperActivity.e;
        b.d.b.b.c.l.e_2.m(requireContext.getPackageManager(),
                new ComponentName(requireContext.getPackageName(),
                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
        // The application context is preferred so the built object does not hold the activity. The
        // fragment context is used only when that is null.
        Context applicationContext = requireContext.getApplicationContext();
        if (applicationContext != null) {
            requireContext = applicationContext;
        }
        return new b.d.b.c.a.h.a(new b.d.b.c.a.h.c_2(requireContext));
    }
}
