/*
 * Drawer item handler that opens the settings activity from the main activity and then closes the
 * navigation drawer from its start edge. The drawer is reached through the activity's binding,
 * cast to MainBinding.
 */
package ads.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import ads.databinding.MainBinding;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;
import com.sellanor.vpnproxy.fastprivatevpn.activities.SettingsActivity;

public class SettingsClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public SettingsClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // startActivity only queues the launch, so closing the drawer on the next line still runs
        // before the new screen appears.
        mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
        ((MainBinding) mainActivity.getBinding()).drawerLayout.closeDrawer(GravityCompat.START);
    }
}
