package com.garreza.perfectlookz.fcm.util;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

    /**
     * Removes every notification this app shows in the notification area.
     */
    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification posted through this manager, whatever its id or tag.
        manager.cancelAll();
    }
}
