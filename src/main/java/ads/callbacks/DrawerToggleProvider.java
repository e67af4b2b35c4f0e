package ads.callbacks;

import androidx.drawerlayout.widget.DrawerLayout;

import ads.databinding.MainBinding;
import app.base.BaseActivity;
import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

public final class DrawerToggleProvider extends h.p.c.i_2 implements h.p.b.a {
    public final MainActivity mainActivity;

    public DrawerToggleProvider(MainActivity mainActivity) {
        super(0);
        this.mainActivity = mainActivity;
    }

    @Override
    public Object a() {
        // Each call builds a new object from this activity, its drawer layout and the open and
        // close string resources.
        BaseActivity activity = this.mainActivity;
        int launchCount = MainActivity.launchCount;
        DrawerLayout drawerLayout = ((MainBinding) activity.getBinding()).drawerLayout;
        return new d.b.c.b_2(activity, null, drawerLayout, null, R.string.open_drawer, R.string.close_drawer);
    }
}
