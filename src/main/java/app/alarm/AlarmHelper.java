/*
 * Schedules and cancels a one-shot exact alarm that broadcasts to AlarmReceiver with the auto
 * wallpaper changer action. createPendingIntent builds the broadcast PendingIntent that every path
 * shares, keyed on the receiver class, the action and the fixed request code 78573. scheduleAlarm
 * first probes for an existing one, cancels it through cancelAlarm, then registers a fresh one
 * some minutes ahead. getDate only formats the fire time for the log.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.live.next.level.AiWally.AlarmManager.AlarmReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmHelper {

    /**
     * Android matches PendingIntents on component, action and request code, so the same action
     * always maps to the same broadcast. The flag decides the mode: FLAG_NO_CREATE only looks it
     * up and returns null when none exists, while the other flags replace it or update it.
     */
    public static PendingIntent createPendingIntent(Context ctx, int flag, String action) {
        int intentFlag;
        Intent intent = new Intent(ctx.getApplicationContext(), AlarmReceiver.class);
        intent.setAction(action);

        // On API 31 and above the caller's flag is passed on together with FLAG_IMMUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            intentFlag = flag | PendingIntent.FLAG_IMMUTABLE;
        else
            intentFlag = flag;
        return PendingIntent.getBroadcast(ctx.getApplicationContext(), 78573, intent, intentFlag);
    }

    /**
     * Cancel previously set alarm
     *
     * @param context : Context
     * @param action  : Action of the alarm intent
     */
    public static void cancelAlarm(Context context, String action) {
        // FLAG_CANCEL_CURRENT drops any matching PendingIntent and makes a new one.
        // AlarmManager.cancel still removes the alarm because it matches by intent. Cancelling
        // this PendingIntent afterwards makes a later FLAG_NO_CREATE lookup return null.
        PendingIntent pendingIntent = createPendingIntent(context, PendingIntent.FLAG_CANCEL_CURRENT, action);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        pendingIntent.cancel();
        Log.i("AppAlarmManager", action + " alarm removed.");
    }

    /**
     * Set alarm
     *
     * @param context : Context
     * @param time    : Minutes from now
     */
    public static void scheduleAlarm(Context context, int time) {

        boolean isAlarmSet = createPendingIntent(context, PendingIntent.FLAG_NO_CREATE,
                AlarmHelper.AutoWallpaperChangerAction) != null;
        if (isAlarmSet) {
            cancelAlarm(context, AlarmHelper.AutoWallpaperChangerAction);
        }

        // time is in minutes and is multiplied in int before widening to long. For example, 5 adds
        // 300000 ms to now, and values above 35791 overflow int.
        long milliSeconds = Calendar.getInstance().getTimeInMillis() + time * 60 * 1000;

        PendingIntent pendingIntent = createPendingIntent(context, PendingIntent.FLAG_UPDATE_CURRENT,
                AlarmHelper.AutoWallpaperChangerAction);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device, and the AllowWhileIdle variant
        // also fires during Doze. The alarm fires once.
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, milliSeconds, pendingIntent);
        Log.i("AppAlarmManager", "Alarm set for " + AlarmHelper.AutoWallpaperChangerAction + " to: " + getDate(milliSeconds));
        Log.i("AppAlarmManager", "Alarm set");
    }

    public static final String AutoWallpaperChangerAction = "com.app.4khdwallpaper." + "ALARM_AUTO_CHANGER";

    // Get Date from milliseconds
    private static String getDate(long milliSeconds) {
        String formattedDate;
        Date date = new Date(milliSeconds);
        try {
            // Uses the default locale and time zone; any exception falls back to Date.toString().
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy  hh:mm:ss a");
            formattedDate = formatter.format(date);
        } catch (Exception e) {
            formattedDate = date.toString();
        }
        return formattedDate;
    }

}
