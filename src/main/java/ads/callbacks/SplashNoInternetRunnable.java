/*
 * A runnable that checks connectivity at the splash step. If offline, it builds a bottom sheet
 * from the no-internet layout that cannot be cancelled, and the sheet's OK button runs the retry
 * listener. If online, it clears adShowing, starts the next activity and finishes the splash. The
 * sheet is stored on the splash activity because the retry listener dismisses and reshows that
 * same instance.
 */
package ads.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import ads.InterstitialManager;
import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.activities.Next_act_;
import com.sellanor.vpnproxy.fastprivatevpn.activities.SplashActivity;

public class SplashNoInternetRunnable implements Runnable {
    public final SplashActivity splashActivity;

    public SplashNoInternetRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        if (!splashActivity.isOnline()) {
            // A new sheet is built on each offline run, while the retry listener reuses the stored
            // one instead of calling this runnable again.
            splashActivity.bottomSheet = new BottomSheetDialog(splashActivity);
            // The transparent window background replaces the dialog window's default background,
            // so only the layout's own drawing shows.
            splashActivity.bottomSheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            splashActivity.bottomSheet.setContentView(R.layout.nointernet_dialog);
            // Because the sheet cannot be cancelled, Back and taps outside do not dismiss it; only
            // the OK button's listener does.
            splashActivity.bottomSheet.setCancelable(false);

            TextView ok = splashActivity.bottomSheet.findViewById(R.id.ok);
            ok.setOnClickListener(new NoInternetRetryClickListener(splashActivity));

            splashActivity.bottomSheet.show();
        } else {
            // This branch matches the online branch of the retry listener, so the first check and
            // a retry lead to the same next screen.
            InterstitialManager.adShowing = false;
            splashActivity.startActivity(new Intent(splashActivity, Next_act_.class));
            splashActivity.finish();
        }
    }
}
