/*
 * Shows VPN servers in a RecyclerView, one row per entry of the public servers list, with a flag,
 * a localized country name and an optional city. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder. Each row's click listener looks up the tapped server by its adapter
 * position and hands it to onServerSelect. If the MainFragment reports a live connection, the
 * listener then stops the VPN, and 200 ms later it posts a ConnectivityCheckTask for that
 * fragment. Code outside this class fills the servers list and must notify the adapter after
 * changing it.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.main.ConnectivityCheckTask;
import app.fragment.main.MainFragment;
import app.holder.BaseViewHolder;
import app.ui.common.CountryNamesKt;
import app.ui.common.PrefsKt;

import com.sellanor.vpnproxy.fastprivatevpn.R;
import com.sellanor.vpnproxy.fastprivatevpn.models.Server;

import de.blinkt.openvpn.core.ConnectionStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class ServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read directly by getItemCount, onBindViewHolder and the click listener, so every bound index
     * or adapter position must lie within its current size.
     */
    public ArrayList<Server> servers = new ArrayList<>();
    /**
     * Called with the tapped server first, before the disconnect step and the delayed connectivity
     * check.
     */
    public final Function1<Server, Unit> onServerSelect;
    /**
     * Supplies connectionStatus and stopVPN to the click listener, and is handed to the posted
     * ConnectivityCheckTask.
     */
    public MainFragment mainFragment;

    /**
     * The cast only narrows the wildcard: a callback that accepts any supertype of Server can take
     * a Server.
     */
    @SuppressWarnings("unchecked")
    public ServerAdapter(MainFragment mainFragment, Function1<? super Server, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "onServerSelect");
        this.onServerSelect = (Function1<Server, Unit>) function1;
        this.mainFragment = mainFragment;
    }

    @Override
    public int getItemCount() {
        return this.servers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder returns only ServerViewHolder instances.
        ServerViewHolder serverViewHolder = (ServerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(serverViewHolder, "holder");
        Server server = this.servers.get(i);
        Server server2 = server;
        Log.e("kkk...", "server: " + server2);
        ImageView flagView = serverViewHolder.flagView;
        Context context = serverViewHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.context");
        flagView.setImageDrawable(server2.getFlagDrawable(context));
        // The country code is localized with the language stored in the app preferences, not with
        // the device locale.
        serverViewHolder.titleView.setText(CountryNamesKt.localizedCountryCode(PrefsKt.getLanguage(), server2.getCountryCode()));
        // 8 is View.GONE and 0 is View.VISIBLE, so a blank or whitespace-only city hides the
        // city line.
        serverViewHolder.cityView.setVisibility(StringsKt.isBlank(server2.getCity()) ? 8 : 0);
        // The trimmed text is shown without surrounding spaces; a blank city becomes empty text on
        // a hidden view.
        serverViewHolder.cityView.setText(StringsKt.trim(server2.getCity()).toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row's layout params resolve against it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_server_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…er_layout, parent, false)");
        return new ServerViewHolder(this, inflate);
    }

    /**
     * Looks up the row's views once per inflated row, so each bind only sets values. As an inner
     * class, it also reaches the enclosing adapter.
     */
    public final class ServerViewHolder extends BaseViewHolder {
        public final ServerAdapter adapter;
        public final ImageView flagView;
        public final TextView titleView;
        public final TextView cityView;

        /**
         * Bound to one holder, it reads the adapter's current list and callback at click time
         * rather than at creation.
         */
        public final class ViewHolder implements View.OnClickListener {
            private final ServerViewHolder viewHolder;

            ViewHolder(ServerViewHolder serverViewHolder) {
                this.viewHolder = serverViewHolder;
            }

            @Override
            public final void onClick(View view) {

                ServerViewHolder serverViewHolder = this.viewHolder;
                Function1<Server, Unit> onServerSelect = serverViewHolder.adapter.onServerSelect;
                ArrayList<Server> servers = serverViewHolder.adapter.servers;
                // The position is read at click time rather than captured at bind, so it follows
                // list changes made after binding. A row not laid out again since the list changed
                // has none, and its tap is ignored.
                if (serverViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                final Server server = servers.get(serverViewHolder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(server, "servers[adapterPosition]");
                onServerSelect.invoke(server);

                List<Server> allServers = MainFragment.allServers;

                // Stop a running connection before reconnecting to the selected server
                MainFragment mainFragment = serverViewHolder.getOuter().mainFragment;
                Log.e("kk....", ".............disconnecttoconnect: " + mainFragment.connectionStatus);
                // The status is set to disconnected before stopVPN, so the fragment reads as
                // disconnected at once. Any other status, such as a connection still in progress,
                // skips the stop.
                if (mainFragment.connectionStatus == ConnectionStatus.LEVEL_CONNECTED) {
                    mainFragment.connectionStatus = ConnectionStatus.LEVEL_DISCONNECTED;
                    Log.e("kkk....", ".....44....stopVPN..............");
                    mainFragment.stopVPN();
                }

                // new Handler() binds to the looper of the clicking thread, the UI thread. The
                // check runs 200 ms later whether or not a stop was issued.
                new Handler().postDelayed(new ConnectivityCheckTask(mainFragment), 200);

            }
        }

        public ServerViewHolder(ServerAdapter serverAdapter, View view) {
            super(view);
            this.adapter = serverAdapter;
            Intrinsics.checkNotNullParameter(view, "itemView");

            View findViewById = view.findViewById(R.id.flag);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.flag)");
            this.flagView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.title)");
            this.titleView = (TextView) findViewById2;
            this.cityView = (TextView) view.findViewById(R.id.city);
            // One listener is created per holder here rather than per bind, so rebinding a
            // recycled row adds no new listeners.
            view.setOnClickListener(new ViewHolder(this));
        }

        /**
         * Returns the enclosing adapter, which onCreateViewHolder also passes in as adapter, so
         * both refer to the same object.
         */
        final ServerAdapter getOuter() {
            return ServerAdapter.this;
        }
    }
}
