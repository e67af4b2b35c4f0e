/*
 * Handles the confirm button of a credentials dialog for VpnLauncherActivity. The mode field
 * decides which input is read. In password mode, the username and password go to the selected
 * profile or to a transient field. In any other mode, the certificate or PKCS12 password is stored
 * transiently on the launcher.
 */
package app.vpn.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import de.blinkt.openvpn.core.VpnProfile;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialsSaveListener implements DialogInterface.OnClickListener {
    public final VpnLauncherActivity launcher;
    /**
     * A string resource id that selects the branch. Only R.string.password selects the username
     * and password branch.
     */
    public final int mode;
    public final EditText passwordEdit;
    public final CheckBox savePasswordBox;
    public final EditText usernameEdit;
    /**
     * Read only when mode is not R.string.password. The other three views are read only in
     * password mode.
     */
    public final EditText certPasswordEdit;

    public CredentialsSaveListener(VpnLauncherActivity vpnLauncherActivity, int i, EditText editText, EditText editText2, CheckBox checkBox, EditText editText3) {
        this.launcher = vpnLauncherActivity;
        this.mode = i;
        this.usernameEdit = editText;
        this.passwordEdit = editText2;
        this.savePasswordBox = checkBox;
        this.certPasswordEdit = editText3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.mode == R.string.password) {
            VpnProfile mSelectedProfile = this.launcher.mSelectedProfile;
            EditText editText = this.usernameEdit;
            Intrinsics.checkNotNullExpressionValue(editText, "usernameET");
            // The username is always saved on the profile, whatever the save-password box shows.
            mSelectedProfile.mUsername = editText.getText().toString();
            EditText editText2 = this.passwordEdit;
            Intrinsics.checkNotNullExpressionValue(editText2, "passwordET");
            String obj = editText2.getText().toString();
            CheckBox checkBox = this.savePasswordBox;
            Intrinsics.checkNotNullExpressionValue(checkBox, "savePasswordET");
            // Example: if "abc" is typed with the box unchecked, the profile's mPassword becomes
            // null and mTransientAuthPW becomes "abc". If the box is checked, mPassword becomes
            // "abc" and the transient field is left unchanged.
            if (checkBox.isChecked()) {
                this.launcher.mSelectedProfile.mPassword = obj;
                return;
            } else {
                this.launcher.mSelectedProfile.mPassword = null;
                this.launcher.mTransientAuthPW = obj;
                return;
            }
        }
        this.launcher.mTransientCertOrPCKS12PW = this.certPasswordEdit.getText().toString();
    }
}
