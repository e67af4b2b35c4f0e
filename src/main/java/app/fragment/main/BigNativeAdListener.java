/*
 * Logs when the disconnect dialog's native ad fails to load; AdLoadedListener then never runs, so
 * the ad frame keeps the visibility it already had.
 */
package app.fragment.main;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BigNativeAdListener extends AdListener {
    public BigNativeAdListener(MainFragment fragment) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e("kkk...", "SettingsActivity onAdFailedToLoad google Big native");
    }
}
