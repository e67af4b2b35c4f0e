/*
 * Ad listener for the connected screen's large native ad that only writes an error line to logcat
 * when loading fails. The activity passed in is not kept, and every other ad event uses the
 * default callbacks.
 */
package ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.sellanor.vpnproxy.fastprivatevpn.activities.ServerConnectdActivity;

public class ServerConnectedAdListener extends AdListener {
    public ServerConnectedAdListener(ServerConnectdActivity serverConnectdActivity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e("kkk...", "ServerConnectdActivity onAdFailedToLoad google Big native");
    }
}
