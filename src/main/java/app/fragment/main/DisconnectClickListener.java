/*
 * Carries out a disconnect confirmed in the dialog. It marks the status disconnected, closes the
 * dialog, stops the VPN, logs an analytics event, shows a toast and opens
 * DisconnectDetailsActivity with the session's details.
 */
package app.fragment.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sellanor.vpnproxy.fastprivatevpn.activities.DisconnectDetailsActivity;
import com.sellanor.vpnproxy.fastprivatevpn.baseclass.BaseApplication;

import de.blinkt.openvpn.core.ConnectionStatus;

public class DisconnectClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public DisconnectClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainFragment fragment = this.fragment;
        // Setting the status first means the next connect tap takes the connect path instead of
        // showing this dialog again.
        fragment.connectionStatus = ConnectionStatus.LEVEL_DISCONNECTED;
        fragment.dialog.dismiss();

        Log.e("kkk....",".....22....stopVPN..............");
        this.fragment.stopVPN();
        MainFragment fragment2 = this.fragment;
        String.valueOf(fragment2.selectedServer.getFlagDrawable(fragment2.requireContext()));
        Log.d(">>>>------", "Server_Dis_Connected");
        BaseApplication.analytics.logEvent("Server_Dis_Connected", BaseApplication.launchBundle);

        Toast.makeText(this.fragment.hostActivity, "Server Disconnected", Toast.LENGTH_SHORT).show();

        // The extras carry the fragment's stored label, display label, traffic texts and IP under
        // the keys shown, holding whatever the fragment last recorded.
        Intent intent = new Intent(this.fragment.hostActivity, DisconnectDetailsActivity.class);
        intent.putExtra("countryname", this.fragment.selectedLabel);
        intent.putExtra("contryflag", this.fragment.displayLabel);
        intent.putExtra("upload", this.fragment.lastUploadText);
        intent.putExtra("download", this.fragment.lastDownloadText);
        intent.putExtra("ip", this.fragment.selectedIp);
        this.fragment.startActivity(intent);
    }
}
