/*
 * Handles taps on the connect button. It clears the first_connect flag, then branches on the
 * fragment's connectionStatus. When connected, it builds a non-cancelable disconnect dialog with a
 * native ad and Disconnect and Cancel actions. Otherwise it posts ConnectivityCheckDelayedTask to
 * run 200 ms later, and that task checks the network and server list before connecting.
 */
package app.fragment.main;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import ads.InterstitialManager;
import app.ui.common.PrefsKt;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.activities.Next_act_;

import de.blinkt.openvpn.core.ConnectionStatus;

public final class ConnectButtonClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public ConnectButtonClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainFragment fragment = this.fragment;
        Log.d("firebase_log---", "FreeVPN__MainFragment_connectBtnClicked");
        Log.e("kkk....", "connectBtnClicked: ");

        PrefsKt Pref = PrefsKt.INSTANCE;
        // The flag is written only while it still reads true, so taps after the first skip the
        // write.
        if (PrefsKt.getPreferences().getBoolean("first_connect", true)) {
            PrefsKt.getEditor().putBoolean("first_connect", false).apply();
        }

        Log.e("kkk....", "........currentStatus....: " + fragment.connectionStatus);
        if (fragment.connectionStatus == ConnectionStatus.LEVEL_CONNECTED) {
            Log.e("kkk....", "......if..currentStatus...21.: " + fragment.connectionStatus);

            Log.d("firebase_log---", "FreeVPN__MainFragment_disconnectAlert");

            // The dialog and the views found below go into fragment fields because
            // CancelClickListener, DisconnectClickListener and AdLoadedListener read them later,
            // so they must be set before loadAd starts the load.
            fragment.dialog = new Dialog(fragment.hostActivity);
            // A color of 0 is fully transparent, so only the inflated layout's own background
            // shows.
            fragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            fragment.dialog.setContentView(fragment.hostActivity.getLayoutInflater().inflate(R.layout.disconnect_dialog, null));
            // With cancel turned off, back presses and outside taps do not close the dialog; only
            // its two buttons do.
            fragment.dialog.setCancelable(false);
            DisplayMetrics screenMetrics = Next_act_.displayMetrics;
            fragment.screenHeight = screenMetrics.heightPixels;
            fragment.tempAdsLayout = (FrameLayout) fragment.dialog.findViewById(R.id.temp_ads);
            fragment.spacer = (Space) fragment.dialog.findViewById(R.id.space);
            fragment.adFrame = (FrameLayout) fragment.dialog.findViewById(R.id.big_native_google);
            ViewGroup.LayoutParams layoutParams = fragment.spacer.getLayoutParams();
            // The spacer takes the same fifth of the screen height as the ad's media view, so a
            // height of 1920 px gives 384 px.
            layoutParams.height = fragment.screenHeight / 5;
            layoutParams.width = -1;
            fragment.spacer.setLayoutParams(layoutParams);
            final TextView textViewDisconnect = (TextView) fragment.dialog.findViewById(R.id.disconnect);
            final TextView textViewCancel = (TextView) fragment.dialog.findViewById(R.id.cancel);
            com.google.android.gms.ads.AdLoader.Builder builder = new AdLoader.Builder(fragment.getContext(), InterstitialManager.nativeAdUnitId);
            builder.forNativeAd(new AdLoadedListener(fragment)).withAdListener(new BigNativeAdListener(fragment)).build().loadAd(new AdRequest.Builder().build());
            textViewDisconnect.setOnClickListener(new DisconnectClickListener(fragment));
            textViewCancel.setOnClickListener(new CancelClickListener(fragment));
            fragment.dialog.show();

        } else {
            Log.e("kkk....", "...else.....currentStatus...21.: " + fragment.connectionStatus);
            // A Handler built with no looper argument binds to the calling thread's looper; click
            // handlers run on the main thread, so the task runs there too.
            new Handler().postDelayed(new ConnectivityCheckDelayedTask(fragment), 200);
        }
    }
}
