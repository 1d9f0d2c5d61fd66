/*
 * Posts chat notifications on one channel under one fixed id, through the system
 * NotificationManager reached from the Context given to the constructor. Each call rebuilds the
 * channel, the PendingIntent and the notification, so the class keeps no other state.
 */
package com.cylanex.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cylanex.R;

/**
 * Local notifications for chat messages; a newer one replaces the one shown.
 */
public class CylanexNotificationManager {

    private static final String CHANNEL_ID = "chat";
    private static final int NOTIFICATION_ID = 1;
    private final Context context;

    public CylanexNotificationManager(Context context) {
        this.context = context;
    }

    /**
     * Tapping the notification starts intent.
     */
    public void showSmallNotification(String title, String message, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; re-creating an existing channel only updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
        // Request code 0 with FLAG_UPDATE_CURRENT: an intent that matches an earlier one except in
        // its extras reuses that PendingIntent, with this call's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.cylanex_appicon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
