/*
 * Re-arms the automatic wallpaper changer after the device boots, or cancels its alarm when the
 * stored switch is off. It reads check_switch and interval from AdConfigStore's preferences and
 * hands the matching period to AlarmHelper.scheduleAlarm.
 */
package com.live.next.level.AiWally;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.alarm.AlarmHelper;
import app.wallpaper.data.AdConfigStore;

public class AutoStart extends BroadcastReceiver  {
    @Override
    public void onReceive(Context context, Intent intent) {
        AdConfigStore adConfig = AdConfigStore.getInstance(context);
        String switchValue = adConfig.preferences.getString("check_switch", null);
        // A missing switch value leaves any existing alarm untouched.
        if (TextUtils.isEmpty(switchValue)) {
            return;
        }
        // Any stored value other than the exact string "true" counts as off, for example "TRUE" or
        // "1".
        if (!switchValue.equals("true") && !switchValue.equals(Boolean.TRUE)) {
            // Wallpaper auto switch is disabled.
            AlarmHelper.cancelAlarm(context, AlarmHelper.AutoWallpaperChangerAction);
            return;
        }

        // With the switch on, only the boot broadcast schedules anything; other actions return
        // without changes.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            String interval = adConfig.preferences.getString("interval", null);
            // Maps the interval label to ii. An empty value means 5, "1 Hours" means 60, and
            // any unknown label falls to 720.
            int ii = 5;
            if (TextUtils.isEmpty(interval) || interval.equals("5 Minutes")) {
                ii = 5;
            } else if (interval.equals("10 Minutes")) {
                ii = 10;
            } else if (interval.equals("15 Minutes")) {
                ii = 15;
            } else if (interval.equals("30 Minutes")) {
                ii = 30;
            } else if (interval.equals("1 Hours")) {
                ii = 60;
            } else if (interval.equals("2 Hours")) {
                ii = 120;
            } else if (interval.equals("6 Hours")) {
                ii = 360;
            } else {
                ii = 720;
            }

            // Each period equals the label's length in minutes, so "2 Hours" gives 120.
            AlarmHelper.scheduleAlarm(context, ii);
        }
    }

}
