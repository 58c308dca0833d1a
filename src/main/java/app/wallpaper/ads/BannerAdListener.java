package app.wallpaper.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.live.next.level.AiWally.WallpaperApplication;

/**
 * Listener for the main banner; a failed load can fall back to a medium banner.
 */
public class BannerAdListener extends AdListener {
    public final Activity activity;
    public final BaseAdsActivity owner;
    public final RelativeLayout layoutContainer;
    public final FrameLayout adContainer;
    public final LinearLayout bannerLayout;

    public BannerAdListener(BaseAdsActivity baseAdsActivity, RelativeLayout relativeLayout, FrameLayout frameLayout2, Activity activity2, LinearLayout linearLayout) {
        this.owner = baseAdsActivity;
        this.layoutContainer = relativeLayout;
        this.adContainer = frameLayout2;
        this.activity = activity2;
        this.bannerLayout = linearLayout;
    }

    @Override
    public void onAdClicked() {
        WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AdmobClick");
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("BaseAdsActivity", "Banner Ads :::: High Ad FailToLoad");
        if (!this.owner.isFinishing()) {
            try {
                WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AdmobFailed");
                // Falls back only when shouldContinueAfterBannerFail() allows; otherwise the
                // failed banner is left as is.
                if (WallpaperApplication.shouldContinueAfterBannerFail()) {
                    FrameLayout frameLayout = this.adContainer;
                    if (frameLayout != null) {
                        // The container is cleared and adView destroyed and nulled before the
                        // medium banner is requested.
                        frameLayout.removeAllViews();
                    }
                    // A null adView throws here, and the catch then silently skips the fallback.
                    this.owner.adView.destroy();
                    BaseAdsActivity baseAdsActivity = this.owner;
                    baseAdsActivity.adView = null;
                    // The medium banner load is posted to the UI thread and checks finishing again
                    // there.
                    baseAdsActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!BannerAdListener.this.owner.isFinishing()) {
                                BannerAdListener bannerAdListener = BannerAdListener.this;
                                owner.loadMediumBanner(bannerAdListener.activity, bannerAdListener.bannerLayout, bannerAdListener.adContainer, bannerAdListener.layoutContainer);
                            }
                        }
                    });
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onAdLoaded() {
        Log.i("BaseAdsActivity", "Banner Ads :::: High Ad Loaded");
        WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AdmobLoaded");
        // The shimmer is hidden only after a successful load.
        this.owner.hideShimmer(this.layoutContainer);
    }

    @Override
    public void onAdOpened() {
        WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AdmobOpen");
    }
}
