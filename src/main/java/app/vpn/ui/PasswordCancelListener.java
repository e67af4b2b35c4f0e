/*
 * A shared dialog button listener for when the user cancels the VPN password prompt. It reports
 * the cancellation to VpnStatus as a disconnected state.
 */
package app.vpn.ui;

import android.content.DialogInterface;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

public final class PasswordCancelListener implements DialogInterface.OnClickListener {
    public static final PasswordCancelListener instance = new PasswordCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The state key, an empty message, the resource for the shown text and LEVEL_DISCONNECTED
        // are published together. The connection level therefore reads as disconnected.
        VpnStatus.updateStateString("USER_VPN_PASSWORD_CANCELLED", "", R.string.state_user_vpn_password_cancelled, ConnectionStatus.LEVEL_DISCONNECTED);
    }
}
