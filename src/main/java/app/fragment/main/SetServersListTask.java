/*
 * Updates the main screen once a server list is ready. First it hides the loading view, shows the
 * list and flag, and refreshes the server info. A non-empty list then replaces the adapter's
 * contents. An empty list while refreshing shows the loading state again and launches
 * ServersRefreshTask on the IO dispatcher; an empty list otherwise shows a retry prompt, the load
 * error text and an error icon. For example, an empty list with refreshing true hides the list and
 * flag, shows the loading text in the country name and starts a new fetch.
 */
package app.fragment.main;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ServerAdapter;
import app.util.AppUtils;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import de.blinkt.openvpn.core.ConnectionStatus;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

@DebugMetadata(c = "com.sellanor.vpnproxy.fastprivatevpn.fragments.MainFragment$setServersList$2", f = "MainFragment.kt", l = {}, m = "invokeSuspend")
public final class SetServersListTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment fragment;
    public final boolean refreshing;
    public final List servers;

    public SetServersListTask(MainFragment fragment, List servers, boolean refreshing, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.servers = servers;
        this.refreshing = refreshing;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new SetServersListTask(this.fragment, this.servers, this.refreshing, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        // invoke builds a fresh task for the given continuation and runs its body at once; the
        // body never suspends, so Unit is returned straight away.
        SetServersListTask task = new SetServersListTask(this.fragment, this.servers, this.refreshing, completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown here before any view is touched.
        ResultKt.throwOnFailure(result);
        RelativeLayout relativeLayout = MainFragment.bindingOf(this.fragment).loadingServers;
        AppUtils.hideView(relativeLayout);
        RecyclerView recyclerView = MainFragment.bindingOf(this.fragment).serversList;
        Log.e("kkk....", ".............recyclerView: " + recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        AppUtils.showView(MainFragment.bindingOf(this.fragment).flagImage);
        this.fragment.refreshServerInfo();
        if (!this.servers.isEmpty()) {
            MainFragment mainFragment = this.fragment;
            ConnectionStatus connectionStatus = mainFragment.connectionStatus;
            // The status text is reset to disconnected only when not connected, so an active
            // connection keeps its status after a list update.
            if (connectionStatus != ConnectionStatus.LEVEL_CONNECTED) {
                TextView textView = MainFragment.bindingOf(mainFragment).statusText;
                textView.setText(R.string.txt_disconnected);
            }
            ServerAdapter adapter = mainFragment.serversAdapter;
            List list = this.servers;
            // Clearing and then adding replaces the adapter's list in place; the list is not
            // de-duplicated, and notifyDataSetChanged redraws every row.
            adapter.servers.clear();
            adapter.servers.addAll(list);
            Log.e("kkk...", ".........list: " + list);
            adapter.notifyDataSetChanged();
        } else if (this.refreshing) {
            MainFragment mainFragment2 = this.fragment;
            Log.d("firebase_log---", "FreeVPN__MainFragment_updateServers");
            Log.e("kkk...", "............updateServers: ");
            // This undoes the view changes made at the top of this method, so the screen returns
            // to the loading state while the new fetch runs.
            AppUtils.showView(mainFragment2.getBinding().loadingServers);
            AppUtils.hideView(mainFragment2.getBinding().serversList);
            AppUtils.hideView(mainFragment2.getBinding().flagImage);

            mainFragment2.getBinding().countryName.setText(mainFragment2.getString(R.string.loading));

            LifecycleOwner viewLifecycleOwner = mainFragment2.getViewLifecycleOwner();
            // Launched in the view lifecycle scope, so the fetch is cancelled if the fragment's
            // view is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ServersRefreshTask(mainFragment2));
        } else {
            MainFragment mainFragment3 = this.fragment;
            mainFragment3.getBinding().countryName.setText(R.string.click_retry);
            Log.e("kkk...", ".....onDownloadingServersError: " + R.string.load_servers_error);
            mainFragment3.getBinding().statusText.setText(R.string.load_servers_error);
            TextView textViewTemp = mainFragment3.getBinding().statusText;
            Log.e("kk....", ".........43....textView: " + textViewTemp.getText());
            RelativeLayout relativeLayout3 = mainFragment3.getBinding().loadingServers;
            AppUtils.hideView(relativeLayout3);
            ImageView locationFlag = mainFragment3.getBinding().flagImage;
            AppUtils.showView(locationFlag);
            // The flag image shows the error icon in place of a country flag, beside the retry
            // prompt in the country name.
            mainFragment3.getBinding().flagImage.setImageDrawable(ResourcesCompat.getDrawable(mainFragment3.getResources(), R.drawable.ic_baseline_error_24, null));
        }
        return Unit.INSTANCE;
    }
}
