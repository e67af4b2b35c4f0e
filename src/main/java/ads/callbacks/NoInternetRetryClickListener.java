/*
 * Retry button of the splash screen's no-internet sheet. It hides the sheet, waits two seconds,
 * then checks the connection again. If the device is still offline it shows the same sheet again;
 * if online it clears adShowing, starts the next activity and finishes the splash.
 */
package ads.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import ads.InterstitialManager;
import com.sellanor.vpnproxy.fastprivatevpn.activities.Next_act_;
import com.sellanor.vpnproxy.fastprivatevpn.activities.SplashActivity;

public class NoInternetRetryClickListener implements View.OnClickListener {
    public final SplashActivity splashActivity;

    public NoInternetRetryClickListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onClick(View v) {
        splashActivity.bottomSheet.dismiss();
        // Handler() with no argument binds to the looper of the current thread, so the delayed
        // check runs on the same thread as the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!splashActivity.isOnline()) {
                    splashActivity.bottomSheet.show();
                } else {
                    InterstitialManager.adShowing = false;
                    splashActivity.startActivity(new Intent(splashActivity, Next_act_.class));
                    // Finishing the splash removes it from the back stack, so Back from the next
                    // screen does not return here.
                    splashActivity.finish();
                }
            }
        }, 2000);
    }
}
