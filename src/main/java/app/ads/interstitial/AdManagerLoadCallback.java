/*
 * Handles the result of an ad manager interstitial load for InterstitialAdManager. On success it
 * stores the ad, clears the loading flag, attaches the show callback and notifies listeners. On
 * failure it clears the ad and flag, logs, then falls back to an AppLovin load, posted to the main
 * handler when one exists.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.live.next.level.AiWally.WallpaperApplication;

public class AdManagerLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;
    public final Activity activity;

    public AdManagerLoadCallback(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        manager.adManagerAd = null;
        // The flag must be cleared before the fallback, because loadAppLovinAd does nothing while
        // loadingInProgress is true.
        manager.loadingInProgress = false;
        // The event log is wrapped so that anything it throws cannot stop the fallback below.
        try {
            WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AdManagerFailToLoad:" + loadAdError.toString());
        } catch (Exception | Error e) {

        }
        Log.i("ADMANAGER", "ADMANAGER ads: onAdFailedToLoad:" + loadAdError.getCode());
        if (WallpaperApplication.mainHandler != null) {
            WallpaperApplication.mainHandler.post(new AdManagerRetryRunnable(this));
        } else {
            manager.loadAppLovinAd(activity);
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        manager.adManagerAd = interstitialAd;
        manager.loadingInProgress = false;
        Log.i("ADMANAGER", "ADMANAGER ads: " + "onAdLoad");
        // The show callback nulls the stored ad once shown or failed and forwards open and close
        // to the manager's notify methods.
        manager.adManagerAd.setFullScreenContentCallback(new AdManagerShowCallback(manager));
        Log.i("Admob", "ADMOB ads: " + 0);
        WallpaperApplication.logFlurryEvent("InterstitialAd", "Action", "AdManagerLoaded");
        InterstitialAdManager.notifyAdLoaded(manager);
    }
}
