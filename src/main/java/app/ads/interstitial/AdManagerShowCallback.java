package app.ads.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.live.next.level.AiWally.WallpaperApplication;

/**
 * Same events as AdmobShowCallback but for adManagerAd. Both report to the same manager listeners
 * and navigation.
 */
public class AdManagerShowCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;

    public AdManagerShowCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        // Dismissal navigates and then notifies. clickCount was already reset when the ad showed.
        InterstitialAdManager.notifyAdClosed(manager);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        // Don't forget to set the ad reference to null so you
        // don't show the ad a second time.
        Log.d("TAG", "The ad failed to show.");
        // A show failure clears the ad without notifying listeners or navigating. The stored
        // intent waits for the next showAd or close.
        manager.adManagerAd = null;
        WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AdManagerFailToShow");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        manager.adManagerAd = null;
        Log.d("TAG", "The ad was shown.");
        InterstitialAdManager.notifyAdOpened(manager);
        WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AdManagerShown");
    }
}
