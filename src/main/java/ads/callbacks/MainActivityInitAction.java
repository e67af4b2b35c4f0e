/*
 * A zero-argument Kotlin function that asks the main activity to check for an app update and
 * returns Unit, so it can stand where a Kotlin lambda returning nothing is expected.
 */
package ads.callbacks;

import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityInitAction implements Function0 {
    public final MainActivity mainActivity;

    public MainActivityInitAction(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public Object invoke() {
        mainActivity.checkForAppUpdate();
        return Unit.INSTANCE;
    }
}
