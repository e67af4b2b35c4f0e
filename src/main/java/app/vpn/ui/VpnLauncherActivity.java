/*
 * Subclass of the VPN library's launcher that replaces its credential prompt with the app's
 * password dialog, while starting the service itself is left to VPNLauncher. askForPW builds the
 * dialog from the selected profile and the requested type, and OK resumes the launch through
 * onActivityResult with RESULT_OK.
 */
package app.vpn.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.vpn.VPNService;

import de.blinkt.openvpn.VPNLauncher;

/**
 * The VPNLauncher of the main screen: starts VPNService, and asks for missing credentials in the
 * password dialog. OK stores the entries (CredentialsSaveListener) and goes on with the start;
 * Cancel reports the cancelled state (PasswordCancelListener).
 */
public final class VpnLauncherActivity extends VPNLauncher<VPNService> {

    public VpnLauncherActivity(@NonNull Fragment fragment, @NonNull VPNLauncherCallbacks callback, @NonNull Class<VPNService> serviceClass) {
        super(fragment, callback, serviceClass);
    }

    @Override
    public void askForPW(int type) {
        // requireContext throws if the fragment is no longer attached, so this must run while the
        // fragment is added.
        Context context = fragment.requireContext();
        // Inflated without a parent, since the AlertDialog supplies the container.
        View view = LayoutInflater.from(context).inflate(R.layout.password_dialog, null);
        EditText username = view.findViewById(R.id.username);
        EditText password = view.findViewById(R.id.password);
        CheckBox savePassword = view.findViewById(R.id.save_password);
        CheckBox showPassword = view.findViewById(R.id.show_password);
        EditText certPassword = view.findViewById(R.id.cert_password);
        username.setText(mSelectedProfile.mUsername);
        // The type string also serves as the title. For R.string.password only the username and
        // password are asked; any other type also shows the certificate password field.
        certPassword.setVisibility(type == R.string.password ? View.GONE : View.VISIBLE);
        showPassword.setOnCheckedChangeListener(new PasswordVisibilityListener(password));
        CredentialsSaveListener saveListener = new CredentialsSaveListener(this, type, username, password, savePassword, certPassword);
        new AlertDialog.Builder(context)
                .setTitle(type)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Credentials are stored first, so the launch that onActivityResult continues
                    // already sees them.
                    saveListener.onClick(dialog, which);
                    onActivityResult(Activity.RESULT_OK);
                })
                .setNegativeButton(android.R.string.cancel, PasswordCancelListener.instance)
                .show();
    }
}
