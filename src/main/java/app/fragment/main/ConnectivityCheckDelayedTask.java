/*
 * Runs the checks that come before connecting. It reads the active network, and if there is no
 * usable network, or the server adapter holds exactly one item, it shows a toast and stops.
 * Otherwise it swaps the connect button for the loader and sets the progress text. It then
 * launches ConnectBtnClickedSuspend on the IO dispatcher in the view lifecycle scope.
 */
package app.fragment.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public class ConnectivityCheckDelayedTask implements Runnable {
    public final MainFragment fragment;

    public ConnectivityCheckDelayedTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean hasInternet;
        Context context1 = this.fragment.requireContext();
        try {
            NetworkInfo networkinfo = ((ConnectivityManager) ContextCompat.getSystemService(context1, ConnectivityManager.class)).getActiveNetworkInfo();
            // The device counts as connected only when a network exists and reports both available
            // and connected; any exception while querying counts as offline.
            hasInternet = networkinfo != null && networkinfo.isAvailable() && networkinfo.isConnected();
        } catch (Exception e) {
            hasInternet = false;
        }
        if (!hasInternet) {
            Toast.makeText(this.fragment.requireContext(), R.string.log_no_internet, Toast.LENGTH_SHORT).show();
        } else if (fragment.serversAdapter.getItemCount() == 1) {
            Toast.makeText(this.fragment.requireContext(), R.string.no_servers, Toast.LENGTH_SHORT).show();
        } else {

            TextView textView = this.fragment.getBinding().statusText;
            ImageView imageView1 = this.fragment.getBinding().connectButton;
            ImageView imageView2 = this.fragment.getBinding().connectLoader;
            // The button and loader are swapped only when both bindings exist, while the status
            // text change below runs either way.
            if (imageView1 != null && imageView2 != null) {
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.VISIBLE);
            }
            textView.setText(this.fragment.getString(R.string.txt_progress));
            Log.e("kkk...", "....54...........textView: " + textView.getText());

            LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
            // The view lifecycle scope cancels the coroutine when the fragment's view is
            // destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConnectBtnClickedSuspend(this.fragment, null));
        }
    }
}
