/*
 * Receives AdMob events for the low-tier banner. It logs clicks, opens and loads, and hides the
 * shimmer when an ad loads. When a load fails, it clears the failed banner and posts LowRetryTask,
 * which tries the AppLovin banner with the views kept in this listener. The owning activity and
 * the three banner views are stored so that the retry can reuse them.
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

public class LowAdListener extends AdListener {

    public final BaseAdsActivity owner;
    public final RelativeLayout bannerLayout;
    public final FrameLayout adContainer;
    public final Activity activity;
    public final LinearLayout adWrapper;

    public LowAdListener(BaseAdsActivity owner,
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

        // The failure event is logged before the finishing check, so it is recorded even when the
        // activity is closing.
        Log.i("BaseAdsActivity", "Banner Ads :::: Low Ad FailToLoad");

        try {
            WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AdmobFailed");

            if (owner.isFinishing()) {
                return;
            }

            // Only when this application-level check passes is the failed view removed, destroyed
            // and cleared from owner.adView and the AppLovin attempt posted. Otherwise the chain
            // stops at this tier.
            if (WallpaperApplication.shouldContinueAfterBannerFail()) {

                if (adContainer != null) {
                    adContainer.removeAllViews();
                }

                owner.adView.destroy();
                owner.adView = null;

                // Posted through runOnUiThread because the retry creates and attaches views, which
                // must happen on the main thread.
                owner.runOnUiThread(new LowRetryTask(this));
            }
        } catch (Exception e) {
            // swallow
        }
    }

    @Override
    public void onAdLoaded() {
        owner.hideShimmer(bannerLayout);
        Log.i("BaseAdsActivity", "Banner Ads :::: Low Ad Loaded");
        WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AdmobLoaded");
    }

    @Override
    public void onAdOpened() {
        WallpaperApplication.logFlurryEvent("Advertise", "main_banner", "AdmobOpen");
    }
}
