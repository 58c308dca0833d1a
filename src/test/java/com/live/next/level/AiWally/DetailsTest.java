/*
 * Robolectric tests drive the wallpaper details screen against a local HTTP backend started before
 * each test, covering image loading, hiding and showing the controls, favourites, downloads into
 * DIR, and applying the wallpaper. Each test opens the screen through open(), which passes the
 * image URL and category as intent extras. stop() resets static fields on the details activity and
 * the interstitial ad manager, deletes every file listed in mine, and removes the folder chain
 * noted in made. A test that writes under DIR must call claimDir() before anything creates the
 * folder, so that cleanup removes only folders the test itself made.
 */
package com.live.next.level.AiWally;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.ads.interstitial.InterstitialAdManager;
import com.live.next.level.AiWally.UI.ActivityFav;
import com.live.next.level.AiWally.UI.Activity_My_Download;
import com.live.next.level.AiWally.UI.Activity_Sub_Category_List;
import com.live.next.level.AiWally.UI.WallpaperDetailsActivity;
import com.live.next.level.wallpaper.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * Device path the app is expected to save downloads to; download tests point the public
     * storage root at /storage/emulated/0 so the app resolves to this folder.
     */
    static final File DIR = new File("/storage/emulated/0/Download/AI-Wallpapers");
    final Application app = RuntimeEnvironment.getApplication();
    HttpServer server;
    /**
     * Base URL of the backend's full-size images, built in start() from the port the server
     * actually bound.
     */
    String images;
    /**
     * Topmost folder of DIR's chain that this test created, or null when the whole chain already
     * existed; stop() deletes it recursively.
     */
    File made;
    /**
     * Files a test may create, deleted in stop() whether or not they were written.
     */
    final List<File> mine = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = TestSupport.startBackend();
        images = "http://127.0.0.1:" + server.getAddress().getPort() + "/AI_Wallpaper_App/images/full/";
    }

    @After
    public void stop() throws Exception {
        server.stop(0);
        // These statics outlive any one activity, so leaving them set would carry one test's state
        // into the next test in the same JVM.
        WallpaperDetailsActivity.returnFromAction = false;
        InterstitialAdManager.instance = null;
        InterstitialAdManager.clickCount = 0;
        InterstitialAdManager.lastAdTimeMillis = 0;
        for (File f : mine) f.delete();
        if (made != null) {
            try (Stream<Path> all = Files.walk(made.toPath())) {
                // Reverse path order puts each child before its parent, for example
                // .../Download/AI-Wallpapers before .../Download, so every directory is already
                // empty when it is deleted.
                all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /** Notes the top folder of DIR's chain that does not exist yet, to remove it afterwards. */
    void claimDir() {
        File top = DIR;
        while (!top.getParentFile().exists()) top = top.getParentFile();
        made = top.exists() ? null : top;
    }

    WallpaperDetailsActivity open(String url, String category) {
        // setup() takes the activity through create, start and resume, so its views are ready when
        // open() returns.
        Intent i = new Intent(app, WallpaperDetailsActivity.class).putExtra("Full_WallpaperURL", url)
                .putExtra("category", category);
        return Robolectric.buildActivity(WallpaperDetailsActivity.class, i).setup().get();
    }

    static void awaitImage(WallpaperDetailsActivity a) throws Exception {
        ImageView image = a.findViewById(R.id.imv_wallpaper);
        // Waits until the loaded image has replaced any placeholder with a BitmapDrawable, then
        // requires the progress bar to be hidden.
        TestSupport.waitFor("image", () -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, a.findViewById(R.id.pb_wallpaper).getVisibility());
    }

    static int icon(WallpaperDetailsActivity a) {
        // Returns the resource the favourite icon's background was created from, which lets tests
        // tell ic_fav (not saved) from ic_fill_fav (saved).
        return shadowOf(a.findViewById(R.id.imv_fav).getBackground()).getCreatedFromResId();
    }

    @Test
    public void detailsShowsImageTapTogglesControlsAndSimilarOpensCategory() throws Exception {
        WallpaperDetailsActivity a = open(images + "Forest.png", "Nature");
        awaitImage(a);
        View image = a.findViewById(R.id.imv_wallpaper), controls = a.findViewById(R.id.ll_controls);
        // The first tap on the image hides the control bar and the second shows it again.
        image.performClick();
        assertEquals(View.GONE, controls.getVisibility());
        image.performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        View similar = a.findViewById(R.id.ll_similar);
        assertEquals(View.VISIBLE, similar.getVisibility());
        similar.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Sub_Category_List.class.getName(), next.getComponent().getClassName());
        // The similar link hands the screen's category to the category list as cat_name.
        assertEquals("Nature", next.getStringExtra("cat_name"));
    }

    @Test
    public void favouriteToggleAndFavouritesScreen() throws Exception {
        String url = images + "Lake.png";
        ActivityFav none = Robolectric.buildActivity(ActivityFav.class).setup().get();
        // With nothing saved yet, the favourites screen shows its empty-data text.
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_data).getVisibility());

        WallpaperDetailsActivity a = open(url, "Nature");
        assertEquals(R.drawable.ic_fav, icon(a));
        a.findViewById(R.id.ll_fav).performClick();
        assertEquals(R.drawable.ic_fill_fav, icon(a));
        // A fresh details screen for the same URL also shows the filled icon, so the favourite
        // persists beyond the activity that saved it.
        assertEquals(R.drawable.ic_fill_fav, icon(open(url, "Nature")));

        ActivityController<ActivityFav> controller = Robolectric.buildActivity(ActivityFav.class).setup();
        ActivityFav fav = controller.get();
        assertEquals(View.GONE, fav.findViewById(R.id.tv_no_data).getVisibility());
        List<View> rows = TestSupport.rows(fav.findViewById(R.id.rcv_wallpapers));
        assertEquals(1, rows.size());
        rows.get(0).findViewById(R.id.imv_wallpaper).performClick();
        WallpaperDetailsActivity d = TestSupport.follow(fav, WallpaperDetailsActivity.class);
        // Tapping the stored row passes the saved URL and category back into the details screen.
        assertEquals(url, d.getIntent().getStringExtra("Full_WallpaperURL"));
        assertEquals("Nature", d.getIntent().getStringExtra("category"));
        assertEquals(R.drawable.ic_fill_fav, icon(d));

        d.findViewById(R.id.ll_fav).performClick();
        assertEquals(R.drawable.ic_fav, icon(d));
        // The favourite is removed from the details screen, then the favourites screen is paused
        // and resumed; it is expected to reload and show zero rows.
        controller.pause().resume();
        assertEquals(0, TestSupport.rows(fav.findViewById(R.id.rcv_wallpapers)).size());
        assertEquals(R.drawable.ic_fav, icon(open(url, "Nature")));
    }

    @Test
    public void downloadNeedsEveryPermissionThenSavesImage() throws Exception {
        String url = images + "Meadow.png";
        // The saved name is the URL's last segment with ".jpg" appended: Meadow.png becomes
        // Meadow.png.jpg.
        File file = new File(DIR, "Meadow.png.jpg");
        claimDir();
        mine.add(file);
        WallpaperDetailsActivity a = open(url, "Nature");
        // Only one of the two media permissions is granted, so the tap must be refused with a
        // toast.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        a.findViewById(R.id.ll_download).performClick();
        assertEquals("Please Allow Permission to Download Image", ShadowToast.getTextOfLatestToast());
        // Pending work gets time to run, so the missing file shows that no download started rather
        // than that one had not finished yet.
        TestSupport.idle(1000);
        assertFalse(file.exists());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // Robolectric keeps the public folders in a temporary folder; put them where the device has them.
        ShadowEnvironment.setExternalStoragePublicDirectory(Path.of("/storage/emulated/0"));
        a.findViewById(R.id.ll_download).performClick();
        TestSupport.waitFor("download", () -> "Download complete.".equals(ShadowToast.getTextOfLatestToast()));
        byte[] served;
        // The same image is fetched again so the saved file can be compared byte for byte with
        // what the backend serves.
        try (var in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        AlertDialog offered = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offered.isShowing());
        // A successful download offers a dialog containing the apply-wallpaper button.
        assertNotNull(offered.findViewById(R.id.tv_Apply_Wallpaper));

        offered.dismiss();
        a.findViewById(R.id.ll_download).performClick();
        assertEquals("Image Already downloaded", ShadowToast.getTextOfLatestToast());
        // Tapping again when the file exists reports it and shows a new dialog rather than the
        // dismissed one.
        assertNotSame(offered, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void failedDownloadSaysSoAndKeepsNoFile() throws Exception {
        // The backend has no Missing.jpg, so the request fails and Missing.jpg.jpg must not be
        // left behind.
        File file = new File(DIR, "Missing.jpg.jpg");
        claimDir();
        mine.add(file);
        WallpaperDetailsActivity a = open(images + "Missing.jpg", "Nature");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ShadowEnvironment.setExternalStoragePublicDirectory(Path.of("/storage/emulated/0"));
        a.findViewById(R.id.ll_download).performClick();
        TestSupport.waitFor("download", () -> "Download failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(file.exists());
        // The latest dialog is not the apply offer, so the post-download dialog never appeared.
        assertNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_Apply_Wallpaper));
    }

    @Test
    public void setWallpaperOnHomeLockOrBoth() throws Exception {
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(app));
        // Each row holds the radio button to pick, then 1 or 0 for whether a home bitmap is
        // expected, then 1 or 0 for a lock bitmap.
        int[][] cases = {{R.id.rb_home, 1, 0}, {R.id.rb_lock, 0, 1}, {R.id.rb_both, 1, 1}};
        for (int[] c : cases) {
            // Without these resets, the previous case's bitmap or toast could satisfy this case's
            // wait before its own work has run.
            ShadowWallpaperManager.reset();
            ShadowToast.reset();
            WallpaperDetailsActivity a = open(images + "Glacier.png", "Nature");
            a.findViewById(R.id.ll_set_wallpaper).performClick();
            AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
            options.findViewById(c[0]).performClick();
            options.findViewById(R.id.tv_Apply_Wallpaper).performClick();
            AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(loading.isShowing());
            // Home is set on its own thread, so wait for it as well as for the toast.
            TestSupport.waitFor("applied " + c[0], () -> "Wallpaper applied...".equals(ShadowToast.getTextOfLatestToast())
                    && (c[1] == 0 || wallpapers.getBitmap(FLAG_SYSTEM) != null));
            assertEquals(c[1] == 1, wallpapers.getBitmap(FLAG_SYSTEM) != null);
            assertEquals(c[2] == 1, wallpapers.getBitmap(FLAG_LOCK) != null);
            // After applying, both the options dialog and the loading dialog must be closed.
            assertFalse(options.isShowing());
            assertFalse(loading.isShowing());
        }
    }

    @Test
    public void unloadableImageHidesProgressAndIsNotSet() throws Exception {
        WallpaperDetailsActivity a = open(images + "Missing.jpg", "Nature");
        // A failed load must still hide the progress bar, and the image view must not end up
        // holding a bitmap.
        TestSupport.waitFor("progress hidden", () -> a.findViewById(R.id.pb_wallpaper).getVisibility() == View.GONE);
        assertFalse(((ImageView) a.findViewById(R.id.imv_wallpaper)).getDrawable() instanceof BitmapDrawable);
        a.findViewById(R.id.ll_set_wallpaper).performClick();
        // Apply is tapped without picking a radio button; the expected outcome is a "not set"
        // toast, a closed loading dialog and no bitmap for either screen.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_Apply_Wallpaper).performClick();
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.waitFor("not set", () -> "Wallpaper not set.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(app));
        assertNull(wallpapers.getBitmap(FLAG_SYSTEM));
        assertNull(wallpapers.getBitmap(FLAG_LOCK));
    }

    @Test
    public void myDownloadsListsImagesAndOpensOne() throws Exception {
        claimDir();
        DIR.mkdirs();
        // All three files get the same bytes from Comet.png, yet only two rows are expected, so
        // the list must skip notes.txt by its name rather than by its contents.
        for (String name : new String[] {"Comet.png", "Nebula.png.jpg", "notes.txt"}) {
            File f = new File(DIR, name);
            mine.add(f);
            try (var in = new URL(images + "Comet.png").openStream()) {
                Files.write(f.toPath(), in.readAllBytes());
            }
        }
        Activity_My_Download list = Robolectric.buildActivity(Activity_My_Download.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_data).getVisibility());
        List<View> rows = TestSupport.rows(list.findViewById(R.id.rcv_wallpapers));
        assertEquals(2, rows.size());
        rows.get(0).findViewById(R.id.imv_wallpaper).performClick();
        WallpaperDetailsActivity d = TestSupport.follow(list, WallpaperDetailsActivity.class);
        // The test does not fix the row order, so either image path may come back; the URL extra
        // carries a local file path rather than a web URL.
        assertTrue(Set.of(mine.get(0).getPath(), mine.get(1).getPath())
                .contains(d.getIntent().getStringExtra("Full_WallpaperURL")));
        awaitImage(d);
        // A wallpaper opened from downloads must not offer the similar link.
        assertEquals(View.GONE, d.findViewById(R.id.ll_similar).getVisibility());
    }
}
