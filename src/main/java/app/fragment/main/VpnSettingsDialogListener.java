/*
 * Opens the system VPN settings screen from a dialog button, ignoring which button index is
 * passed; the intent is started from the fragment, and a failed start is caught so the click does
 * nothing.
 */
package app.fragment.main;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

public final class VpnSettingsDialogListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;

    public VpnSettingsDialogListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            this.fragment.startActivity(new Intent("android.settings.VPN_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            // no screen handles the VPN settings action on this device
        }
    }
}
