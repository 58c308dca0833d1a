/*
 * Handles a banner ad for a BaseAdsActivity and logs each event under the main_banner label. A
 * load hides the shimmer placeholder in layoutContainer. A failed load may tear down the current
 * banner and ask the owner for a medium banner, passing back the same activity and views that were
 * given to the constructor.
 */
package app.wallpaper.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.live.next.level.AiWally.WallpaperApplication;

public class BannerAdListener extends AdListener {
    public final Activity activity;
    public final BaseAdsActivity owner;
    public final RelativeLayout layoutContainer;
    public final FrameLayout adContainer;
    public final LinearLayout bannerLayout;

    public BannerAdListener(BaseAdsActivity owner, RelativeLayout layoutContainer, FrameLayout adContainer, Activity activity, LinearLayout bannerLayout) {
        this.owner = owner;
        this.layoutContainer = layoutContainer;
        this.adContainer = adContainer;
        this.activity = activity;
        this.bannerLayout = bannerLayout;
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
                // The fallback happens only when shouldContinueAfterBannerFail returns true;
                // otherwise the failed banner is left as it is and only the failure is logged.
                if (WallpaperApplication.shouldContinueAfterBannerFail()) {
                    if (this.adContainer != null) {
                        // The container is emptied before the old banner is destroyed and the
                        // owner's reference is cleared, so the medium banner starts from an empty
                        // slot.
                        this.adContainer.removeAllViews();
                    }
                    this.owner.adView.destroy();
                    this.owner.adView = null;
                    // The medium banner request is posted to the UI thread and checks isFinishing
                    // again, because the activity may finish before the posted runnable runs.
                    this.owner.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!BannerAdListener.this.owner.isFinishing()) {
                                owner.loadMediumBanner(activity, bannerLayout, adContainer, layoutContainer);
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
        // Only a successful load removes the placeholder; a failure leaves it for the medium
        // banner path.
        this.owner.hideShimmer(this.layoutContainer);
    }

    @Override
    public void onAdOpened() {
        WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AdmobOpen");
    }
}
