/*
 * Drawer item handler that shares the app as plain text through the system chooser, then closes
 * the drawer. The subject is the app name; the body is the app name, the share message resource
 * and a store link built from the running package name.
 */
package ads.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import ads.databinding.MainBinding;
import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

public class ShareClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public ShareClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mainActivity.getResources().getString(R.string.app_name));
        // For example, with package name a.b the text ends with a blank line followed by the
        // details link ending in id=a.b.
        intent.putExtra(Intent.EXTRA_TEXT, mainActivity.getResources().getString(R.string.app_name) + " " + mainActivity.getResources().getString(R.string.shareustext) + "\n\nhttps://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
        // createChooser always shows the picker, even when the user has set a default app for
        // sending text.
        mainActivity.startActivity(Intent.createChooser(intent, "share"));
        ((MainBinding) mainActivity.getBinding()).drawerLayout.closeDrawer(GravityCompat.START);
    }
}
