/*
 * A Kotlin zero-argument function that builds a drawer toggle for the main activity's drawer
 * layout, which it takes from the activity's binding, with description strings for opening and
 * closing. Each invoke creates a new toggle.
 */
package ads.callbacks;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import ads.databinding.MainBinding;
import app.base.BaseActivity;
import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DrawerToggleProvider extends Lambda implements Function0 {
    public final MainActivity mainActivity;

    public DrawerToggleProvider(MainActivity mainActivity) {
        // super(0) records the function's arity as zero for the Kotlin Lambda base class.
        super(0);
        this.mainActivity = mainActivity;
    }

    @Override
    public Object invoke() {
        BaseActivity activity = this.mainActivity;
        // The cast assumes the activity's binding is a MainBinding; any other binding type throws
        // ClassCastException here.
        DrawerLayout drawerLayout = ((MainBinding) activity.getBinding()).drawerLayout;
        return new ActionBarDrawerToggle(activity, drawerLayout, R.string.open_drawer, R.string.close_drawer);
    }
}
