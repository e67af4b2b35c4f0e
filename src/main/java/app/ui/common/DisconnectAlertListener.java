/*
 * Dialog button handler that sends the user to this app's store listing, trying the store app
 * first and the web page second.
 */
package app.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * OK of the "certificate outdated" alert: opens the app's store page (the store app, or the web page
 * when no app handles market:).
 */
public final class DisconnectAlertListener implements DialogInterface.OnClickListener {
    public final Context context;

    public DisconnectAlertListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Read from the context at run time, so the link always names the package that is actually
        // installed.
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
