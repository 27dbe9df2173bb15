package com.evtario.patientbase;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service again and again through AlarmManager, and stops that again.
 */
public final class PollingUtils {

    private PollingUtils() {
        // static use only
    }

    /**
     * Starts the service now and then every intervalSeconds seconds.
     */
    public static void startPollingService(Context context, int intervalSeconds, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first start is immediate. Elapsed time keeps counting across wall clock changes and
        // sleep.
        long triggerAtTime = SystemClock.elapsedRealtime();
        // 1000L keeps the product a long, e.g. 60 gives 60000 ms. ELAPSED_REALTIME does not wake
        // the device, so a start that falls due during sleep runs when the device wakes.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime, intervalSeconds * 1000L,
                getPendingIntent(context, cls, action));
    }

    /**
     * Cancels the repeating start made by startPollingService with the same class and action.
     */
    public static void stopPollingService(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(getPendingIntent(context, cls, action));
    }

    private static PendingIntent getPendingIntent(Context context, Class<?> cls, String action) {
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        // Request code 0, the class and the action identify this PendingIntent, so
        // stopPollingService cancels the one startPollingService set. FLAG_IMMUTABLE states the
        // mutability that newer Android versions require.
        return PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
