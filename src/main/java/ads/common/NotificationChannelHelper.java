/*
 * Registers the single low-importance channel that the VPN service's foreground notification is
 * posted on; calling it again with the same id does not add a second channel.
 */
package ads.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Creates the notification channel that the VPN service's foreground notification is posted on.
 * Channels exist from API 26 (O); the caller checks the version.
 */
public final class NotificationChannelHelper {
    /**
     * Must match the channel id the VPN service builds its notification with.
     */
    public static final String CHANNEL_ID = "vpn_status";
    /**
     * Shared instance; the class keeps no state, so one is enough.
     */
    public static final NotificationChannelHelper instance = new NotificationChannelHelper();

    public final void createChannels(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "VPN status", NotificationManager.IMPORTANCE_LOW));
    }
}
