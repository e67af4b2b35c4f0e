/*
 * Click handler for the drawer's privacy row: it starts a view intent for the privacy page,
 * letting the system pick the app that opens the link, then closes the drawer through the
 * activity's main binding.
 */
package ads.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import ads.databinding.MainBinding;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

/**
 * Drawer row that opens the privacy page, as the settings screen's privacy row does, and closes the
 * drawer.
 */
public class PrivacyClickListener implements View.OnClickListener {
    /**
     * The activity that starts the intent and whose binding holds the drawer.
     */
    public final MainActivity mainActivity;

    public PrivacyClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("http://privacy-policy.example"));
        mainActivity.startActivity(browserIntent);
        ((MainBinding) mainActivity.getBinding()).drawerLayout.closeDrawer(GravityCompat.START);
    }
}
