/*
 * Makes the equalizer notification a foreground notification on the start action, and on the stop
 * action leaves the foreground and stops itself. Both paths use Notification's id, so this
 * service's notification and the ones the activity posts share one slot and replace each other.
 */
package com.quaranor.equalizer.bluetooth.dp.equalizersettings;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app in the foreground, with the equalizer notification, while any effect is on.
 */
public class ForegroundService extends Service {
    public static final String ACTION_START = "com.example.foregroundservice.action.startforeground";
    public static final String ACTION_STOP = "com.example.foregroundservice.action.stopforeground";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_START.equals(intent.getAction())) {
            startForeground(Notification.NOTIFICATION_ID, Notification.build(this, true));
        } else if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            // The last notification posted stays, saying that the equalizer is off.
            stopForeground(STOP_FOREGROUND_DETACH);
            stopSelf();
        }
        // START_STICKY lets the system restart the service with a null intent. Such an intent
        // matches neither branch, so it changes nothing.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
