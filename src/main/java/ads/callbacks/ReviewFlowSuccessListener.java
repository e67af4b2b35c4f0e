package ads.callbacks;

import android.content.IntentSender;

import com.sellanor.vpnproxy.fastprivatevpn.activities.MainActivity;

public final class ReviewFlowSuccessListener<ResultT> implements b.d.b.c.a.j.b_2 {
    public final MainActivity mainActivity;

    public ReviewFlowSuccessListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(Object result) {
        b.d.b.c.a.a.a updateInfo = (b.d.b.c.a.a.a) result;
        // Acts only when o() returns 2 and j(...) is non-null. Otherwise the result is ignored.
        if (updateInfo.o() == 2 && updateInfo.j(b.d.b.c.a.a.c_2.c(1)) != null) {
            try {
                ((b.d.b.c.a.a.b_2) mainActivity.appUpdateManager.getValue()).b(updateInfo, 1, mainActivity, 63);
            } catch (IntentSender.SendIntentException e) {
                // A failed intent send is printed and otherwise ignored.
                e.printStackTrace();
            }
        }
    }
}
