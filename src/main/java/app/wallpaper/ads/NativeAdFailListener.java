/*
 * Handles a failed native ad load for the sub-category list. It logs NativeFailed and still shows
 * the wallpapers, so the list appears even when no ad arrives.
 */
package app.wallpaper.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.live.next.level.AiWally.UI.Activity_Sub_Category_List;
import com.live.next.level.AiWally.WallpaperApplication;

public class NativeAdFailListener extends AdListener {
    public final Activity_Sub_Category_List activity;

    public NativeAdFailListener(Activity_Sub_Category_List activityCategory) {
        this.activity = activityCategory;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        WallpaperApplication.logFlurryEvent("DirectNativeAds", "DirectNative", "NativeFailed");
        this.activity.showWallpapers();
    }
}
