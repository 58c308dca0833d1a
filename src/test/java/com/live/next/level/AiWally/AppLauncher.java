/*
 * Drives the app from ActivitySplash, following each started activity and idling the main looper
 * until the screen summary stops changing. Before the launch it points url_check_user at the given
 * backend, can set first_open_app, and reports a connected Wi-Fi network. describe and walk turn
 * the current activity, its latest showing dialog and the latest Toast into text, which is printed
 * once the screen settles. An optional screenshot draws the window with any dialog centred on top.
 */
package com.live.next.level.AiWally;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.data.AdConfigStore;
import com.live.next.level.AiWally.UI.ActivitySplash;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app from its launcher activity against a backend and reports where it settles. Run only on request:
 * mvn -q test -Dtest=AppLauncher -Dbackend=http://127.0.0.1:PORT [-Dfirst_open=true] [-Dscreenshot=path.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String backend = System.getProperty("backend");
        // Without a backend the run stops here rather than launching.
        if (backend == null) throw new IllegalArgumentException("run with -Dbackend=http://127.0.0.1:PORT");
        Application app = RuntimeEnvironment.getApplication();
        AdConfigStore store = AdConfigStore.getInstance(app);
        store.put("url_check_user", backend + "/AI_Wallpaper_App/APIs/check_user.php");
        if ("true".equals(System.getProperty("first_open"))) store.put("first_open_app", "true");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network lets connectivity checks in the app pass.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        Activity current = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        String last = "";
        // changed records when the summary last differed; the loop ends once it has held for 3 s,
        // or after 60 s in all.
        long start = System.currentTimeMillis(), changed = start;
        while (System.currentTimeMillis() - changed < 3000 && System.currentTimeMillis() - start < 60000) {
            // Each pass advances main-looper time by 100 ms, then sleeps briefly so background
            // threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Only intents with a component are followed: the named class is built as a new
                // activity with the same intent and becomes current. Other intents are only
                // printed.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, next).setup().get();
            } else if (next != null) {
                System.out.println("Intent without a component: " + next);
            }
            String now = describe(current);
            if (!now.equals(last)) {
                last = now;
                changed = System.currentTimeMillis();
            }
        }
        System.out.print(last);

        String shot = System.getProperty("screenshot");
        if (shot != null) {
            View decor = current.getWindow().getDecorView();
            // Math.max keeps the bitmap at least 1x1, since a window not yet laid out has zero
            // width or height and createBitmap rejects zero sizes.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View top = dialog.getWindow().getDecorView();
                // Centres the dialog over the window; for example, a 1080-wide bitmap and an
                // 800-wide dialog shift it 140 px to the right.
                canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + shot);
        }
    }

    static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("Activity: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : "") + "\n");
        walk(activity.getWindow().getDecorView(), sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("Dialog:\n");
            walk(dialog.getWindow().getDecorView(), sb);
        }
        if (ShadowToast.getTextOfLatestToast() != null) sb.append("Toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return sb.toString();
    }

    static void walk(View view, StringBuilder sb) {
        // Hidden views and everything under them are skipped, so only what is on screen is listed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append("  text: ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof RecyclerView) {
            String id = "";
            try {
                // An id with no resource entry makes the lookup throw; the list is then reported
                // without a name.
                if (view.getId() != View.NO_ID) id = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
            }
            sb.append("  list ").append(id).append(": ").append(TestSupport.rows((RecyclerView) view).size()).append(" items\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
