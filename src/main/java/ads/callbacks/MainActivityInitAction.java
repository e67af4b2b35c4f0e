package ads.callbacks;

import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

public final class MainActivityInitAction implements h.p.b.a {
    public final MainActivity mainActivity;

    public MainActivityInitAction(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public Object a() {
        // Triggers checkForAppUpdate. The returned value carries no result.
        mainActivity.checkForAppUpdate();
        return h.k_2.a;
    }
}
