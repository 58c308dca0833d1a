/*
 * Loads a bottom banner through a fallback chain and ties the AdMob view to the activity
 * lifecycle. loadHighBanner finds the banner views, checks that ads are enabled and that the app
 * came from the Play Store, then picks an AdMob unit id. Any tier whose configured id is blank
 * hands straight to the next one, going from high to medium to low and finally to an AppLovin MAX
 * banner. The medium and low requests carry listeners that schedule the next tier when a load
 * fails. The medium, low and AppLovin listeners hide the shimmer placeholder once an ad loads. All
 * tiers share the adView field and the same three container views, so the field holds only the
 * most recent AdMob banner.
 */
package app.wallpaper.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.live.next.level.AiWally.WallpaperApplication;
import com.live.next.level.wallpaper.R;

import app.util.AdUtils;
import app.wallpaper.data.AdConfigStore;

public class BaseAdsActivity extends AppCompatActivity {

    public static final int ZERO_VALUE = 0;
    /**
     * Holds the AdMob banner from the most recent tier. Each tier overwrites it, and the medium
     * and low failure listeners destroy and null it before moving on, so the lifecycle methods
     * below act on whichever banner is current.
     */
    public AdView adView;


    /**
     * Converts the screen width from pixels to dp and asks AdMob for an anchored adaptive banner
     * of that width in the current orientation. For example, 1080 px at density 2.625 gives
     * 411.43, which the int cast truncates to 411 dp.
     */
    public static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // SDK exceptions are swallowed so that super.onDestroy() still runs, because Android
        // requires that super call.
        try {
            if (this.adView != null) {
                this.adView.destroy();
                this.adView = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only the AdMob banner is paused here. The AppLovin view is a local in loadAppLovinBanner
        // and is never stored, so it gets no lifecycle calls. Errors are swallowed so that
        // super.onPause() still runs.
        try {
            if (this.adView != null) {
                this.adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the stored AdMob banner, if there is one, and swallows errors so that
        // super.onResume() is always reached.
        try {
            if (this.adView != null) {
                this.adView.resume();
            }
        } catch (Exception e) {
        }
        super.onResume();
    }

    /**
     * Does nothing when the activity is finishing or the layout is null. Otherwise it expects the
     * layout to contain a view with id fl_shimmer and hides it.
     */
    public final void hideShimmer(RelativeLayout relativeLayout) {

        if (this.isFinishing()) {
            return;
        }

        if (null != relativeLayout) {
            View shimmerView = relativeLayout.findViewById(R.id.fl_shimmer);
            shimmerView.setVisibility(View.GONE);
        }
    }

    // Last fallback in the banner chain: AppLovin MAX banner.
    public void loadAppLovinBanner(Activity activity, LinearLayout linearLayout, FrameLayout frameLayout, RelativeLayout relativeLayout) {

        if (this.isFinishing()) {
            return;
        }

        frameLayout.removeAllViews();
        String appLovinBannerId = AdConfigStore.getInstance(activity).prefs.getString("applovin_banner_id", null);
        // A blank AppLovin id ends the chain: the shimmer is hidden and no banner is shown.
        if (AdUtils.isBlank(appLovinBannerId)) {
            hideShimmer(relativeLayout);
            return;
        }

        // Unlike the blank-id case, this return leaves the shimmer visible and the container
        // empty.
        if (!AdUtils.isInstalledFromPlayStore(activity)) {
            return;
        }

        // The wrapper is made visible and tinted before the request, so the gray band shows while
        // the ad loads.
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_gray_light));
        frameLayout.removeAllViews();
        android.util.Log.i("BaseAdsActivity", "Banner Ads :::: AppLovin Ad Requesting");
        WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AppLovin Request");
        // The MAX view is built with this activity rather than the activity argument, and only the
        // container holds a reference to it.
        MaxAdView adView = new MaxAdView(appLovinBannerId, this);
        adView.setListener(new MaxAdViewAdListener() {

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AppLovin Fail");
                android.util.Log.i("BaseAdsActivity", "Banner Ads :::: AppLovin Ad LoadFail");
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Only a successful AppLovin load hides the shimmer.
                hideShimmer(relativeLayout);
                android.util.Log.i("BaseAdsActivity", "Banner Ads :::: AppLovin Ad Loaded");
            }

        });
        // The height comes from the applovin_banner_height dimension.
        int dim = getResources().getDimensionPixelSize(R.dimen.applovin_banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dim));
        frameLayout.addView(adView);
        // loadAd is called only after the view is attached and given its fixed height.
        adView.loadAd();
    }

    // Banner chain: high -> medium -> low AdMob id, then AppLovin.
    public void loadHighBanner(String adUnitId) {

        // The subclass layout must contain both AdContainer1 and rlBannerAds; if either is
        // missing, the method returns before doing any ad work.
        LinearLayout linearLayout = findViewById(R.id.AdContainer1);
        if (null == linearLayout) {
            return;
        }

        RelativeLayout relativeLayout = findViewById(R.id.rlBannerAds);
        if (null == relativeLayout) {
            return;
        }

        // When ads are disabled or the app was not installed from the Play Store, the shimmer is
        // hidden and no tier is tried.
        if (!WallpaperApplication.isAdEnabled()) {
            hideShimmer(relativeLayout);
            return;
        }

        if (!AdUtils.isInstalledFromPlayStore(this)) {
            hideShimmer(relativeLayout);
            return;
        }

        AdConfigStore configStore = AdConfigStore.getInstance(this);
        FrameLayout frameLayout = linearLayout.findViewById(R.id.AdContainer);
        String highBannerId = configStore.prefs.getString("google_high_banner_id", null);
        // A non-blank argument overrides the configured high id. For example, passing null while
        // google_high_banner_id is set uses that id, and if both are blank the chain moves on to
        // the medium tier.
        if (AdUtils.isBlank(adUnitId)) {
            adUnitId = highBannerId;
        }

        if (AdUtils.isBlank(adUnitId)) {
            loadMediumBanner(this, linearLayout, frameLayout, relativeLayout);
            return;
        }

        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.color_gray_light));
        this.adView = new AdView(this);
        this.adView.setAdUnitId(adUnitId);
        frameLayout.removeAllViews();
        frameLayout.addView(this.adView);
        AdSize adSize = getAdSize(this);
        int height = adSize.getHeightInPixels(this);
        // The wrapper height is fixed to the adaptive banner's pixel height before the request, so
        // the space matches the ad. For example, a 50 dp banner at density 3.0 gives 150 px.
        linearLayout.getLayoutParams().height = height;
        // AdMob requires both the ad size and the unit id to be set on the view before loadAd is
        // called.
        this.adView.setAdSize(adSize);
        if (AdUtils.isInstalledFromPlayStore(this)) {
            android.util.Log.i("BaseAdsActivity", "Banner Ads :::: High Ad Requesting");
            AdRequest adRequest = new AdRequest.Builder().build();
            linearLayout.invalidate();
            // Failure handling for this tier belongs to BannerAdListener. It receives the same
            // activity and views as the lower tiers' listeners.
            this.adView.setAdListener(new BannerAdListener(this, relativeLayout, frameLayout, this, linearLayout));
            this.adView.loadAd(adRequest);
            WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "Admob Request");
        }
    }

    /**
     * Third AdMob tier. A blank low id goes straight to AppLovin. Otherwise a fresh AdView
     * replaces the shared field, the wrapper is sized, and the request carries a LowAdListener
     * whose failure path tries AppLovin.
     */
    public void loadLowBanner(Activity activity, LinearLayout linearLayout, FrameLayout frameLayout, RelativeLayout relativeLayout) {

        if (this.isFinishing()) {
            return;
        }

        String lowBannerId = AdConfigStore.getInstance(activity).prefs.getString("google_low_banner_id", null);
        if (AdUtils.isBlank(lowBannerId)) {
            loadAppLovinBanner(activity, linearLayout, frameLayout, relativeLayout);
            return;
        }

        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_gray_light));
        this.adView = new AdView(activity);
        this.adView.setAdUnitId(lowBannerId);
        frameLayout.removeAllViews();
        frameLayout.addView(this.adView);
        AdSize adSize = getAdSize(activity);
        int height = adSize.getHeightInPixels(activity);
        linearLayout.getLayoutParams().height = height;
        this.adView.setAdSize(adSize);
        if (AdUtils.isInstalledFromPlayStore(activity)) {
            android.util.Log.i("BaseAdsActivity", "Banner Ads :::: Low Ad Requesting");
            AdRequest adRequest = new AdRequest.Builder().build();
            // The listener keeps these same views and this activity so that its retry can pass
            // them to loadAppLovinBanner.
            this.adView.setAdListener(new LowAdListener(this, relativeLayout, frameLayout, activity, linearLayout));
            this.adView.loadAd(adRequest);
            WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "Admob Request");
        }
    }

    /**
     * Second AdMob tier, with the same steps as the low tier. Either a blank medium id or a failed
     * load leads to loadLowBanner.
     */
    public void loadMediumBanner(Activity activity, LinearLayout linearLayout, FrameLayout frameLayout, RelativeLayout relativeLayout) {

        if (this.isFinishing()) {
            return;
        }

        String mediumBannerId = AdConfigStore.getInstance(activity).prefs.getString("google_medium_banner_id", null);
        if (AdUtils.isBlank(mediumBannerId)) {
            loadLowBanner(activity, linearLayout, frameLayout, relativeLayout);
            return;
        }

        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_gray_light));
        this.adView = new AdView(activity);
        this.adView.setAdUnitId(mediumBannerId);
        frameLayout.removeAllViews();
        frameLayout.addView(this.adView);
        AdSize adSize = getAdSize(activity);
        int height = adSize.getHeightInPixels(activity);
        linearLayout.getLayoutParams().height = height;
        this.adView.setAdSize(adSize);
        if (AdUtils.isInstalledFromPlayStore(activity)) {
            android.util.Log.i("BaseAdsActivity", "Banner Ads :::: Medium Ad Requesting");
            AdRequest adRequest = new AdRequest.Builder().build();
            linearLayout.invalidate();
            // On failure, MediumAdListener posts MediumRetryTask, which calls loadLowBanner with
            // these same views.
            this.adView.setAdListener(new MediumAdListener(this, relativeLayout, frameLayout, activity, linearLayout));
            this.adView.loadAd(adRequest);
            WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "Admob Request");
        }
    }
}
