/*
 * Handles the full-screen events of an app-open ad held in AppOpenManagerNew's static fields.
 * Showing sets isShowingAd. Dismissal clears the ad and isShowingAd, then asks the manager to load
 * a new one.
 */
package ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.sellanor.vpnproxy.fastprivatevpn.activities.AppOpenManagerNew;

public class AppOpenAdCallback extends FullScreenContentCallback {
    /**
     * Manager whose loadAd is called after each dismissal or show failure.
     */
    public final AppOpenManagerNew appOpenManager;

  public AppOpenAdCallback(AppOpenManagerNew appOpenManagerNew) {
      this.appOpenManager = appOpenManagerNew;
  }

  @Override // com.google.android.gms.ads.FullScreenContentCallback
  public void onAdDismissedFullScreenContent() {
      Log.e(">>>>kkk...", "onAdDismissedFullScreenContent: " );
      AppOpenManagerNew.appOpenAd = null;
      AppOpenManagerNew.isShowingAd = false;
      this.appOpenManager.loadAd();
  }

  @Override // com.google.android.gms.ads.FullScreenContentCallback
  public void onAdFailedToShowFullScreenContent(AdError adError) {
      // A show failure drops the spent ad and loads the next one, as a dismissal does.
      Log.e(">>>>kkk...", "onAdFailedToShowFullScreenContent: ");
      AppOpenManagerNew.appOpenAd = null;
      this.appOpenManager.loadAd();
  }

  @Override // com.google.android.gms.ads.FullScreenContentCallback
  public void onAdShowedFullScreenContent() {
      Log.e("kkk...", "onAdShowedFullScreenContent: ");
      AppOpenManagerNew.isShowingAd = true;
  }
}
