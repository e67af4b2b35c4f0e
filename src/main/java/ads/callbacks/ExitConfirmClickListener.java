/*
 * Exit button handler: it dismisses the exit dialog, finishes this activity and every activity
 * below it in the same task, and then sets the shared adShowing flag in InterstitialManager.
 */
package ads.callbacks;

import android.view.View;

import ads.InterstitialManager;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

public class ExitConfirmClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public ExitConfirmClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.exitDialog.dismiss();
        mainActivity.finishAffinity();
        InterstitialManager.adShowing = true;
    }
}
