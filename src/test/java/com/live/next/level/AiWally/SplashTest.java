/*
 * Tests the splash activity's startup routing against a local HTTP backend, with its check_user
 * URL written into the app's config store. Each test sets the store, the remote config map and the
 * network state, then builds the splash. It drives the main looper through TestSupport.waitFor
 * until an activity starts or a dialog shows. The outcomes checked are intro on first open, home
 * afterwards, the maintenance and forced-update dialogs, and the no-internet alert. Also checked
 * is falling back to a cached splash_response when the reply fails.
 */
package com.live.next.level.AiWally;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.util.AdUtils;
import app.wallpaper.data.DataCallback;
import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.live.next.level.AiWally.UI.ActivityHome;
import com.live.next.level.AiWally.UI.ActivitySplash;
import com.live.next.level.wallpaper.R;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by each test that starts a backend; it stays null in tests that never do, which tearDown
     * allows for.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        // The values map is static, so entries that one test puts there would otherwise reach the
        // next test.
        FirebaseRemoteConfig.values.clear();
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/AI_Wallpaper_App/APIs/";
    }

    /** The backend stand-in serving the given config.json instead of the shared one. */
    private void backend(String config) throws Exception {
        // A fresh temporary folder holds only config.json; the backend splices this text, after
        // its first character, into its check_user reply, so it must begin with '{'.
        Path dir = tmp.newFolder().toPath();
        Files.writeString(dir.resolve("config.json"), config);
        // start is static, hence the null target; port 0 lets the server take any free port.
        server = (HttpServer) Class.forName("WallpaperBackend").getMethod("start", int.class, Path.class).invoke(null, 0, dir);
        // Only url_check_user is pointed at this server; unlike TestSupport.startBackend,
        // new_url_wallpaper is left as the store has it.
        TestSupport.store().put("url_check_user", base() + "check_user.php");
    }

    private static ActivitySplash splash() {
        // The network is forced on before setup.
        TestSupport.setNetwork(true);
        return Robolectric.buildActivity(ActivitySplash.class).setup().get();
    }

    private static Intent next(ActivitySplash splash) throws Exception {
        // Peeking while waiting leaves the intent queued; getNextStartedActivity then removes it.
        TestSupport.waitFor("next activity", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Dialog dialog() throws Exception {
        TestSupport.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstOpenGoesToIntro() throws Exception {
        // No first_open_app entry is stored, so the splash goes to the intro, saving the
        // maintenance flag and the raw reply on the way.
        server = TestSupport.startBackend();
        ActivitySplash splash = splash();
        assertEquals(App_Intro.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("0", TestSupport.store().prefs.getString("under_maintenance", null));
        assertNotNull(TestSupport.store().prefs.getString("splash_response", null));
    }

    @Test
    public void laterOpenGoesHome() throws Exception {
        server = TestSupport.startBackend();
        TestSupport.store().put("first_open_app", "true");
        ActivitySplash splash = splash();
        assertEquals(ActivityHome.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void remoteConfigValuesAreStoredAndUsed() throws Exception {
        server = TestSupport.startBackend();
        // With the stored URL cleared, the backend can only be reached through the remote config
        // value; rc_only exists nowhere else, so finding it stored shows that remote values are
        // copied in.
        TestSupport.store().put("url_check_user", null);
        FirebaseRemoteConfig.values.put("url_check_user", base() + "check_user.php");
        FirebaseRemoteConfig.values.put("rc_only", "7");
        TestSupport.store().put("first_open_app", "true");
        ActivitySplash splash = splash();
        assertEquals(ActivityHome.class.getName(), next(splash).getComponent().getClassName());
        assertEquals("7", TestSupport.store().prefs.getString("rc_only", null));
    }

    @Test
    public void maintenanceDialogClosesSplash() throws Exception {
        // Maintenance is on and no update is forced: the dialog should appear and routing stop
        // there.
        backend("{\"under_maintenance\": \"1\", \"needToForceUpdate\": \"0\"}");
        TestSupport.store().put("first_open_app", "true");
        ActivitySplash splash = splash();
        Dialog dialog = dialog();
        assertEquals("Our Application Under Maintenance So Please Try Again Later.",
                ((TextView) dialog.findViewById(R.id.tv_update_message)).getText().toString());
        // Three seconds of looper time pass with no activity started, so nothing navigates past
        // the open dialog.
        TestSupport.idle(3000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // In maintenance mode the dialog's button closes the splash instead of opening a link.
        dialog.findViewById(R.id.tv_Apply_Wallpaper).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void forcedUpdateDialogOpensLink() throws Exception {
        String link = "https://play.google.com/store/apps/details?id=x";
        backend("{\"under_maintenance\": \"0\", \"needToForceUpdate\": \"1\", \"version_update_msg\": \"Get 2.0\", "
                + "\"update_redirect_link\": \"" + link + "\"}");
        ActivitySplash splash = splash();
        Dialog dialog = dialog();
        assertEquals("Get 2.0", ((TextView) dialog.findViewById(R.id.tv_update_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.findViewById(R.id.tv_Apply_Wallpaper).performClick();
        // The click starts a VIEW intent for update_redirect_link and dismisses the dialog.
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateLinkNothingOpensDoesNotCrash() throws Exception {
        backend("{\"under_maintenance\": \"0\", \"needToForceUpdate\": \"1\", \"update_redirect_link\": \"\"}");
        ActivitySplash splash = splash();
        Dialog dialog = dialog();
        // From here on, startActivity throws when no activity resolves the intent; the empty link
        // resolves nothing, yet the splash must survive the click and still dismiss the dialog.
        shadowOf(splash.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.tv_Apply_Wallpaper).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noInternetRetryRestartsAndCancelCloses() throws Exception {
        TestSupport.setNetwork(false);
        // Built directly, because splash() would switch the network back on.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        TestSupport.waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet Connection", shadowOf(alert).getTitle().toString());
        // The backend, the first-open flag and the network are prepared before Retry, so the
        // restarted splash can route home.
        server = TestSupport.startBackend();
        TestSupport.store().put("first_open_app", "true");
        TestSupport.setNetwork(true);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle(10);
        assertTrue(splash.isFinishing());
        // Retry finishes this splash and starts a fresh one; follow builds that one from the
        // recorded intent.
        ActivitySplash again = TestSupport.follow(splash, ActivitySplash.class);
        assertEquals(ActivityHome.class.getName(), next(again).getComponent().getClassName());

        TestSupport.setNetwork(false);
        ActivitySplash other = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // getLatestAlertDialog keeps returning the first alert until the new one shows, hence the
        // identity check.
        TestSupport.waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != alert);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle(10);
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).peekNextStartedActivity());
    }

    @Test
    public void serverErrorUsesCachedResponseElseCloses() throws Exception {
        server = TestSupport.startBackend();
        // missing.php falls into the backend's 404 branch; with no cached splash_response, the
        // splash shows the error toast and finishes without routing.
        TestSupport.store().put("url_check_user", base() + "missing.php");
        TestSupport.store().put("first_open_app", "true");
        ActivitySplash splash = splash();
        TestSupport.waitFor("finish", splash::isFinishing);
        assertEquals("Error in server. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // With a readable cached reply, the same failure falls back to it: routing goes home and
        // its keys, such as cached, are copied into the store.
        TestSupport.store().put("splash_response", "{\"extra\": {\"under_maintenance\": \"0\", \"needToForceUpdate\": \"0\", \"cached\": \"yes\"}}");
        ActivitySplash cached = splash();
        assertEquals(ActivityHome.class.getName(), next(cached).getComponent().getClassName());
        assertEquals("yes", TestSupport.store().prefs.getString("cached", null));
    }

    @Test
    public void unreadableReplyUsesCachedResponseElseCloses() throws Exception {
        // The config lacks its closing brace, and the spliced reply closes only the inner extra
        // object, so the reply is not valid JSON and takes the server-error path.
        backend("{\"under_maintenance\": \"0\", \"needToForceUpdate\": \"0\"");
        TestSupport.store().put("first_open_app", "true");
        ActivitySplash splash = splash();
        TestSupport.waitFor("finish", splash::isFinishing);
        assertEquals("Error in server. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        TestSupport.store().put("splash_response", "{\"extra\": {\"under_maintenance\": \"0\", \"needToForceUpdate\": \"0\"}}");
        assertEquals(ActivityHome.class.getName(), next(splash()).getComponent().getClassName());
    }

    @Test
    public void repeatedRequestsKeepOneSetOfDispatchers() throws Exception {
        server = TestSupport.startBackend();
        List<String> replies = new ArrayList<>();
        DataCallback collect = new DataCallback() {
            public void onResponse(String reply) { replies.add(reply); }
            public void onLoaded() { replies.add("failed"); }
        };
        // Three requests are sent back to back; onLoaded is counted as a failure.
        for (int i = 0; i < 3; i++) AdUtils.sendRequest(RuntimeEnvironment.getApplication(), base() + "check_user.php", collect);
        TestSupport.waitFor("replies", () -> replies.size() == 3);
        assertFalse(replies.contains("failed"));
        // Five threads means one cache dispatcher plus Volley's default four network dispatchers,
        // which holds only if all three calls shared one request queue.
        TestSupport.waitFor("one set of dispatchers", () -> Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NetworkDispatcher || t instanceof CacheDispatcher).count() == 5);
    }
}
