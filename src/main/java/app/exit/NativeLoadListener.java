/*
 * Shows a freshly loaded native ad in the exit sheet, but only while the host activity is alive.
 * Otherwise it logs that the ad arrived after the activity had started finishing.
 */
package app.exit;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.live.next.level.AiWally.AdModule.NativeAds.TemplateView;
import com.live.next.level.AiWally.WallpaperApplication;

public class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final ExitContext host;
    public final View loadingView;
    public final TemplateView templateView;

    public NativeLoadListener(ExitContext context, TemplateView templateView, View loadingView) {
        this.host = context;
        this.templateView = templateView;
        this.loadingView = loadingView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        // Any Exception thrown by the logging or the view updates is caught and dropped.
        try {
            // If the activity is null or finishing, the views are left untouched and the ad is not
            // bound.
            if (host.activity != null && !host.activity.isFinishing()) {
                WallpaperApplication.logFlurryEvent("ExitNative", "ExitNative", "NativeLoaded");
                // Reveals the template, hides the loading view, then binds the ad.
                templateView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                templateView.setNativeAd(nativeAd);
            } else {
                WallpaperApplication.logFlurryEvent("ExitNative", "ExitNative", "NativeLoadedButFinish");
            }
        } catch (Exception ignored) {

        }

    }
}
