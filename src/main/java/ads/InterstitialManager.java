/*
 * Keeps one preloaded Google Mobile Ads interstitial in static fields and decides when to show it.
 * loadInterstitial starts a load whose LoadCallback stores the ad and attaches an
 * InterstitialShowCallback. That callback preloads the next ad as soon as one is on screen, and
 * reloads after a failed preload. showInterstitial shows the held ad on the first call that finds
 * one, then on every showEvery-th such call. In backup-priority mode it hands control back through
 * ShowListener once the ad is closed or skipped. The flags and the ad reference are shared with
 * InterstitialShowCallback, which reads and writes them directly.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

public class InterstitialManager {

    public static boolean skipAppOpenAd = true;
    public static String appOpenAdUnitId = "/NETWORK_CODE,CHILD_NETWORK_CODE/AD_UNIT_ID_1";
    /**
     * Ad unit id passed to InterstitialAd.load by every loadInterstitial call.
     */
    public static String interstitialAdUnitId = "/NETWORK_CODE,CHILD_NETWORK_CODE/AD_UNIT_ID_2";
    public static String nativeAdUnitId = "/NETWORK_CODE,CHILD_NETWORK_CODE/AD_UNIT_ID_3";
    public static String exitNativeAdUnitId = "/NETWORK_CODE,CHILD_NETWORK_CODE/AD_UNIT_ID_3";
    public static String smallNativeAdUnitId = "/NETWORK_CODE,CHILD_NETWORK_CODE/AD_UNIT_ID_3";
    public static String bannerAdUnitId = "/NETWORK_CODE,CHILD_NETWORK_CODE/AD_UNIT_ID_4";
    /**
     * Ad ready to show. It is set by onAdLoaded, and set to null on a load failure, on a show
     * failure, and when a dismissed ad has no finished successor yet.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Outcome of the latest load. loadInterstitial clears both flags, then onAdLoaded sets loaded
     * or onAdFailedToLoad sets loadFailed; both false means that load is still running or none has
     * started.
     */
    public static boolean loaded = false;
    public static boolean loadFailed = false;
    /**
     * True only while a backup-priority call waits for its ad to close or fail to show. Whichever
     * code clears it also calls showListener.onFinished, so each such call finishes once.
     */
    public static boolean callbackPending = false;
    public static boolean overrideEnabled = false;
    public static boolean adShowing = false;
    public static ShowListener showListener;
    /**
     * Counts calls that found an ad since the last show; showInterstitial compares it with
     * showEvery.
     */
    public static int showCount = 0;
    public static int showEvery = 3;

    /**
     * False only until the first show; it lets that first show skip the showEvery wait.
     */
    public static boolean counting = false;

    /**
     * Loads the interstitial ad unit and resets the loaded/failed flags.
     */
  public static void loadInterstitial(Context context) {

      Log.d(">>>>fi----", "comIintr_load_mathod_call ");
    BaseApplication.analytics.logEvent("comIintr_load_mathod_call", BaseApplication.launchBundle);

    // Cleared before the request so the dismissal callback, which checks these flags, sees this
    // load as still running until it reports back.
    loaded = false;
    loadFailed = false;
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(context, interstitialAdUnitId, adRequest,
        new LoadCallback(context)
    );
  }

    /**
     * Load callback that keeps the context the load was started with, so the next
     * interstitial can be loaded from the show callback.
     */
  static class LoadCallback extends InterstitialAdLoadCallback {

      final Context context;

      LoadCallback(Context context) {
          this.context = context;
      }

          @Override
          public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            Log.d(">>>>fi----", "comIintr_loaded_success");
            BaseApplication.analytics.logEvent("comIintr_loaded_success", BaseApplication.launchBundle);

            loaded = true;
            // Attached here, once per loaded ad, so the events of whichever ad is shown reach
            // InterstitialShowCallback.
            interstitialAd.setFullScreenContentCallback(
                new InterstitialShowCallback(this));
          }

          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.d(">>>>fi----", "comIintr_failed" + loadAdError);
            BaseApplication.analytics.logEvent("comIintr_failed" + loadAdError.getCode(), BaseApplication.launchBundle);

            // Dropping the ad sends later showInterstitial calls to the no-ad branch, where
            // loadFailed triggers a new load.
            interstitialAd = null;
            loadFailed = true;
          }
  }



    /**
     * Shows the loaded interstitial: the first time at once, afterwards on every
     * {@code showEvery}-th call. If none is loaded and the last load failed, a new load
     * is started.
     * <p>
     * With {@code backupPriority} set, the listener is called when the ad is closed or
     * fails to show, or right away when no ad is shown.
     */

  public static void showInterstitial(Context context, String screenName, ShowListener listener, boolean backupPriority) {

      BaseApplication.analytics.logEvent("comIintr_show_M_cal_total",BaseApplication.launchBundle);
      Log.d(">>>>fi----","comIintr_show_M_cal_ " + screenName);
      // Recorded first so the show callbacks know whether this call is waiting for onFinished; the
      // non-backup branch leaves it false.
      callbackPending = backupPriority;
      if(backupPriority){

          // Stored statically because InterstitialShowCallback, not this method, calls it after
          // the ad closes. It must be non-null here, since every backup path calls onFinished on
          // it.
          showListener = listener;
          BaseApplication.analytics.logEvent("comIintr_showM_calBakP_" + screenName,BaseApplication.launchBundle);
          if (interstitialAd != null) {
              Log.d(">>>>fi----","suse bool val  " + counting);
              // On the first call with an ad, counting is false, so showCount jumps to showEvery
              // and the ad shows. Later calls add one, so with showEvery 3 the pattern is show,
              // skip, skip, show.
              if(counting){
                  showCount ++;
              } else {
                  showCount = showEvery;
              }
              Log.d(">>>>fi----","adshow val  " + showCount);
              if(showCount == showEvery) {

                  counting = true;
                  showCount = 0;
                  BaseApplication.analytics.logEvent("comIintr_showing_BakP" + screenName, BaseApplication.launchBundle);
                  Log.d(">>>>fi----", "comIintr_showing_BakP" + screenName);
                  // The context must be an Activity here. onFinished now waits for
                  // InterstitialShowCallback to report a dismissal or a show failure.
                  interstitialAd.show((Activity) context);
              } else {
                  // No ad is shown for this call, so the wait ends now and the caller continues.
                  callbackPending = false;
                  showListener.onFinished();
              }

          } else {
              // A failed last load is retried; otherwise no new load is started.
              if (loadFailed) {
                  BaseApplication.analytics.logEvent("comIintr_noload_failedBakP", BaseApplication.launchBundle);
                  Log.d(">>>>fi----", "comIintr_noload_failed");
                  loadInterstitial(context);
              } else {
                  BaseApplication.analytics.logEvent("comIintr_inprogreaseBakP", BaseApplication.launchBundle);
                  Log.d(">>>>fi----", "comIintr_inprogrease ");
              }

              // Whether or not a retry began, this call shows nothing, so the listener runs at
              // once rather than waiting for the load.
              callbackPending = false;
              showListener.onFinished();
          }

      }else {

          BaseApplication.analytics.logEvent("comIintr_showM_cal_" + screenName,BaseApplication.launchBundle);
          // Same frequency rule as the backup branch, but no listener is involved and a skipped
          // show simply returns.
          if (interstitialAd != null) {
              Log.d(">>>>fi----", "suse bool val  " + counting);
              if (counting) {
                  showCount++;
              } else {
                  showCount = showEvery;
              }
              Log.d(">>>>fi----", "adshow val  " + showCount);
              if (showCount == showEvery) {
                  counting = true;
                  showCount = 0;
                  BaseApplication.analytics.logEvent("comIintr_showing_" + screenName, BaseApplication.launchBundle);
                  Log.d(">>>>fi----", "comIintr_showing_ " + screenName);
                  interstitialAd.show((Activity) context);
              }
          } else {
              if (loadFailed) {
                  BaseApplication.analytics.logEvent("comIintr_noload_failed", BaseApplication.launchBundle);
                  Log.d(">>>>fi----", "comIintr_noload_failed");
                  loadInterstitial(context);
              } else {
                  BaseApplication.analytics.logEvent("comIintr_inprogrease", BaseApplication.launchBundle);
                  Log.d(">>>>fi----", "comIintr_inprogrease ");
              }
          }
      }
  }



  /**
   * Called once per backup-priority showInterstitial call, when the app may continue past the
   * interstitial.
   */
  public interface ShowListener {
    void onFinished();
  }
}
