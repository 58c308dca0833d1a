/*
 * Runs the home screen: a four-page ViewPager with tabs for the latest, popular, category and
 * auto-changer pages, a side drawer with favourites, downloads, share, rate and privacy entries,
 * and an exit bottom sheet that can carry a native ad. onCreate builds the views and reuses any
 * fragments the fragment manager restored, creating the rest. On a fresh start it adjusts the
 * interstitial counters based on the splash flag, then starts the wallpaper data request and, on
 * Android 13 and up, checks notification permission. onResume reads a stored counter to decide
 * when to open the in-app review flow. The static instance field points at the live screen from
 * onCreate until onDestroy.
 */
package com.live.next.level.AiWally.UI;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.karumi.dexter.Dexter;
import com.live.next.level.AiWally.AdModule.NativeAds.TemplateView;
import com.live.next.level.AiWally.Model.Package_Wallpaper;
import com.live.next.level.AiWally.WallpaperApplication;
import com.live.next.level.wallpaper.R;

import app.util.AdUtils;
import app.ads.interstitial.InterstitialAdManager;
import app.pager.FragmentAdapter;
import app.dialog.ExitCallback;
import app.exit.DismissListener;
import app.exit.ExitContext;
import app.exit.ExitDismissListener;
import app.exit.NativeAdListener;
import app.exit.NativeLoadListener;
import app.exit.SheetShowListener;
import app.wallpaper.list.AutoWallpaperFragment;
import app.wallpaper.list.CategoryFragment;
import app.wallpaper.list.WallpaperListFragment;
import app.wallpaper.ads.TabLayoutAttachTask;
import app.wallpaper.ads.PushPermissionListener;
import app.wallpaper.ads.DrawerToggleListener;
import app.wallpaper.ads.HomeDataCallback;
import app.wallpaper.ads.BaseAdsActivity;
import app.wallpaper.ads.ReviewFlowListener;
import app.wallpaper.data.AdConfigStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ActivityHome extends BaseAdsActivity {
    /**
     * Kept so that later in onCreate the code can tell a recreated screen (non-null) from a fresh
     * one.
     */
    public Bundle savedstate;
    public TabLayout tabLayout;
    /**
     * Set in onCreate and cleared in onDestroy, so code outside this class reads null whenever no
     * home screen is alive.
     */
    public static ActivityHome instance;
    public ViewPager viewPager;
    public ProgressBar progressBar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageView menuButton;
    public LinearLayout favLayout;
    public LinearLayout rateLayout;
    public LinearLayout shareLayout;
    public LinearLayout privacyLayout;
    public LinearLayout downloadLayout;
    /**
     * Weak reference to this screen, read back in onBackPressed to build the exit sheet.
     */
    public WeakReference<Activity> activityRef;
    /**
     * The latest and popular pages share one fragment class and are told apart only by the "type"
     * argument set in onCreate, 0 for latest and 1 for popular.
     */
    public WallpaperListFragment latestFragment;
    public WallpaperListFragment popularFragment;
    public CategoryFragment categoryFragment;
    public AutoWallpaperFragment autoChangerFragment;

    /**
     * Public wallpaper lists, one per page kind; in the shown methods this class only creates them
     * empty.
     */
    public ArrayList<Package_Wallpaper>  latestWallpapers = new ArrayList<>();
    public ArrayList<Package_Wallpaper> popularWallpapers = new ArrayList<>();
    public ArrayList<Package_Wallpaper> categoryWallpapers = new ArrayList<>();

    /**
     * Back press closes the start drawer when it is open, shows the exit sheet on
     * page 0, and otherwise runs the page 0 branch instead of leaving.
     */
    @Override
    public void onBackPressed () {
        // The drawer test comes first, so with the drawer open a back press only closes it and
        // never reaches the exit sheet.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            if (viewPager.getCurrentItem() == 0 && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
                Activity activity = activityRef.get();
                // The exit context bundles the activity and the callback, and it is shared by the
                // Yes and No listeners and the ad listeners; its dialog field is filled in further
                // down, before the sheet is shown.
                final ExitContext exitContext = new ExitContext(activity, new OnExitCallback(this));
                View inflate = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_exit, null);
                inflate.findViewById(R.id.tvYesBtn).setOnClickListener(new ExitDismissListener(exitContext));
                inflate.findViewById(R.id.tvNoBtn).setOnClickListener(new DismissListener(exitContext));

                View shimmerView = inflate.findViewById(R.id.fl_shimmer);
                TemplateView adPlaceholder = inflate.findViewById(R.id.fl_adplaceholder);

                // When the context already holds a native ad, it is bound at once and the shimmer
                // is hidden, so no new request is made.
                if (exitContext.nativeAd != null) {
                    try {
                        Activity activity1 = exitContext.activity;
                        // Binding is skipped for a finishing activity, and any exception is
                        // swallowed, so the sheet still opens without the ad.
                        if (activity1 != null && !activity1.isFinishing()) {
                            adPlaceholder.setVisibility(View.VISIBLE);
                            shimmerView.setVisibility(View.GONE);
                            adPlaceholder.setNativeAd(exitContext.nativeAd);
                        }
                    } catch (Exception unused) {
                    }
                } else {
                    // A missing or blank ad unit id in the stored config means no request is made,
                    // and the sheet opens with its layout unchanged.
                    String adUnitId = AdConfigStore.from(exitContext.activity).prefs.getString("adx_exit_native_id", null);
                    if (!AdUtils.isBlank(adUnitId)) {
                        WallpaperApplication.logFlurryEvent("ExitNative"," ","NativeRequesting");
                        // Only the text before the first '#' is used as the unit id, so "abc#xyz"
                        // requests "abc", and a value with no '#' is used whole.
                        String[] split = adUnitId.split("#");
                        String adUnitId2 = split[0];
                        AdLoader.Builder builder = new AdLoader.Builder(exitContext.activity, adUnitId2);
                        // The load listener gets the placeholder and the shimmer so it can swap
                        // them when an ad arrives, which may happen after the sheet is already
                        // showing.
                        builder.forNativeAd(new NativeLoadListener(exitContext, adPlaceholder, shimmerView));
                        // Video in the native ad starts muted.
                        VideoOptions videoOptions = new VideoOptions.Builder()
                                .setStartMuted( true)
                                .build();
                        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                                .setVideoOptions(videoOptions)
                                .build();
                        builder.withNativeAdOptions(adOptions);
                        builder.withAdListener(new NativeAdListener(exitContext)).build()
                                .loadAd(new AdManagerAdRequest.Builder().build());
                    }
                }
                // The dialog is created only after its content view and ad request are set up, and
                // it is stored on the context so the Yes and No listeners can dismiss it.
                exitContext.dialog = new BottomSheetDialog(exitContext.activity, R.style.SheetDialog1);
                exitContext.dialog.setContentView(inflate);
                exitContext.dialog.setOnShowListener(SheetShowListener.INSTANCE);
                exitContext.dialog.show();

            } else {
                // On any other page, back scrolls smoothly to page 0 instead of leaving, and the
                // tabs are linked to the pager again.
                viewPager.setCurrentItem(0, true);
                tabLayout.setupWithViewPager(viewPager);
            }
        }
    }


    @Override
    public void onCreate (Bundle savedInstanceState) {
        // Saved before super.onCreate so the recreation check near the end of this method can use
        // it.
        this.savedstate = savedInstanceState;
        super.onCreate(savedInstanceState);
        instance = this;
        activityRef = new WeakReference<>(this);
        setContentView(R.layout.home_screen);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        // With four pages, a limit of 3 keeps every page alive whichever one is shown, so
        // switching tabs never rebuilds a fragment.
        viewPager.setOffscreenPageLimit(3);
        progressBar = findViewById(R.id.pb_wallpapers);
        TextView headerTextView = findViewById(R.id.tv_header);
        String headerText = "4K Ai WALLPAPERS";
        headerTextView.setText(headerText);
        // The gradient runs from 0 to the measured width of the header text and down to the text
        // size, so its three colours stretch across exactly the header's letters.
        float textWidth = headerTextView.getPaint().measureText(headerText);
        LinearGradient textShader = new LinearGradient(0, 0, textWidth, headerTextView.getTextSize(),
                new int[]{getColor(R.color.gradient_top), getColor(R.color.gradient_center), getColor(R.color.gradient_bottom)},
                null , Shader.TileMode.CLAMP);
        headerTextView.getPaint().setShader(textShader);

        // Interstitial state is touched only on a fresh start, not when the screen is recreated.
        // If the splash flag is set it is cleared and only the click count is reset. Otherwise the
        // timer and count are zeroed and the singleton is dropped, so getInstance below builds a
        // new manager before loading.
        if (savedInstanceState == null) {
            if (ActivitySplash.splashStarted) {
                ActivitySplash.splashStarted = false;
                InterstitialAdManager.resetClickCount();
            } else {
                InterstitialAdManager.lastAdTimeMillis = 0;
                InterstitialAdManager.clickCount = 0;
                InterstitialAdManager.instance = null;
            }
            InterstitialAdManager.getInstance().loadAdmobAd(this);
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int i) {
                // jump to the selected page without smooth scrolling
                viewPager.setCurrentItem(i, false);
            }
        });
        try {
            // After recreation the fragment manager restores the old fragments, and they are
            // picked up here so the adapter reuses them instead of adding duplicates. The first
            // list fragment found becomes latest and the second popular, so this depends on
            // restore order. An exception leaves the fields as they were, and new fragments are
            // created below.
            List<Fragment> allFrags = getSupportFragmentManager().getFragments();
            if (allFrags != null) {
                for (int j = 0; j < allFrags.size(); j++) {
                    if (allFrags.get(j) instanceof WallpaperListFragment) {
                        if (latestFragment == null) {
                            latestFragment = (WallpaperListFragment) allFrags.get(j);
                        } else {
                            popularFragment = (WallpaperListFragment) allFrags.get(j);
                        }
                    } else if (allFrags.get(j) instanceof CategoryFragment) {
                        categoryFragment = (CategoryFragment) allFrags.get(j);
                    } else if (allFrags.get(j) instanceof AutoWallpaperFragment) {
                        autoChangerFragment = (AutoWallpaperFragment) allFrags.get(j);
                    }
                }
            }
        } catch (Exception unused) {
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        if (latestFragment == null) {
            latestFragment = new WallpaperListFragment();

        }
        // Arguments are set even on restored fragments, so each list fragment's type matches its
        // page slot.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        latestFragment.setArguments(bundle);
        if (popularFragment == null) {
            popularFragment = new WallpaperListFragment();
        }
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        popularFragment.setArguments(bundle2);
        if (categoryFragment == null) {
            categoryFragment = new CategoryFragment();
        }
        if (autoChangerFragment == null) {
            autoChangerFragment = new AutoWallpaperFragment();
        }
        // The four tabs are titled in the same order as the adapter titles below.
        TabLayout.Tab latestTab = tabLayout.newTab();
        latestTab.setText("Latest Wallpaper");
        tabLayout.addTab(latestTab);
        TabLayout.Tab popularTab = tabLayout.newTab();
        popularTab.setText("Popular Wallpaper");
        tabLayout.addTab(popularTab);
        TabLayout.Tab categoryTab = tabLayout.newTab();
        categoryTab.setText("Category");
        tabLayout.addTab(categoryTab);
        TabLayout.Tab autoChangerTab = tabLayout.newTab();
        autoChangerTab.setText("Auto Wallpaper Changer");
        tabLayout.addTab(autoChangerTab);


        // The order of addFragment fixes the page indexes: 0 latest, 1 popular, 2 category and 3
        // auto-changer. onBackPressed relies on page 0 being the latest page.
        adapter.addFragment(latestFragment, "Latest Wallpaper");
        adapter.addFragment(popularFragment, "Popular Wallpaper");
        adapter.addFragment(categoryFragment, "Category");
        adapter.addFragment(autoChangerFragment, "Auto Wallpaper Changer");

        tabLayout.setupWithViewPager(viewPager);

        viewPager.setAdapter(adapter);

        // Only on recreation, a task posted 100 ms later attaches the tabs to the pager again,
        // after the restored pages have settled.
        if (tabLayout != null && this.savedstate != null) {
            Handler handler = new Handler();
            handler.postDelayed(new TabLayoutAttachTask(this, viewPager), 100);
        }

        viewPager.getCurrentItem();

        menuButton = findViewById(R.id.imv_menu);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);

        // The drawer entries live in the navigation view's first header view, not in its menu.
        View headerView = navigationView.getHeaderView(0);
        invalidateOptionsMenu();




        // Tapping the menu button is handled by a toggle listener that holds this screen.
        menuButton.findViewById(R.id.imv_menu).setOnClickListener(new DrawerToggleListener(this));

        favLayout = headerView.findViewById(R.id.ll_fav_wallpaper);
        rateLayout = headerView.findViewById(R.id.ll_rate_us);
        shareLayout = headerView.findViewById(R.id.ll_share);
        privacyLayout = headerView.findViewById(R.id.ll_privacy);
        downloadLayout = headerView.findViewById(R.id.ll_my_download);

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // An empty or missing link, or one nothing can open, opens nothing, but the drawer
                // is still closed.
                String privacyPolicy = AdConfigStore.from(ActivityHome.this).prefs.getString("privacy_policy_link", null);
                if (!TextUtils.isEmpty(privacyPolicy)) {
                    Intent privacy = new Intent(Intent.ACTION_VIEW);
                    privacy.setData(Uri.parse(privacyPolicy));
                    try {
                        startActivity(privacy);
                    } catch (ActivityNotFoundException unused) {
                    }
                }
                closeDrawer();
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // A configured share text is used when present; otherwise a built-in message with
                // a store link is sent. Both branches open a chooser and then close the drawer.
                String shareText = AdConfigStore.from(ActivityHome.this).prefs.getString("share_text", null);
                if (!TextUtils.isEmpty(shareText)) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Let me recommend you this application");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(sharingIntent, "Invite your friends"));
                    closeDrawer();

                } else {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Let me recommend you this application");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Get Free HD AI Wallpapers through this app. Download it from here.\n" + "https://play.google.com/store/apps/details?id=" + "com.example.wallpaper" + "\n\n");

                    startActivity(Intent.createChooser(sharingIntent, "Invite your friends"));
                    closeDrawer();
                }
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store page is built from getPackageName, so it points at whichever package
                // is installed; if no app can open it, the exception is swallowed and the drawer
                // is still closed.
                final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                }
                closeDrawer();
            }
        });
        favLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // The drawer is closed before the new screen starts, so it is shut when the user
                // comes back.
                closeDrawer();

                Intent startIntent = new Intent(ActivityHome.this, ActivityFav.class);
                startActivity(startIntent);
            }
        });
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                closeDrawer();

                Intent startIntent = new Intent(ActivityHome.this, Activity_My_Download.class);
                startActivity(startIntent);
            }
        });





        // The application instance may be null, in which case the built-in URL is kept.
        WallpaperApplication application = WallpaperApplication.instance;

        String newWallpaperUrl = "https://wallpapers.example/AI_Wallpaper_App/APIs/get_random_wallpapers.php";
        if (application != null) {
            String apihere = AdConfigStore.from(application).prefs.getString("new_url_wallpaper", null);
            if (!AdUtils.isBlank(apihere) && apihere.contains("http")) newWallpaperUrl = apihere;
        }
        // The response goes to a callback that holds this screen and fills its pages.
        AdUtils.sendRequest(this, newWallpaperUrl, new HomeDataCallback(this));

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu), so older devices
        // skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] listOfPermissions = {Manifest.permission.POST_NOTIFICATIONS};
            Dexter.withContext(this).withPermissions(listOfPermissions).withListener(new PushPermissionListener(this)).check();
        }
    }

    @Override
    public void onDestroy () {
        // Cleared before super.onDestroy so code outside stops reaching this screen as it is torn
        // down.
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onResume () {
        super.onResume();
        try {
            AdConfigStore config = AdConfigStore.from(this);
            // The review counter is stored as a string; a value that is not a number makes
            // parseInt throw, and the outer catch then skips the whole check without resetting it.
            String reviewCountStr = config.prefs.getString("count_review", null);//could be null
            String alreadyRated = config.prefs.getString("already_rated", null);

            // At 4 or more the counter is reset to "0" whether or not the prompt opens; for
            // example, "5" becomes "0", and the flow opens only if "already_rated" is empty.
            if (!TextUtils.isEmpty(reviewCountStr) && Integer.parseInt(reviewCountStr) >= 4) {
                config.put("count_review", "0");

                // Launch Review when reviewCount be 4th
                if (TextUtils.isEmpty(alreadyRated)) {
                    // Posted to the main handler so the component change and the review request
                    // run on the main thread after onResume returns.
                    WallpaperApplication.mainHandler.post(new Runnable() {
                        @Override
                        public void run () {

                            PackageManager pm = getPackageManager();
                            // The Play Core dialog wrapper activity is enabled before the review
                            // request; DONT_KILL_APP keeps the process alive through the component
                            // change.
                            ComponentName cn = new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
                            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

                            ActivityHome mainActivity = ActivityHome.this;
                            AdConfigStore config = AdConfigStore.from(mainActivity);

                            ReviewManager manager;
                            Context appContext = mainActivity.getApplicationContext();

                            // Falls back to the activity itself if no application context is
                            // available.
                            if (appContext == null) {
                                appContext = mainActivity;
                            }

                            // request the in-app review flow
                            manager = ReviewManagerFactory.create(appContext);
                            Task<ReviewInfo> reviewTaskResult = manager.requestReviewFlow();
                            // The listener receives the manager and the config so that, when the
                            // request completes, it can start the review flow and record the
                            // result.
                            ReviewFlowListener reviewListener = new ReviewFlowListener(mainActivity,manager, config);
                            // Completion runs on the main thread, where the review flow has to be
                            // launched from.
                            Executor executor = TaskExecutors.MAIN_THREAD;
                            reviewTaskResult.addOnCompleteListener(executor, reviewListener);
                        }

                    });

                }
            }
        } catch (Exception ignore) {
        }
    }



    /**
     * Called by WallpaperListParser once the wallpaper lists are filled, just before it hands
     * them to each page; the pages are refreshed there, so nothing more is done here. The
     * argument (the parser passes "") is not used.
     */
    public void refreshWallpapers(String query) {
    }

    /**
     * The exit sheet's callback: it holds this screen, which "Yes" on the sheet finishes.
     */
    public static class OnExitCallback implements ExitCallback {
        public final ActivityHome home;

        public OnExitCallback(ActivityHome home) {
            this.home = home;
        }
    }

    /**
     * Called after each drawer entry action and on back; any failure is printed and not rethrown,
     * so the caller continues.
     */
    public void closeDrawer () {
        try {
            drawerLayout.closeDrawer(GravityCompat.START);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
