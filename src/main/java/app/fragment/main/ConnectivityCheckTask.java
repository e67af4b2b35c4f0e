package app.fragment.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import i.a.e0;

/**
 * Checks connectivity and server count before connecting, then shows the connecting state and
 * launches ConnectBtnClickedSuspend.
 */
public class ConnectivityCheckTask implements Runnable {
    public final MainFragment fragment;

    public ConnectivityCheckTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean hasInternet;
        Context context1 = this.fragment.requireContext();
        // Any exception during the lookup counts as offline, so a failed check never starts a
        // connection.
        try {
            NetworkInfo networkinfo = ((ConnectivityManager) d.i.c.a.d(context1, ConnectivityManager.class)).getActiveNetworkInfo();
            hasInternet = networkinfo != null && networkinfo.isAvailable() && networkinfo.isConnected();
        } catch (Exception e) {
            hasInternet = false;
        }
        if (!hasInternet) {
            Toast.makeText(this.fragment.requireContext(), R.string.log_no_internet, Toast.LENGTH_SHORT).show();
        } else if (fragment.serversAdapter.getItemCount() == 1) {
            Toast.makeText(this.fragment.requireContext(), R.string.no_servers, Toast.LENGTH_SHORT).show();
        } else {

            TextView textView = this.fragment.getBinding().tvLog;
            Log.e("kk....", ".........1....textView: " + textView.getText());
            ImageView imageView1 = this.fragment.getBinding().connectImage;
            ImageView imageView2 = this.fragment.getBinding().connectingImage;
            imageView1.setVisibility(View.GONE); // change visibility
            imageView2.setVisibility(View.VISIBLE);
            textView.setText(this.fragment.getString(R.string.txt_progress));

            // The connect work is launched from the view lifecycle owner, not the fragment itself.
            d.s.l_2 viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
            b.d.d.v.q.o0(d.s.m_2.a(viewLifecycleOwner), e0.c, i.a.y.DEFAULT, new ConnectBtnClickedSuspend(this.fragment, null));
        }
    }
}
