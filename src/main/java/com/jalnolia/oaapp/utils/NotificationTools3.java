package com.jalnolia.oaapp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Posts the "new message" notification MyService shows while the app is in the background.
 */
public class NotificationTools3 {
    private static final String CHANNEL_ID = "xiaoxi";
    private static NotificationTools3 instance;
    private final Context context;

    private NotificationTools3(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NotificationTools3 getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationTools3(context);
        }
        return instance;
    }

    /**
     * Shows (or replaces) notification number id, heads-up with a full-screen intent. A tap opens
     * the app, as HomeFgt's NotificationClickReceiver does; the url the callers pass is not used.
     */
    public void fullScreenNotification1(int id, String url) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open == null) {
            open = new Intent().setPackage(context.getPackageName());
        }
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon;
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("您有一条新消息")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .setFullScreenIntent(pending, true)
                .build();
        manager.notify(id, notification);
    }
}
