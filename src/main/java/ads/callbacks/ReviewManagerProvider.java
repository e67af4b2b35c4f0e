/*
 * A zero-argument Kotlin function that creates an app update manager for the main activity. Each
 * invoke builds a new manager, so a caller that wants a single instance must keep the result.
 */
package ads.callbacks;

import app.base.BaseActivity;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReviewManagerProvider extends Lambda implements Function0 {
    public final MainActivity mainActivity;

    public ReviewManagerProvider(MainActivity mainActivity) {
        super(0);
        this.mainActivity = mainActivity;
    }

    @Override
    public Object invoke() {
        BaseActivity activity = this.mainActivity;
        return AppUpdateManagerFactory.create(activity);
    }
}
