/*
 * Click handler that dismisses the main activity's exit dialog, which it reads from the activity
 * at click time, so the dialog must exist by then.
 */
package ads.callbacks;

import android.view.View;

import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public DismissDialogClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.exitDialog.dismiss();
    }
}
