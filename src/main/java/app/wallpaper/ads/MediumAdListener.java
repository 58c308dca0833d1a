/*
 * Receives AdMob events for the medium-tier banner. It logs clicks, opens and loads, and hides the
 * shimmer when an ad loads. When a load fails, it clears the failed banner and posts
 * MediumRetryTask, which falls back to loadLowBanner with the views stored here. It keeps the
 * owner, the activity and the three banner views for that retry.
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

public class MediumAdListener extends AdListener {

    public final BaseAdsActivity owner;
    public final RelativeLayout bannerLayout;
    public final FrameLayout adContainer;
    public final Activity activity;
    public final LinearLayout adWrapper;

    public MediumAdListener(BaseAdsActivity owner,
                     RelativeLayout bannerLayout,
                     FrameLayout adContainer,
                     Activity activity,
                     LinearLayout adWrapper) {
        this.owner = owner;
        this.bannerLayout = bannerLayout;
        this.adContainer = adContainer;
        this.activity = activity;
        this.adWrapper = adWrapper;
    }

    @Override
    public void onAdClicked() {
        WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AdmobClick");
    }

    @Override
    public void onAdClosed() {
        // No-op
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

        Log.i("BaseAdsActivity", "Banner Ads :::: Medium Ad FailToLoad");

        try {
            // Unlike the low listener, the finishing check comes before the failure event, so
            // nothing is logged for a closing activity.
            if (owner.isFinishing()) {
                return;
            }

            WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AdmobFailed");

            if (WallpaperApplication.shouldContinueAfterBannerFail()) {

                if (adContainer != null) {
                    adContainer.removeAllViews();
                }

                // The failed banner is destroyed and the shared field cleared before loadLowBanner
                // puts a new AdView into it.
                owner.adView.destroy();
                owner.adView = null;

                // The retry is posted to the UI thread, where loadLowBanner creates and attaches
                // the next view.
                owner.runOnUiThread(new MediumRetryTask(this));
            }
        } catch (Exception e) {
            // swallow
        }
    }

    @Override
    public void onAdLoaded() {
        owner.hideShimmer(bannerLayout);
        Log.i("BaseAdsActivity", "Banner Ads :::: Medium Ad Loaded");
        WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AdmobLoaded");
    }

    @Override
    public void onAdOpened() {
        WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AdmobOpen");
    }
}
