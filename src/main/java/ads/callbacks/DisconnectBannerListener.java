/*
 * Reports each load result of the ad it listens to, both to Logcat and as an analytics event with
 * BaseApplication.launchBundle. The AdListener base method runs first in each callback.
 */
package ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.sellanor.vpnproxy.fastprivatevpn.activities.DisconnectDetailsActivity;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

public class DisconnectBannerListener extends AdListener {

    public DisconnectBannerListener(DisconnectDetailsActivity disconnectDetailsActivity) {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d(">>>>------", "native_DisConect_act_failed_" + loadAdError);
        // The error code is part of the event name, so each distinct error code becomes its own
        // event.
        BaseApplication.analytics.logEvent("native_DisConect_act_failed_" + loadAdError.getCode(), BaseApplication.launchBundle);
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.d(">>>>------", "native_DisConect_act_loaded");
        // One fixed event name covers every successful load, unlike failures.
        BaseApplication.analytics.logEvent("native_DisConect_act_loaded", BaseApplication.launchBundle);
    }
}
