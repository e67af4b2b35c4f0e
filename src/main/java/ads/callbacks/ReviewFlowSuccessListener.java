/*
 * Success callback for an app update info request. When the info reports an available update that
 * may be installed immediately, it starts the immediate update flow through the main activity's
 * update manager. The flow's result comes back to the main activity with request code 63. For any
 * other availability state, or when immediate updates are not allowed, nothing happens.
 */
package ads.callbacks;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

public final class ReviewFlowSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity mainActivity;

    public ReviewFlowSuccessListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(AppUpdateInfo updateInfo) {
        // Acts only when an update is available and an immediate update is allowed. Otherwise the
        // result is ignored.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            // The update manager holder returns an untyped value through getValue(), so the result
            // is cast before use.
            try {
                ((AppUpdateManager) mainActivity.appUpdateManager.getValue()).startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, mainActivity, 63);
            } catch (IntentSender.SendIntentException e) {
                // If the flow cannot be started, the exception is only printed and the app carries
                // on without updating.
                e.printStackTrace();
            }
        }
    }
}
