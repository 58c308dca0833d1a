/*
 * Robolectric tests of the ad layer. They drive it through the shared AdConfigStore and through
 * static fill flags on AdRequest and AppLovinSdk that decide whether ad loads succeed. They cover
 * when InterstitialAdManager shows an interstitial before navigating, the banner fallback chain
 * and its shimmer, how WallpaperApplication spreads pooled native ads through wallpaper lists, and
 * AppOpenWidgetManager's callbacks. The manager, ActivityHome.instance and the fill flags are
 * static, so reset runs before and after every test. Tests that need list data start a local
 * backend and wait on the main looper with TestSupport helpers.
 */
package com.live.next.level.AiWally;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.interstitial.InterstitialAdManager;
import app.wallpaper.data.AdConfigStore;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.live.next.level.AiWally.AdModule.AppOpenWidgetManager;
import com.live.next.level.AiWally.AdModule.NativeAds.TemplateView;
import com.live.next.level.AiWally.Model.Package_Wallpaper;
import com.live.next.level.AiWally.UI.ActivityHome;
import com.live.next.level.AiWally.UI.Activity_Sub_Category_List;
import com.live.next.level.AiWally.UI.WallpaperDetailsActivity;
import com.live.next.level.wallpaper.R;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final Context app = RuntimeEnvironment.getApplication();
    final AdConfigStore store = TestSupport.store();
    /**
     * Filled by the listener that loaded() registers, with one "opened" and one "closed" per shown
     * interstitial; its size tells whether showAd displayed an ad.
     */
    final List<String> events = new ArrayList<>();
    HttpServer server;

    @Before
    public void setUp() {
        // Clearing first guards against static state left by other test classes; ad_enable 1 then
        // turns ads on for every test here.
        reset();
        store.put("ad_enable", "1");
        // Makes the package manager report com.android.vending as this app's installer, for any
        // code under test that reads it.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    /**
     * Resetting lastAdTimeMillis to 0 puts the last ad far in the past, and clickCount 0 restarts
     * the tally, so the first ad in a test is not held back by the frequency rules.
     */
    @After
    public void reset() {
        if (server != null) server.stop(0);
        AdRequest.fill = false;
        AppLovinSdk.fill = false;
        InterstitialAdManager.instance = null;
        InterstitialAdManager.clickCount = 0;
        InterstitialAdManager.lastAdTimeMillis = 0;
        ActivityHome.instance = null;
    }

    /**
     * The cat_name extra picks the category the list shows; setup() takes the activity through
     * create, start and resume.
     */
    Activity_Sub_Category_List category() {
        return Robolectric.buildActivity(Activity_Sub_Category_List.class,
                new Intent(app, Activity_Sub_Category_List.class).putExtra("cat_name", "Nature")).setup().get();
    }

    /**
     * The listener is added only when the singleton has none, so repeated calls in one test still
     * record a single opened/closed pair per shown ad. The method asserts that an ad loaded before
     * returning.
     */
    InterstitialAdManager loaded(Activity activity) {
        store.put("admob_interstitial_id", "unit");
        AdRequest.fill = true;
        InterstitialAdManager m = InterstitialAdManager.getInstance();
        if (m.listeners.isEmpty()) m.listeners.add(new InterstitialAdManager.InterstitialAdListener() {
            public void onAdLoaded() {}
            public void onAdFailedToLoad(int code) {}
            public void onAdOpened() { events.add("opened"); }
            public void onAdClosed() { events.add("closed"); }
        });
        m.loadAdmobAd(activity);
        TestSupport.idle(10);
        assertTrue(m.hasLoadedAd());
        return m;
    }

    @Test
    public void interstitialShowsOnTapThenNavigatesAndHoldsBackUnderFrequency() throws Exception {
        server = TestSupport.startBackend();
        String img = "http://127.0.0.1:" + server.getAddress().getPort() + "/AI_Wallpaper_App/images/";
        // Two wallpapers in two categories; only the Nature one, served by the local backend,
        // becomes a row, hence the single row asserted below.
        store.put("wallpaper", "{\"list\":[{\"full_img\":\"" + img + "full/Lake.png\",\"thumb_img\":\"" + img
                + "thumb/Lake.png\",\"cat_name\":\"Nature\"},{\"full_img\":\"x\",\"thumb_img\":\"y\",\"cat_name\":\"City\"}]}");
        // With a 60000 ms window and a count of 2, the next tap within a minute after an ad
        // navigates straight away.
        store.put("ad_freq_time", "60000");
        store.put("ad_freq_count", "2");
        Activity_Sub_Category_List list = category();
        TestSupport.waitFor("rows", () -> list.recyclerView.getChildCount() > 0);
        List<View> rows = TestSupport.rows(list.recyclerView);
        assertEquals(1, rows.size());
        InterstitialAdManager manager = loaded(list);
        rows.get(0).findViewById(R.id.imv_wallpaper).performClick();
        // Nothing has started yet, because navigation to the details screen waits until the
        // interstitial closes.
        assertNull(shadowOf(list).peekNextStartedActivity());
        TestSupport.idle(10);
        assertEquals(Arrays.asList("opened", "closed"), events);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(img + "full/Lake.png", next.getStringExtra("Full_WallpaperURL"));
        // After showing an ad, the manager already holds a fresh one.
        assertTrue(manager.hasLoadedAd());
        // This tap falls inside the 60 s window with the count below 2, so it navigates at once
        // without an ad: events stay at two and clickCount rises to 1.
        rows.get(0).findViewById(R.id.imv_wallpaper).performClick();
        assertEquals(WallpaperDetailsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, events.size());
        assertEquals(1, InterstitialAdManager.clickCount);
    }

    /**
     * Returns true only when an interstitial opened; in every case the target intent must still be
     * started.
     */
    boolean showAd(Activity activity, boolean finish) {
        int before = events.size();
        Intent target = new Intent("next");
        InterstitialAdManager.showAd(activity, target, false, finish);
        TestSupport.idle(10);
        assertSame(target, shadowOf(activity).getNextStartedActivity());
        return events.size() > before;
    }

    @Test
    public void showAdFollowsTimeAndClickThresholds() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        // With no ad loaded nothing shows, but the target still starts, finish=true finishes the
        // activity, and no click is counted.
        assertFalse(showAd(first, true));
        assertTrue(first.isFinishing());
        assertEquals(0, InterstitialAdManager.clickCount);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loaded(activity);
        assertTrue("first ad always shows", showAd(activity, false));
        assertFalse(activity.isFinishing());
        // From here an ad shows once 60 s have passed since the last one, or once clickCount has
        // reached 2. Two held-back calls raise clickCount from 0 to 1 to 2; the third call shows
        // the ad and resets the count to 0.
        store.put("ad_freq_time", "60000");
        store.put("ad_freq_count", "2");
        loaded(activity);
        assertFalse(showAd(activity, false));
        assertFalse(showAd(activity, false));
        assertEquals(2, InterstitialAdManager.clickCount);
        assertTrue("click threshold", showAd(activity, false));
        assertEquals(0, InterstitialAdManager.clickCount);
        loaded(activity);
        // 61000 ms ago is past the 60000 ms window, so the ad shows on time alone.
        InterstitialAdManager.lastAdTimeMillis = Calendar.getInstance().getTimeInMillis() - 61000;
        assertTrue("time threshold", showAd(activity, false));
        // A non-numeric window falls back to 30 s. With the last ad 20 s ago the ad is held back;
        // moving it 11 s further back, to 31 s, lets it show.
        store.put("ad_freq_time", "soon");
        loaded(activity);
        InterstitialAdManager.lastAdTimeMillis = Calendar.getInstance().getTimeInMillis() - 20000;
        assertFalse("default 30 s", showAd(activity, false));
        InterstitialAdManager.lastAdTimeMillis -= 11000;
        assertTrue(showAd(activity, false));
    }

    @Test
    public void blankGoogleIdsFallToAppLovinWhichShowAdSkips() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        store.put("applovin_interstitial_id", "max");
        AppLovinSdk.fill = true;
        AppLovinSdk.initializeSdk(app, c -> { });
        TestSupport.idle(10);
        // With no Google interstitial id, loading yields the AppLovin ad instead; showAd still
        // starts the target but leaves that ad unshown and counts no click.
        InterstitialAdManager.getInstance().loadAdmobAd(activity);
        TestSupport.idle(10);
        assertNotNull(InterstitialAdManager.getInstance().applovinAd);
        showAd(activity, false);
        assertNotNull(InterstitialAdManager.getInstance().applovinAd);
        assertEquals(0, InterstitialAdManager.clickCount);
    }

    /**
     * The BaseAdsActivity log lines with their "Banner Ads :::: " prefix stripped give the
     * sequence of banner requests and failures by tier.
     */
    List<String> bannerChain() {
        return ShadowLog.getLogsForTag("BaseAdsActivity").stream().map(l -> l.msg.replace("Banner Ads :::: ", "")).collect(Collectors.toList());
    }

    @Test
    public void bannerFallsHighMediumLowThenHidesOrShowsFilledAd() {
        // All three tiers have ids, the continue-after-fail flag is on and nothing fills, so each
        // tier fails in turn; afterwards the shimmer hides and the container stays empty.
        for (String tier : new String[] {"high", "medium", "low"}) store.put("google_" + tier + "_banner_id", tier);
        store.put("needToGoAheadAfterBannerAdFail", "1");
        Activity_Sub_Category_List empty = category();
        TestSupport.idle(10);
        assertEquals(Arrays.asList("High Ad Requesting", "High Ad FailToLoad", "Medium Ad Requesting", "Medium Ad FailToLoad",
                "Low Ad Requesting", "Low Ad FailToLoad"), bannerChain());
        assertEquals(View.GONE, empty.findViewById(R.id.fl_shimmer).getVisibility());
        assertEquals(0, ((ViewGroup) empty.findViewById(R.id.AdContainer)).getChildCount());
        // With fill on, the high tier succeeds: its AdView becomes the container's first child and
        // the outer container is shown.
        AdRequest.fill = true;
        Activity_Sub_Category_List filled = category();
        TestSupport.idle(10);
        assertEquals(View.GONE, filled.findViewById(R.id.fl_shimmer).getVisibility());
        assertEquals(View.VISIBLE, filled.findViewById(R.id.AdContainer1).getVisibility());
        assertTrue(((ViewGroup) filled.findViewById(R.id.AdContainer)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void bannerChainBranches() {
        store.put("google_high_banner_id", "high");
        // Without the continue flag the chain stops after the high tier fails, and the shimmer
        // stays visible.
        Activity_Sub_Category_List stopped = category();
        TestSupport.idle(10);
        assertEquals(Arrays.asList("High Ad Requesting", "High Ad FailToLoad"), bannerChain());
        assertEquals(View.VISIBLE, stopped.findViewById(R.id.fl_shimmer).getVisibility());
        // Removing the high id with the flag on moves the request to the AppLovin banner. The
        // MaxAdView is added whether or not it fills, but only a filled ad hides the shimmer.
        store.put("google_high_banner_id", null);
        store.put("needToGoAheadAfterBannerAdFail", "1");
        store.put("applovin_banner_id", "max");
        for (boolean fill : new boolean[] {false, true}) {
            AppLovinSdk.fill = fill;
            Activity_Sub_Category_List max = category();
            TestSupport.idle(10);
            assertTrue(((ViewGroup) max.findViewById(R.id.AdContainer)).getChildAt(0) instanceof MaxAdView);
            assertEquals(fill ? View.GONE : View.VISIBLE, max.findViewById(R.id.fl_shimmer).getVisibility());
        }
        store.put("ad_enable", "0");
        // With ads disabled no idling is needed: setup alone hides both the shimmer and the ad
        // container.
        Activity_Sub_Category_List off = category();
        assertEquals(View.GONE, off.findViewById(R.id.fl_shimmer).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.AdContainer1).getVisibility());
    }

    void loadNativePool(String ids) {
        AdRequest.fill = true;
        // Ids are separated by '#', so "a#b#c" loads three native ads into the application's pool.
        store.put("adx_native_id", ids);
        WallpaperApplication.instance.loadNativeAd(0);
        TestSupport.idle(10);
    }

    @Test
    public void homeListGetsNativeAdRowEveryNItems() throws Exception {
        store.put("native_ads_frequency_count", "4");
        loadNativePool("a#b#c");
        assertEquals(3, WallpaperApplication.instance.nativeAds.size());
        server = TestSupport.startBackend();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerViewCategory);
        TestSupport.waitFor("list", () -> TestSupport.rows(list).size() > 0);
        List<View> rows = TestSupport.rows(list);
        // The backend list has 16 wallpapers. At frequency 4 an ad follows items 4, 8 and 12, but
        // none is added after the last item. That gives 19 rows, with ads at indexes 4, 9 and 14,
        // where i % 5 == 4.
        assertEquals(19, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals("row " + i, i % 5 == 4, rows.get(i) instanceof TemplateView);
        }
        assertNotNull(((TemplateView) rows.get(4)).nativeAd);
    }

    @Test
    public void adsArrivingAfterTheListAreInsertedOnce() throws Exception {
        store.put("native_ads_frequency_count", "4");
        server = TestSupport.startBackend();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // The list loads before any native ad exists, so its 16 items arrive without ads.
        TestSupport.waitFor("list", () -> home.latestFragment.wallpapers.size() == 16);
        loadNativePool("a#b#c");
        // Ads that load later are inserted into the list already shown: 16 + 3 = 19.
        assertEquals(19, home.latestFragment.wallpapers.size());
        store.put("native_ads_frequency_count", "3");
        loadNativePool("a#b#c");
        // A second pool load adds nothing more, even with a different frequency.
        assertEquals(19, home.latestFragment.wallpapers.size());
    }

    @Test
    public void appOpenManagerAlwaysAnswersItsCaller() {
        List<String> signals = new ArrayList<>();
        AppOpenWidgetManager m = new AppOpenWidgetManager((WallpaperApplication) app, new AppOpenWidgetManager.AdListener() {
            public void onAdShowed() { signals.add("showed"); }
            public void onAdClosed() { signals.add("closed"); }
            public void onAdLoaded() { signals.add("loaded"); }
        });
        ActivityController<Activity> old = Robolectric.buildActivity(Activity.class).setup();
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        old.destroy();
        // Destroying the older activity leaves the manager tracking the one still alive.
        assertSame(current, m.currentActivity);
        store.put("admob_interstitial_id", "unit");
        AdRequest.fill = true;
        m.loadAppOpenAd(current);
        TestSupport.idle(10);
        // A second load while an ad is already loaded still reports onAdLoaded, so the caller gets
        // an answer either way.
        m.loadAppOpenAd(current);
        assertEquals(Arrays.asList("loaded", "loaded"), signals);
        current.finish();
        // While the current activity is finishing, showAd skips showing and reports closed without
        // showed.
        m.showAd();
        assertEquals(Arrays.asList("loaded", "loaded", "closed"), signals);
    }

    static Package_Wallpaper item(String name) {
        // Names starting with "_" get a single space as their first field; the name itself is what
        // getCategory returns in insert's output.
        return new Package_Wallpaper(name.startsWith("_") ? " " : name, name, name);
    }

    /**
     * Items named X are marked isAd with no native ad, so they print as "X", while inserted ads
     * print as "Ad". The result must be a new list, not the input.
     */
    String insert(int frequency, String... names) {
        List<Package_Wallpaper> in = new ArrayList<>();
        for (String n : names) {
            Package_Wallpaper w = item(n);
            w.isAd = n.equals("X");
            in.add(w);
        }
        List<Package_Wallpaper> out = WallpaperApplication.insertNativeAds(app, in, 7, frequency, null);
        assertNotSame(in, out);
        return out.stream().map(w -> w.isAd && w.nativeAd != null ? "Ad" : w.getCategory()).collect(Collectors.joining(" "));
    }

    @Test
    public void insertNativeAdsRules() {
        // With an empty pool nothing is inserted. Otherwise an ad follows every frequency-th
        // counted item but never ends the list, so five items at frequency 2 get ads after B and D
        // but not after E.
        assertEquals("A B C D", insert(2, "A", "B", "C", "D"));
        loadNativePool("a");
        assertEquals("A B Ad C D Ad E", insert(2, "A", "B", "C", "D", "E"));
        store.put("native_ads_frequency_count", "3");
        // A frequency of -1 means the stored native_ads_frequency_count is used, here 3.
        assertEquals("A B C Ad D E", insert(-1, "A", "B", "C", "D", "E"));
        // Items with a blank first field move to the front in their order and do not count toward
        // the frequency, so the ad follows A and B.
        assertEquals("_1 _2 A B Ad C", insert(2, "A", "_1", "B", "C", "_2"));
        // An existing ad item where an ad would go takes that slot, so no ad is added beside it; C
        // and D then reach the end of the list.
        assertEquals("A B X C D", insert(2, "A", "B", "X", "C", "D"));
        assertEquals("A B X", insert(2, "A", "B", "X"));
        // A single-ad pool is reused: the inserted row holds that same NativeAd object.
        assertSame(WallpaperApplication.instance.nativeAds.get(0),
                WallpaperApplication.insertNativeAds(app, Arrays.asList(item("A"), item("B")), 7, 1, null).get(1).nativeAd);
        // A non-numeric stored count with -1 inserts nothing, and native_ads_active 0 turns
        // insertion off even with an explicit frequency.
        store.put("native_ads_frequency_count", "often");
        assertEquals("A B C D", insert(-1, "A", "B", "C", "D"));
        store.put("native_ads_active", "0");
        assertEquals("A B C D", insert(2, "A", "B", "C", "D"));
    }
}
