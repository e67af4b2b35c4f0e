/*
 * Click handler that does nothing; the activity argument is accepted and then discarded.
 */
package ads.callbacks;

import android.view.View;

import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(MainActivity mainActivity) {}

    @Override
    public void onClick(View v) {}
}
