/*
 * Ad listener for the settings screen's large native ad that logs an error line when loading
 * fails. The activity argument is ignored, and every other ad event falls through to the default
 * listener.
 */
package ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.sellanor.vpnproxy.fastprivatevpn.activities.SettingsActivity;

public class SettingsAdListener extends AdListener {
    public SettingsAdListener(SettingsActivity settingsActivity) {}

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e("kkk...", "SettingsActivity onAdFailedToLoad google Big native");
    }
}
