package ads.callbacks;

import android.view.View;

import androidx.core.view.GravityCompat;

import ads.InterstitialManager;
import ads.databinding.MainBinding;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

public class MainServerClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainServerClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Shows the main fragment's server list and passes START to the drawer layout before
        // requesting the interstitial tagged "serverFrag".
        mainActivity.mainFragment.showServers();
        ((MainBinding) mainActivity.getBinding()).drawerLayout.closeDrawer(GravityCompat.START);
        InterstitialManager.showInterstitial(mainActivity, "serverFrag", mainActivity, false);
    }
}
