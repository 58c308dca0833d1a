/*
 * Handles an alarm broadcast while holding a partial wake lock, inside a block synchronized on
 * PrefsHolder.lock, after making sure the shared PrefsHolder singleton exists. For the auto
 * wallpaper changer action it reads the saved interval from AdConfigStore preferences and turns it
 * into minutes. It then asks AlarmHelper to schedule the next alarm and starts AlarmTask on a new
 * thread. The wake lock is released before onReceive returns, so it does not cover the work of
 * that thread.
 */
package com.live.next.level.AiWally.AlarmManager;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import app.wallpaper.data.AdConfigStore;
import app.alarm.AlarmHelper;
import app.wallpaper.core.common.base.alarm.AlarmTask;
import app.alarm.PrefsHolder;

import java.util.Objects;

public class AlarmReceiver extends BroadcastReceiver {
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Created from this context on first delivery; later receipts reuse the same instance.
        if (PrefsHolder.instance == null) {
            PrefsHolder.instance = new PrefsHolder(context);
        }
        PrefsHolder prefsHolder = PrefsHolder.instance;
        Objects.requireNonNull(prefsHolder);
        // Receipts handled on different threads run this block one at a time.
        synchronized (PrefsHolder.lock) {
            PowerManager pm =
                    (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "4K Wallpapers"
                            + ":PARTIAL WAKE LOCK");
            // Keeps the CPU awake until the release at the end of this block.
            wl.acquire();
            Log.i("AppAlarmReceiver", "Alarm Received. Action: 0 " + intent.getAction());
            Log.i("AppAlarmReceiver", "::::::::::: Alarm Received0");
            String action = intent.getAction();
            Log.e("Action : ", action);
            if (!TextUtils.isEmpty(action) && action.equals(AlarmHelper.AutoWallpaperChangerAction)) {
                // Map the stored interval setting to minutes for the next alarm
                int min = 5;
                String interval = AdConfigStore.getInstance(context).preferences.getString("interval", null);
                // Null, empty and "5 Minutes" keep 5. Each known label maps to its minutes, for
                // example "2 Hours" gives 120. Any other string falls through to 720.
                if (!TextUtils.isEmpty(interval) && !interval.equals("5 Minutes")) {
                    if (interval.equals("10 Minutes")) {
                        min = 10;
                    }else if (interval.equals("15 Minutes")) {
                        min = 15;
                    }else if (interval.equals("30 Minutes")) {
                        min = 30;
                    }else if (interval.equals("1 Hours")) {
                        min = 60;
                    }else if (interval.equals("2 Hours")) {
                        min = 120;
                    }else if (interval.equals("6 Hours")) {
                        min = 360;
                    }else {
                        min = 720;
                    }
                }
                // The next alarm is set each time this action fires, so the alarms form a
                // repeating chain.
                AlarmHelper.scheduleAlarm(context, min);
                // The task runs off the receiver thread with the same PrefsHolder instance, so
                // onReceive can return without waiting.
                new Thread(new AlarmTask(prefsHolder, context)).start();
            }
            Log.i("AppAlarmReceiver", "Alarm Received. Action: 9");
            wl.release();
        }
    }
}
