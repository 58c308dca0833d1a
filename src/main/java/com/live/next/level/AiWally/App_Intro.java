/*
 * Shows a three-page swipeable intro with a dot indicator, then starts loading ads once the pages
 * are set up. onCreate builds the pager. initAds asks the base class for a banner and, when the
 * stored config allows, starts loading an app-open ad through AppOpenWidgetManager. goHome is the
 * way out to ActivityHome, and its navigated flag makes repeat calls do nothing.
 */
package com.live.next.level.AiWally;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.live.next.level.AiWally.AdModule.AppOpenWidgetManager;
import com.live.next.level.AiWally.UI.ActivityHome;
import com.live.next.level.wallpaper.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.util.AdUtils;
import app.ads.AppOpenAdListener;
import app.wallpaper.ads.BaseAdsActivity;
import app.wallpaper.data.AdConfigStore;
import app.wallpaper.list.IntroFragment;
import app.wallpaper.list.IntroPageOne;
import app.wallpaper.list.IntroPageTwo;
import app.pager.FragmentAdapter;

public class App_Intro extends BaseAdsActivity {

    public IntroPageOne firstSlide;
    public IntroPageTwo secondSlide;
    public IntroFragment thirdSlide;

    public AppOpenWidgetManager appOpenManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_app_intro);

        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        WormDotsIndicator wormDotsIndicator = findViewById(R.id.worm_dots_indicator);

        ViewPager viewpager = findViewById(R.id.viewPager);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        firstSlide = new IntroPageOne();
        secondSlide = new IntroPageTwo();
        thirdSlide = new IntroFragment();

        // Pages appear in the order they are added, so firstSlide is page 0.
        adapter.addFragment(firstSlide, "");
        adapter.addFragment(secondSlide, "");
        adapter.addFragment(thirdSlide, "");

        viewpager.setAdapter(adapter);


        // Attached after setAdapter, because the indicator reads its page count from the pager's
        // adapter.
        wormDotsIndicator.setViewPager(viewpager);
        initAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initAds() {


        // The banner id is null when the key was never stored, and loadHighBanner receives it as
        // it is.
        final String introId = AdConfigStore.getInstance(this).preferences.getString("adx_intro_banner_id", null);
        loadHighBanner(introId);


        final AdConfigStore adConfig = AdConfigStore.getInstance(this);

        String appOpenId = adConfig.preferences.getString("ad_splash",null);

        boolean isOpenApp = false;
        // An app-open ad is tried only when the splash unit id is present and not "0",
        // open_ads_enable is exactly "1" and ads are enabled app-wide. Otherwise appOpenManager
        // stays null.
        if (!AdUtils.isBlank(appOpenId) && !appOpenId.equals("0")) {
            String isOpenAdEnable = adConfig.preferences.getString("open_ads_enable",null);
            if (!TextUtils.isEmpty(isOpenAdEnable) && isOpenAdEnable.equals("1")) {
                isOpenApp = true;
            }
            if (WallpaperApplication.isAdEnabled() && isOpenApp) {
                appOpenManager = new AppOpenWidgetManager((WallpaperApplication) getApplication(), new AppOpenAdListener(this));
                appOpenManager.loadAppOpenAd(this);
            }
        }

    }

    public boolean navigated = false;

    // Opens the home screen only once, even if called repeatedly.
    public final void goHome() {
        if (navigated)
            return;
        // The flag is set before the isFinishing check, so a call made while the activity is
        // finishing still blocks every later call.
        navigated = true;

        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, ActivityHome.class);
        startActivity(intent);
        finish();
    }

}
