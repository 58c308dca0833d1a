package com.live.next.level.AiWally;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.data.AdConfigStore;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Shared steps of the tests: the backend stand-in, the network, the main looper and view walks. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the backend stand-in on a free loopback port and points the app's settings at it. */
    public static HttpServer startBackend() throws Exception {
        // The backend stand-in sits in the default package, so it is reached by name.
        HttpServer server = (HttpServer) Class.forName("WallpaperBackend").getMethod("start", int.class, Path.class)
                .invoke(null, 0, Path.of("stubs/backend"));
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/AI_Wallpaper_App/APIs/";
        AdConfigStore store = store();
        store.put("url_check_user", base + "check_user.php");
        store.put("new_url_wallpaper", base + "get_random_wallpapers.php");
        return server;
    }

    public static AdConfigStore store() {
        return AdConfigStore.getInstance(RuntimeEnvironment.getApplication());
    }

    public static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 20 s of real time. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Advances the main looper's clock by the given time, running what falls due. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) throw new AssertionError("no activity started, got " + next);
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The rows a RecyclerView shows: its lines' cells. */
    public static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        ViewGroup column = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < column.getChildCount(); i++) {
            ViewGroup line = (ViewGroup) column.getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++) rows.add(line.getChildAt(j));
        }
        return rows;
    }

    /** The texts of the shown TextViews under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
