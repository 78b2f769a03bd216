/*
 * Posts the equalizer's one status-bar notification, always under id 1, so each post replaces the
 * one before it. A caller creates the channel with openNotification before the first post on
 * Android 8 and later. It then calls showNotification or showNotificationoff. ForegroundService
 * also uses the static build, so both show the same text and open the same screen on a tap.
 */
package com.quaranor.equalizer.bluetooth.dp.equalizersettings;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quaranor.equalizer.bluetooth.dp.R;
import com.quaranor.equalizer.bluetooth.dp.StartActivity;

/**
 * The status-bar notification (id 1) that says whether the equalizer is on or off. A tap opens
 * the app.
 */
public class Notification {
    static final String CHANNEL_ID = "equalizer";
    public static final int NOTIFICATION_ID = 1;
    Activity activity;
    NotificationManager notificationManager;

    public Notification(Activity activity) {
        this.activity = activity;
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void openNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must exist before a notification built with CHANNEL_ID is posted on
            // Android 8 and later, so this runs before any show call.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    activity.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void showNotification() {
        notificationManager.notify(NOTIFICATION_ID, build(activity, true));
    }

    public void showNotificationoff() {
        notificationManager.notify(NOTIFICATION_ID, build(activity, false));
    }

    static android.app.Notification build(Context context, boolean on) {
        Intent intent = new Intent(context, StartActivity.class);
        // Request code 0 and the same intent are used every time, so each build reuses one pending
        // intent. Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // Before Android 8 there are no channels, so that builder takes no channel id.
        android.app.Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new android.app.Notification.Builder(context, CHANNEL_ID) : new android.app.Notification.Builder(context);
        return builder.setSmallIcon(R.drawable.equalizer)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(on ? "Equalizer is ON" : "Equalizer is OFF")
                .setContentIntent(pendingIntent)
                .build();
    }
}
