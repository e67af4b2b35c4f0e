package ads.callbacks;

import app.base.BaseActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

public final class ReviewManagerProvider extends h.p.c.i_2 implements h.p.b.a {
    public final MainActivity mainActivity;

    public ReviewManagerProvider(MainActivity mainActivity) {
        super(0);
        this.mainActivity = mainActivity;
    }

    /**
     * Hands out the manager from a process-wide component. Only the application context goes into
     * it, so the cache does not hold this activity.
     */
    @Override
    public Object a() {
        BaseActivity activity = this.mainActivity;
        b.d.b.c.a.a.s component;
        // Lazily builds the shared component once, then hands out its manager
        synchronized (b.d.b.c.a.a.r.class) {
            // Check and assignment share the class lock, so concurrent callers build the component
            // only once.
            if (b.d.b.c.a.a.r.a == null) {
                b.d.b.c.a.a.g_2 module = new b.d.b.c.a.a.g_2(activity.getApplicationContext());
                b.d.b.b.c.l.e_2.n(module, b.d.b.c.a.a.g_2.class);
                b.d.b.c.a.a.r.a = new b.d.b.c.a.a.s(module);
            }
            component = b.d.b.c.a.a.r.a;
        }
        return (b.d.b.c.a.a.b_2) component.f.a();
    }
}
