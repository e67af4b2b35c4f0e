/*
 * Closes the disconnect dialog without disconnecting; the dialog is the one
 * ConnectButtonClickListener stored on the fragment.
 */
package app.fragment.main;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public CancelClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dialog.dismiss();
    }
}
