/*
 * Runs on the UI thread after a low-tier AdMob failure. Unless the owning activity is finishing by
 * then, it loads the AppLovin banner into the views stored in the listener.
 */
package app.wallpaper.ads;

public class LowRetryTask implements Runnable {

    public final LowAdListener listener;

    public LowRetryTask(LowAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.isFinishing()) {
            return;
        }
        listener.owner.loadAppLovinBanner(
                listener.activity,
                listener.adWrapper,
                listener.adContainer,
                listener.bannerLayout
        );
    }
}
