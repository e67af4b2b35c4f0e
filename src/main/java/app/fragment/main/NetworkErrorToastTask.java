/*
 * Shows a short network-error toast; as a Runnable it can be posted to a thread with a looper,
 * which Toast.makeText needs.
 */
package app.fragment.main;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/* compiled from: MainFragment.kt */
public final class NetworkErrorToastTask implements Runnable {
    public final MainFragment fragment;

    public NetworkErrorToastTask(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        if (fragment != null) {
            Toast.makeText(fragment.requireContext(), "Network Error! Please check your connection and try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
