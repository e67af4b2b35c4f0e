/*
 * Ad listener for the exit dialog's native ad. On a failed load it hides the activity's ads
 * container and logs the error both to logcat and as an analytics event; on a successful load it
 * only logs. Both analytics events carry the application's shared launch bundle as parameters.
 */
package ads.callbacks;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

public class MainExitAdListener extends AdListener {
    public final MainActivity mainActivity;

    public MainExitAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // GONE removes the container from the layout entirely, so it takes no space, unlike
        // INVISIBLE.
        mainActivity.adsContainer.setVisibility(View.GONE);
        Log.d(">>>>------", "native_exite_dialog_failed_" + loadAdError);
        // The error code is appended to the event name, so each distinct error code logs as its
        // own event.
        BaseApplication.analytics.logEvent("native_exite_dialog_failed_" + loadAdError.getCode(), BaseApplication.launchBundle);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.d(">>>>------", "native_exite_dialog_loaded");
        BaseApplication.analytics.logEvent("native_exite_dialog_loaded", BaseApplication.launchBundle);
    }
}
