/*
 * Receives a loaded native ad for the sub-category list. While the activity is alive, the ad is
 * stored on it and the wallpapers are shown. Otherwise the ad is destroyed, so a finishing screen
 * does not hold it.
 */
package app.wallpaper.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.live.next.level.AiWally.UI.Activity_Sub_Category_List;
import com.live.next.level.AiWally.WallpaperApplication;

public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity_Sub_Category_List activity;

    public NativeAdLoadListener(Activity_Sub_Category_List activityCategory) {
        this.activity = activityCategory;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        try {
            // The ad is kept only while the activity is alive, else destroyed; any exception,
            // including from showWallpapers, is swallowed.
            if (!this.activity.isFinishing()) {
                WallpaperApplication.logFlurryEvent("DirectNativeAds", "DirectNative", "NativeLoaded");
                // The ad is stored on the activity before showWallpapers is called.
                this.activity.nativeAd = nativeAd;
                this.activity.showWallpapers();
            } else {
                nativeAd.destroy();
            }
        } catch (Exception e) {
        }
    }
}
