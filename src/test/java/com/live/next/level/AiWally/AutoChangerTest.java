/*
 * Robolectric tests of the wallpaper auto-changer. They cover the settings page in ActivityHome's
 * autoChangerFragment, the alarm it arms through AlarmManager, and the boot and changer broadcasts
 * that set a wallpaper and re-arm it. Test images go into the same folder that AlarmTask and the
 * page read, and tearDown deletes those files and any folders the test created. assertArmed checks
 * a scheduled alarm against the interval that should have been used, measured from a time taken
 * just before the action.
 */
package com.live.next.level.AiWally;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import app.ads.interstitial.InterstitialAdManager;
import app.alarm.AlarmHelper;
import app.wallpaper.list.AutoWallpaperFragment;
import com.live.next.level.AiWally.AlarmManager.AlarmReceiver;
import com.live.next.level.AiWally.UI.ActivityHome;
import com.live.next.level.wallpaper.R;
import com.sun.net.httpserver.HttpServer;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoChangerTest {
    static final File DIR = new File("/storage/emulated/0/Download/AI-Wallpapers");
    /**
     * Spinner labels in position order, paired index by index with MINUTES.
     */
    static final String[] LABELS = {"5 Minutes", "10 Minutes", "15 Minutes", "30 Minutes", "1 Hours", "2 Hours", "6 Hours", "12 Hours"};
    static final int[] MINUTES = {5, 10, 15, 30, 60, 120, 360, 720};
    final Context app = RuntimeEnvironment.getApplication();
    final List<File> written = new ArrayList<>();
    /**
     * The highest folder that download created, or null when DIR already existed; tearDown walks
     * up from DIR to it and stops there.
     */
    File created;
    HttpServer server;
    AutoWallpaperFragment page;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        InterstitialAdManager.instance = null;
        ActivityHome.instance = null;
        written.forEach(File::delete);
        // Deleting from the deepest folder upward works because each parent is empty once its
        // child is gone; folders that existed before the test are left alone.
        for (File d = DIR; created != null; d = d.getParentFile()) {
            d.delete();
            if (d.equals(created)) break;
        }
    }

    void download(String... names) throws Exception {
        if (!DIR.exists()) {
            created = DIR;
            while (!created.getParentFile().exists()) created = created.getParentFile();
            assertTrue(DIR.mkdirs());
        }
        for (String n : names) {
            written.add(new File(DIR, n));
            // Every file gets 8x8 PNG content whatever its name; only the name's suffix decides
            // whether the page and AlarmTask list it.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(DIR, n));
        }
    }

    View openChanger() throws Exception {
        server = TestSupport.startBackend();
        // Building ActivityHome against the local backend brings up the changer fragment with it.
        page = Robolectric.buildActivity(ActivityHome.class).setup().get().autoChangerFragment;
        return page.getView();
    }

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    void assertArmed(long before, int minutes) {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull("alarm for " + minutes, alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Subtracting the interval gives the time the alarm was armed from, which must lie between
        // before and now. For example, arming for 30 minutes at time t gives a trigger of t +
        // 1,800,000 ms.
        long at = alarm.getTriggerAtMs() - minutes * 60000L;
        assertTrue(minutes + " min", at >= before && at <= Calendar.getInstance().getTimeInMillis());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmHelper.AutoWallpaperChangerAction, fired.getAction());
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
    }

    @Test
    public void applyWithOneDownloadRefuses() throws Exception {
        // One image is too few. Apply shows the refusal Toast, turns the switch back off, stores
        // check_switch as false and arms nothing, even though the click had stored true.
        download("a.png");
        View view = openChanger();
        Switch on = view.findViewById(R.id.switch1);
        on.performClick();
        assertEquals("true", TestSupport.store().prefs.getString("check_switch", null));
        view.findViewById(R.id.tv_apply).performClick();
        assertEquals("Please Download more then 2 Wallpaper And then Apply ...", ShadowToast.getTextOfLatestToast());
        assertFalse(on.isChecked());
        assertEquals("false", TestSupport.store().prefs.getString("check_switch", null));
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void applyArmsEachIntervalThenDisableCancels() throws Exception {
        // notes.txt is filtered out, leaving two rows. Each apply replaces the previous alarm, so
        // exactly one stays scheduled; turning the switch off and applying again cancels it.
        download("a.png", "b.jpg", "notes.txt");
        View view = openChanger();
        assertEquals(2, TestSupport.rows(page.recyclerView).size());
        ((Switch) view.findViewById(R.id.switch1)).performClick();
        for (int i = 0; i < LABELS.length; i++) {
            ((Spinner) view.findViewById(R.id.spn_time_interval)).setSelection(i);
            long before = Calendar.getInstance().getTimeInMillis();
            view.findViewById(R.id.tv_apply).performClick();
            assertEquals("Auto Wallpaper Apply...", ShadowToast.getTextOfLatestToast());
            assertEquals(LABELS[i], TestSupport.store().prefs.getString("interval", null));
            assertEquals(1, alarms().getScheduledAlarms().size());
            assertArmed(before, MINUTES[i]);
        }
        view.findViewById(R.id.switch1).performClick();
        view.findViewById(R.id.tv_apply).performClick();
        assertEquals("Auto Wallpaper Disable...", ShadowToast.getTextOfLatestToast());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void deleteAsksThenRemovesFile() throws Exception {
        download("a.png", "b.png");
        openChanger();
        View remove = TestSupport.rows(page.recyclerView).get(0).findViewById(R.id.imv_play);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("Are you sure?", ask.getTitleText());
        assertEquals("Delete!", ask.getButton(SweetAlertDialog.BUTTON_CONFIRM).getText().toString());
        // Confirming deletes one of the two files and drops its row; nothing is removed before the
        // dialog is confirmed.
        ask.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertEquals(1, written.stream().filter(File::exists).count());
        assertEquals(1, TestSupport.rows(page.recyclerView).size());
    }

    @Test
    public void alarmSetsWallpaperFromDownloadsAndReArms() throws Exception {
        download("a.png", "b.png");
        TestSupport.store().put("interval", "30 Minutes");
        long before = Calendar.getInstance().getTimeInMillis();
        // The broadcast reaches AlarmReceiver, whose AlarmTask sets the wallpaper on another
        // thread, hence waitFor. The bitmap must come from a file in DIR, and the alarm is
        // re-armed for the stored 30 minutes.
        app.sendBroadcast(new Intent(AlarmHelper.AutoWallpaperChangerAction));
        WallpaperManager wm = WallpaperManager.getInstance(app);
        TestSupport.waitFor("wallpaper", () -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        Bitmap set = shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(shadowOf(set).getCreatedFromPath(), shadowOf(set).getCreatedFromPath().startsWith(DIR.getPath() + "/"));
        assertArmed(before, 30);
    }

    @Test
    public void receiversMapStoredIntervalToMinutes() throws Exception {
        // A missing interval maps to 5 minutes and an unrecognised one to 720. Each stored value
        // must arm the same delay after a boot and after the changer's own broadcast.
        String[] stored = {null, "bogus", "5 Minutes", "10 Minutes", "15 Minutes", "30 Minutes", "1 Hours", "2 Hours", "6 Hours"};
        int[] minutes = {5, 720, 5, 10, 15, 30, 60, 120, 360};
        TestSupport.store().put("check_switch", "true");
        for (int i = 0; i < stored.length; i++) {
            TestSupport.store().put("interval", stored[i]);
            long before = Calendar.getInstance().getTimeInMillis();
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            TestSupport.idle(10);
            assertArmed(before, minutes[i]);
            before = Calendar.getInstance().getTimeInMillis();
            app.sendBroadcast(new Intent(AlarmHelper.AutoWallpaperChangerAction));
            TestSupport.idle(10);
            assertArmed(before, minutes[i]);
        }
        // With the switch off, the boot broadcast leaves nothing scheduled, not even the alarm
        // armed in the loop's last pass.
        TestSupport.store().put("check_switch", "false");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestSupport.idle(10);
        assertNull(alarms().peekNextScheduledAlarm());
    }
}
