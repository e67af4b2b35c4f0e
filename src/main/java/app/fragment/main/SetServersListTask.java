package app.fragment.main;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ServerAdapter;

import com.sellanor.vpnproxy.fastprivatevpn.R;

import de.blinkt.openvpn.core.ConnectionStatus;

import i.a.e0;

import java.util.List;

/**
 * Applies a fetched server list to the UI. The outcomes are a non-empty list, an empty list while
 * refreshing, or an empty list with no refresh.
 */
@h.n.j.a.e_2(c = "com.sellanor.vpnproxy.fastprivatevpn.fragments.MainFragment$setServersList$2", f = "MainFragment.kt", l = {}, m = "invokeSuspend")
public final class SetServersListTask extends h.n.j.a.h_2 implements h.p.b.p {
    public final MainFragment fragment;
    public final boolean refreshing;
    public final List servers;

    // servers may be empty. refreshing decides whether an empty list starts another fetch or shows
    // the retry state.
    public SetServersListTask(MainFragment fragment, List servers, boolean refreshing, h.n.d_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.servers = servers;
        this.refreshing = refreshing;
    }

    @Override
    public final h.n.d_2 a(Object value, h.n.d_2<?> completion) {
        return new SetServersListTask(this.fragment, this.servers, this.refreshing, completion);
    }

    // Builds a fresh task with the given completion, runs it at once, and returns Unit.
    @Override
    public Object e(Object scope, Object continuation) {
        h.n.d_2 completion = (h.n.d_2) continuation;
        SetServersListTask task = new SetServersListTask(this.fragment, this.servers, this.refreshing, completion);
        h.k_2 unit = h.k_2.a;
        task.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object result) {
        b.d.d.v.q.S0(result);
        RelativeLayout relativeLayout = MainFragment.bindingOf(this.fragment).loadingServers;
        b.d.d.v.q.f0(relativeLayout);
        RecyclerView recyclerView = MainFragment.bindingOf(this.fragment).serversList;
        Log.e("kkk....", ".............recyclerView: " + recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        b.d.d.v.q.Y0(MainFragment.bindingOf(this.fragment).locationFlag);
        this.fragment.refreshServerInfo();
        // The status text is overwritten only when not connected, so a live connection keeps its
        // label.
        if (!this.servers.isEmpty()) {
            MainFragment mainFragment = this.fragment;
            ConnectionStatus connectionStatus = mainFragment.connectionStatus;
            if (connectionStatus != ConnectionStatus.LEVEL_CONNECTED) {
                TextView textView = MainFragment.bindingOf(mainFragment).tvLog;
                textView.setText(R.string.txt_disconnected);
            }
            ServerAdapter adapter = mainFragment.serversAdapter;
            List list = this.servers;
            // Clearing before addAll replaces the whole list, so entries from earlier loads never
            // pile up. That full replacement is why every row is notified.
            adapter.servers.clear();
            adapter.servers.addAll(list);
            Log.e("kkk...", ".........list: " + list);
            adapter.notifyDataSetChanged();
        } else if (this.refreshing) {
            MainFragment mainFragment2 = this.fragment;
            Log.d("firebase_log---", "FreeVPN__MainFragment_updateServers");
            Log.e("kkk...", "............updateServers: ");
            b.d.d.v.q.Y0(mainFragment2.getBinding().loadingServers);
            b.d.d.v.q.f0(mainFragment2.getBinding().serversList);
            b.d.d.v.q.f0(mainFragment2.getBinding().locationFlag);

            mainFragment2.getBinding().locationTitle.setText(mainFragment2.getString(R.string.loading));

            d.s.l_2 viewLifecycleOwner = mainFragment2.getViewLifecycleOwner();
            b.d.d.v.q.o0(d.s.m_2.a(viewLifecycleOwner), e0.c, i.a.y.DEFAULT, new ServersRefreshTask(mainFragment2, null));
        } else {
            // An empty list with no refresh asks the user to retry and puts an error icon in place
            // of the flag.
            MainFragment mainFragment3 = this.fragment;
            mainFragment3.getBinding().locationTitle.setText(R.string.click_retry);
            Log.e("kkk...", ".....onDownloadingServersError: " + R.string.load_servers_error);
            mainFragment3.getBinding().tvLog.setText(R.string.load_servers_error);
            TextView textViewTemp = mainFragment3.getBinding().tvLog;
            Log.e("kk....", ".........43....textView: " + textViewTemp.getText());
            RelativeLayout relativeLayout3 = mainFragment3.getBinding().loadingServers;
            b.d.d.v.q.f0(relativeLayout3);
            ImageView locationFlag = mainFragment3.getBinding().locationFlag;
            b.d.d.v.q.Y0(locationFlag);
            mainFragment3.getBinding().locationFlag.setImageDrawable(d.i.c.b.h_2.c(mainFragment3.getResources(), R.drawable.ic_baseline_error_24, null));
        }
        return h.k_2.a;
    }
}
