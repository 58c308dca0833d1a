/*
 * Posted after an ad manager load fails; runs the fallback AppLovin load on the callback's manager
 * and activity.
 */
package app.ads.interstitial;

public class AdManagerRetryRunnable implements Runnable {
    public final AdManagerLoadCallback loadCallback;

    public AdManagerRetryRunnable(AdManagerLoadCallback adManagerLoadCallback) {
        this.loadCallback = adManagerLoadCallback;
    }

    @Override
    public void run() {
        loadCallback.manager.loadAppLovinAd(loadCallback.activity);
    }
}
