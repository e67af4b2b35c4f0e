/*
 * Rate button in the exit dialog. It dismisses the dialog, then opens the app's store listing,
 * trying the market: scheme first and falling back to the https page when no installed app handles
 * that scheme. Both URIs are built from the running package name.
 */
package ads.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

public class RateDialogClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public RateDialogClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the store activity starts, so it is already closed when
        // the user returns.
        mainActivity.exitDialog.dismiss();
        String packageName = mainActivity.getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            mainActivity.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            mainActivity.startActivity(intent);
        }
    }
}
