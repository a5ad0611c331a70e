package com.melvalia.common.helper.Alarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calteria.app.NotificationScheduler;

/**
 * Started by the daily reminder alarm that NotificationScheduler sets: posts the reminder
 * notification (which arms the next day's alarm) and stops.
 */
public class CommonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationScheduler.sendNotification();
        // Stops only for this start id, so a start that arrives meanwhile keeps the service
        // running. Not sticky, so nothing restarts it except the alarm.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
