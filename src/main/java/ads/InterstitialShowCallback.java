/*
 * Receives the full-screen events of an interstitial and keeps the static state in
 * InterstitialManager in step. Showing the ad starts a preload of the next one, and dismissal then
 * checks how that preload went. Dismissal or a show failure also completes a pending
 * backup-priority call through showListener.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

public class InterstitialShowCallback extends FullScreenContentCallback {

  /**
   * Supplies the context for reloads started from these events.
   */
  public final InterstitialManager.LoadCallback owner;

  public InterstitialShowCallback(InterstitialManager.LoadCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    InterstitialManager.adShowing = false;
    BaseApplication.analytics.logEvent("comIintr_close_mathod_call", BaseApplication.launchBundle);
    Log.d(">>>>fi----", "comIintr_close_mathod_call");
    // loadInterstitial ran when the ad appeared. Here, loaded means the next ad has already
    // replaced interstitialAd, loadFailed means the preload failed and is retried, and neither
    // means it is still running.
    if (InterstitialManager.loaded) {
      BaseApplication.analytics.logEvent("comIintr_close_loaded_bool_true", BaseApplication.launchBundle);
      Log.d(">>>>fi----", "comIintr_close_loaded_bool_true");
    } else if (InterstitialManager.loadFailed) {
      BaseApplication.analytics.logEvent("comIintr_close_noload_bool_false", BaseApplication.launchBundle);
      Log.d(">>>>fi----", "comIintr_close_noload_bool_false ");
      InterstitialManager.loadInterstitial(owner.context);
    } else {
      BaseApplication.analytics.logEvent("comIintr_close_inprogrese", BaseApplication.launchBundle);
      Log.d(">>>>fi----", "comIintr_close_inprogrese ");
      // The held ad is the one just dismissed; it can't be shown again, so the preload replaces it.
      InterstitialManager.interstitialAd = null;
    }
    // Cleared before calling so a later event cannot call the same listener again.
    if (InterstitialManager.callbackPending) {
      InterstitialManager.callbackPending = false;
      InterstitialManager.showListener.onFinished();
    }
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    BaseApplication.analytics.logEvent("comIintr_AdFailedToShowFull_" + adError.getCode(), BaseApplication.launchBundle);
    Log.d(">>>>fi----", "comIintr_AdFailedToShowFull_" + adError);
    if (InterstitialManager.callbackPending) {
      InterstitialManager.callbackPending = false;
      InterstitialManager.showListener.onFinished();
    }

    // The ad that failed to show is dropped so it is not offered again.
    InterstitialManager.interstitialAd = null;
  }

  @Override
  public void onAdShowedFullScreenContent() {
    BaseApplication.analytics.logEvent("comIintr_opened", BaseApplication.launchBundle);
    Log.d(">>>>fi----", "comIintr_opened");
    // Preload the next interstitial...
    InterstitialManager.loadInterstitial(owner.context);
    InterstitialManager.adShowing = true;
  }
}
