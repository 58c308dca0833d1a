/*
 * Logs the exit-screen native ad's clicks, load failures and impressions as Flurry events under
 * the ExitNative name. Each override calls super first.
 */
package app.exit;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.live.next.level.AiWally.WallpaperApplication;

public class NativeAdListener extends AdListener {

    /**
     * The host argument is not stored.
     */
    public NativeAdListener(ExitContext host) {
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        WallpaperApplication.logFlurryEvent("ExitNative", "ExitNative", "NativeOnClick");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // Only a fixed label is logged; adError's details are not passed on.
        WallpaperApplication.logFlurryEvent("ExitNative", "ExitNative", "NativeFail");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        WallpaperApplication.logFlurryEvent("ExitNative", "ExitNative", "NativeOnImpression");
    }

}
