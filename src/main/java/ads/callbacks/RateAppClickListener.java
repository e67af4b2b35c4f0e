/*
 * Drawer item handler that opens the app's store page through an https link, then closes the
 * navigation drawer. If no activity can handle that link, it falls back to a market URI that uses
 * a fixed id rather than the package name.
 */
package ads.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import ads.databinding.MainBinding;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

public class RateAppClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public RateAppClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The package name is used only in the first, https URI.
        String packageName = this.mainActivity.getPackageName();
        try {
            this.mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            this.mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=Example+Studio")));
        }
        ((MainBinding) this.mainActivity.getBinding()).drawerLayout.closeDrawer(GravityCompat.START);
    }
}
