/*
 * Robolectric tests of the home screen against a local backend, covering its four tabs, category
 * drill-down, drawer entries, back-button handling, the review prompt, notification-permission
 * logging and WallpaperListParser. Every test builds ActivityHome through home() or shown(), which
 * waits until the category adapter exists, the sign that the lists have been loaded. Tests steer
 * the app by writing preference keys through TestSupport.store() and read results back with
 * pref(). tearDown resets static fields on ReviewManager, InterstitialAdManager and ActivityHome
 * so that one test's state does not reach the next.
 */
package com.live.next.level.AiWally;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.interstitial.InterstitialAdManager;
import app.wallpaper.ads.WallpaperListParser;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewManager;
import com.live.next.level.AiWally.Model.Package_Wallpaper;
import com.live.next.level.AiWally.UI.ActivityFav;
import com.live.next.level.AiWally.UI.ActivityHome;
import com.live.next.level.AiWally.UI.Activity_My_Download;
import com.live.next.level.AiWally.UI.Activity_Sub_Category_List;
import com.live.next.level.AiWally.UI.WallpaperDetailsActivity;
import com.live.next.level.wallpaper.R;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HttpServer server;
    /**
     * Holds the controller from the latest shown() call, so reopen() can pause and resume that
     * same activity.
     */
    private ActivityController<ActivityHome> controller;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        TestSupport.setNetwork(true);
    }

    @After
    public void tearDown() {
        server.stop(0);
        ReviewManager.reviewAvailable = false;
        InterstitialAdManager.instance = null;
        InterstitialAdManager.clickCount = 0;
        InterstitialAdManager.lastAdTimeMillis = 0;
        ActivityHome.instance = null;
    }

    private ActivityHome home() throws Exception {
        return shown(Robolectric.buildActivity(ActivityHome.class));
    }

    private ActivityHome shown(ActivityController<ActivityHome> c) throws Exception {
        controller = c.setup();
        ActivityHome home = c.get();
        // A non-null category adapter is taken as the sign that the backend lists have been parsed
        // and bound.
        TestSupport.waitFor("lists", () -> home.categoryFragment.adapter != null);
        return home;
    }

    private static String pref(String key) {
        // Returns null for a key that has never been stored.
        return TestSupport.store().prefs.getString(key, null);
    }

    private static List<View> rows(RecyclerView list) {
        return TestSupport.rows(list);
    }

    @Test
    public void homeShowsBackendListsInFourTabs() throws Exception {
        ActivityHome home = home();
        List<String> tabs = TestSupport.texts(home.tabLayout);
        assertEquals(List.of("Latest Wallpaper", "Popular Wallpaper", "Category", "Auto Wallpaper Changer"), tabs);
        assertTrue(home.latestFragment.getView().isShown());
        assertEquals(16, rows(home.latestFragment.recyclerView).size());
        List<View> popular = rows(home.popularFragment.recyclerView);
        assertEquals(8, popular.size());
        // The backend's 16 wallpapers all appear under Latest; Popular shows the second half in
        // the same order, so popular row i carries latest item 8 + i.
        for (int i = 0; i < 8; i++) assertSame(home.latestWallpapers.get(8 + i), popular.get(i).getTag());

        home.tabLayout.getChildAt(1).performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertTrue(home.popularFragment.getView().isShown());
        assertFalse(home.latestFragment.getView().isShown());

        home.tabLayout.getChildAt(2).performClick();
        assertTrue(home.categoryFragment.getView().isShown());
        Set<String> names = new HashSet<>();
        // The first text in each category row is its name; the four distinct names must match the
        // backend's categories.
        for (View row : rows(home.categoryFragment.recyclerView)) names.add(TestSupport.texts(row).get(0));
        assertEquals(Set.of("Nature", "City", "Space", "Abstract"), names);
    }

    @Test
    public void failedListRequestUsesCachedListElseCloses() throws Exception {
        // A one-item list in the backend's JSON shape, used as the stored fallback.
        String cached = "{\"list\":[{\"full_img\":\"f1\",\"thumb_img\":\"t1\",\"cat_name\":\"A\"}]}";
        // The list URL is pointed at a path the backend does not serve, so the request fails and
        // the cached list must fill Latest with its single row.
        TestSupport.store().put("new_url_wallpaper", "http://127.0.0.1:" + server.getAddress().getPort() + "/missing");
        TestSupport.store().put("wallpaper", cached);
        ActivityHome home = home();
        assertEquals(1, rows(home.latestFragment.recyclerView).size());
        // With an empty cache, a failed request must close the screen with the server-error toast.
        TestSupport.store().put("wallpaper", "");
        ActivityHome closed = Robolectric.buildActivity(ActivityHome.class).setup().get();
        TestSupport.waitFor("close", closed::isFinishing);
        assertEquals("Error in server. Please try again later.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryOpensItsWallpapersAndDetails() throws Exception {
        ActivityHome home = home();
        home.tabLayout.getChildAt(2).performClick();
        for (View row : rows(home.categoryFragment.recyclerView)) {
            if (TestSupport.texts(row).contains("Space")) row.performClick();
        }
        Activity_Sub_Category_List sub = TestSupport.follow(home, Activity_Sub_Category_List.class);
        TestSupport.waitFor("sub list", () -> sub.adapter != null);
        assertEquals("Space", ((TextView) sub.findViewById(R.id.tv_cat_name)).getText().toString());
        Set<String> expected = new HashSet<>();
        // The expected set is every full image in Latest whose category is Space; the sub-list
        // must show exactly these four.
        for (Package_Wallpaper w : home.latestWallpapers) if (w.getCategory().equals("Space")) expected.add(w.getFull_Img());
        Set<String> shown = new HashSet<>();
        List<View> cells = rows(sub.recyclerView);
        for (View cell : cells) shown.add(((Package_Wallpaper) cell.getTag()).getFull_Img());
        assertEquals(4, cells.size());
        assertEquals(expected, shown);

        cells.get(1).findViewById(R.id.imv_wallpaper).performClick();
        Intent details = shadowOf(sub).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped cell's full image URL and the category both travel to the details screen.
        assertEquals(((Package_Wallpaper) cells.get(1).getTag()).getFull_Img(), details.getStringExtra("Full_WallpaperURL"));
        assertEquals("Space", details.getStringExtra("category"));
    }

    private Intent tapInDrawer(ActivityHome home, int id) {
        // tapInDrawer() opens the drawer from the menu button, taps the entry, requires the drawer
        // to close, and returns the intent that was started, or null if none.
        home.menuButton.performClick();
        assertTrue(home.drawerLayout.isDrawerOpen(home.navigationView));
        home.findViewById(id).performClick();
        assertFalse(home.drawerLayout.isDrawerOpen(home.navigationView));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerEntriesStartTheirScreensAndClose() throws Exception {
        ActivityHome home = home();
        assertEquals(ActivityFav.class.getName(), tapInDrawer(home, R.id.ll_fav_wallpaper).getComponent().getClassName());
        assertEquals(Activity_My_Download.class.getName(),
                tapInDrawer(home, R.id.ll_my_download).getComponent().getClassName());

        Intent rate = tapInDrawer(home, R.id.ll_rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id="
                + RuntimeEnvironment.getApplication().getPackageName()), rate.getData());

        // Without share_text, the shared text must contain the Play Store link.
        Intent share = tapInDrawer(home, R.id.ll_share).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
        TestSupport.store().put("share_text", "Try this app");
        Intent chooser = tapInDrawer(home, R.id.ll_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Try this app", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)
                .getStringExtra(Intent.EXTRA_TEXT));

        // With no privacy link stored, nothing is started.
        assertNull(tapInDrawer(home, R.id.ll_privacy));
        TestSupport.store().put("privacy_policy_link", "http://127.0.0.1/privacy");
        Intent privacy = tapInDrawer(home, R.id.ll_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/privacy"), privacy.getData());
        // From here, an intent that no activity can resolve is rejected as it would be on a
        // device, so a link without a scheme must start nothing and must not crash the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestSupport.store().put("privacy_policy_link", "example.org/privacy");
        assertNull(tapInDrawer(home, R.id.ll_privacy));
    }

    @Test
    public void backClosesDrawerThenGoesHomeThenAsksToExit() throws Exception {
        ActivityHome home = home();
        // Tab 3 with the drawer open: the first back only closes the drawer, the second returns to
        // tab 0, and the third shows the exit sheet.
        home.tabLayout.getChildAt(3).performClick();
        home.menuButton.performClick();
        home.onBackPressed();
        assertFalse(home.drawerLayout.isDrawerOpen(home.navigationView));
        assertEquals(3, home.viewPager.getCurrentItem());
        assertNull(ShadowDialog.getLatestDialog());

        home.onBackPressed();
        assertEquals(0, home.viewPager.getCurrentItem());
        assertTrue(home.latestFragment.getView().isShown());
        assertNull(ShadowDialog.getLatestDialog());

        home.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tvNoBtn).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // Each exit prompt is a new sheet; choosing No keeps the activity running, and choosing
        // Yes on the next sheet finishes it.
        assertNotSame(sheet, again);
        again.findViewById(R.id.tvYesBtn).performClick();
        assertFalse(again.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void fourthOpeningRunsReviewFlowAndStoresRating() throws Exception {
        // A counter of "4" with review available starts the review flow, resets the counter to
        // "0", and leads to already_rated becoming "1".
        TestSupport.store().put("count_review", "4");
        ReviewManager.reviewAvailable = true;
        ActivityHome home = home();
        TestSupport.waitFor("review", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("0", pref("count_review"));
        TestSupport.follow(home, PlayCoreDialogWrapperActivity.class);
        TestSupport.waitFor("rated", () -> "1".equals(pref("already_rated")));
    }

    /**
     * reopen() stores a counter value, pauses and resumes the home screen, lets pending work run,
     * then checks the stored value and that no activity was started.
     */
    private void reopen(String count, String expected) {
        TestSupport.store().put("count_review", count);
        controller.pause().resume();
        TestSupport.idle(1000);
        assertEquals(expected, pref("count_review"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void reviewFlowRunsOnlyWhenDueAndAvailable() throws Exception {
        home();
        // "3" and the non-numeric "x" stay unchanged; "5" resets to "0" but starts nothing because
        // review is unavailable; with already_rated set, "4" resets yet still starts nothing.
        reopen("3", "3");
        reopen("x", "x");
        reopen("5", "0");
        assertNull(pref("already_rated"));
        TestSupport.store().put("already_rated", "1");
        ReviewManager.reviewAvailable = true;
        reopen("4", "0");
    }

    private List<String> pushLogs() {
        List<String> out = new ArrayList<>();
        // Keeps only the FlurryAgent messages starting with PushPermission, then clears the log so
        // the next call sees only newer entries.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            if (item.msg.startsWith("PushPermission")) out.add(item.msg);
        }
        ShadowLog.clear();
        return out;
    }

    @Test
    public void notificationPermissionAnswerIsLogged() throws Exception {
        ShadowLog.clear();
        home();
        // Each home() opening is expected to log exactly one answer: Deny when the permission is
        // not granted, Deny even when a rationale would be shown, and Granted once it is granted.
        assertEquals(List.of("PushPermission {Action=Deny}"), pushLogs());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        home();
        assertEquals(List.of("PushPermission {Action=Deny}"), pushLogs());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        home();
        assertEquals(List.of("PushPermission {Action=Granted}"), pushLogs());
    }

    private static String item(String name, String cat) {
        // Builds one list item with f/ and t/ prefixes, so the assertions can tell full images
        // from thumbnails.
        return "{\"full_img\":\"f/" + name + "\",\"thumb_img\":\"t/" + name + "\",\"cat_name\":\"" + cat + "\"}";
    }

    private static List<String> fulls(List<Package_Wallpaper> list) {
        List<String> out = new ArrayList<>();
        for (Package_Wallpaper w : list) out.add(w.getFull_Img());
        return out;
    }

    @Test
    public void parserSplitsLatestPopularAndGroupsCategories() throws Exception {
        ActivityHome home = home();
        // The lists are cleared first, so everything left in them afterwards comes from this JSON
        // alone.
        home.latestWallpapers.clear();
        home.categoryWallpapers.clear();
        String json = "{\"list\":[" + item("a1", "A") + "," + item("b1", "B") + "," + item("a2", "A") + ","
                + item("c1", "C") + "," + item("a3", "A") + "]}";
        new WallpaperListParser(home, json).run();
        assertEquals(List.of("f/a1", "f/b1", "f/a2", "f/c1", "f/a3"), fulls(home.latestWallpapers));
        // Popular starts at half the list size rounded down: 5 items give index 2 onward (a2, c1,
        // a3), just as the backend's 16 gave index 8 onward.
        assertEquals(List.of("f/a2", "f/c1", "f/a3"), fulls(home.popularWallpapers));
        assertEquals(3, home.categoryWallpapers.size());
        for (Package_Wallpaper c : home.categoryWallpapers) {
            List<String> imgs = c.getCategory().equals("A") ? List.of("t/a1", "t/a2", "t/a3")
                    : List.of("t/" + c.getCategory().toLowerCase() + "1");
            // Category A collects its three thumbnails in list order; B and C each hold one.
            assertEquals(imgs, c.catImgList);
        }
        assertEquals(5, rows(home.latestFragment.recyclerView).size());
        assertEquals(3, rows(home.popularFragment.recyclerView).size());
        assertEquals(3, rows(home.categoryFragment.recyclerView).size());
        // The raw JSON is stored under "wallpaper" once it has been parsed and bound.
        assertEquals(json, pref("wallpaper"));

        home.latestWallpapers.clear();
        home.categoryWallpapers.clear();
        // An item missing thumb_img and cat_name must make the parser reject the whole list: the
        // stored JSON stays the same and Latest still shows the earlier 5 rows, even though the
        // list was cleared.
        new WallpaperListParser(home, "{\"list\":[" + item("d1", "D") + ",{\"full_img\":\"f/x\"}]}").run();
        assertEquals(json, pref("wallpaper"));
        assertEquals(5, rows(home.latestFragment.recyclerView).size());
    }
}
