/*
 * Opens the server list: a click calls showServers on the fragment and changes nothing else.
 */
package app.fragment.main;

import android.view.View;

public final class StartVpnClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public StartVpnClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showServers();
    }
}
