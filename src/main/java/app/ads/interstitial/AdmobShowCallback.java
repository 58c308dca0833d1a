package app.ads.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.live.next.level.AiWally.WallpaperApplication;

/**
 * Full-screen events for the AdMob interstitial. They clear admobAd and drive the manager's
 * listeners and navigation.
 */
public class AdmobShowCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;

    public AdmobShowCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        // Closing navigates through finishAndNavigate, which may also start the next AdMob load.
        InterstitialAdManager.notifyAdClosed(manager);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        // Don't forget to set the ad reference to null so you
        // don't show the ad a second time.
        Log.d("TAG", "The ad failed to show.");
        // A show failure clears the ad but neither notifies listeners nor navigates. The stored
        // intent waits for the next showAd or close.
        manager.admobAd = null;
        WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AdFailToShow");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        manager.admobAd = null;
        Log.d("TAG", "The ad was shown.");
        InterstitialAdManager.notifyAdOpened(manager);
        WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AdShown");
    }
}
