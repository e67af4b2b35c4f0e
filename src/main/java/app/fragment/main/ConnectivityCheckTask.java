/*
 * Runs the same connect checks as ConnectivityCheckDelayedTask, as a Runnable. Being offline, or
 * having a one-item server list, gives a toast. Otherwise the button turns into the loader, the
 * status shows progress text, and ConnectBtnClickedSuspend is launched on the IO dispatcher in the
 * view lifecycle scope. Here the button and loader are changed without a null check, so both
 * bindings must exist.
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

public class ConnectivityCheckTask implements Runnable {
    public final MainFragment fragment;

    public ConnectivityCheckTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean hasInternet;
        Context context1 = this.fragment.requireContext();
        try {
            NetworkInfo networkinfo = ((ConnectivityManager) ContextCompat.getSystemService(context1, ConnectivityManager.class)).getActiveNetworkInfo();
            // A null network, or one that is not both available and connected, means offline, and
            // a thrown exception also falls back to offline.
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
            Log.e("kk....", ".........1....textView: " + textView.getText());
            ImageView imageView1 = this.fragment.getBinding().connectButton;
            ImageView imageView2 = this.fragment.getBinding().connectLoader;
            imageView1.setVisibility(View.GONE); // change visibility
            imageView2.setVisibility(View.VISIBLE);
            // The view changes above run on the calling thread before the coroutine moves to IO,
            // so this task must run on the main thread.
            textView.setText(this.fragment.getString(R.string.txt_progress));

            LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConnectBtnClickedSuspend(this.fragment, null));
        }
    }
}
