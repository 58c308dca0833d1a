/*
 * Runs on the UI thread after a medium-tier AdMob failure. Unless the owning activity is
 * finishing, it asks the owner to try the low-tier banner with the listener's stored views.
 */
package app.wallpaper.ads;

public class MediumRetryTask implements Runnable {

    public final MediumAdListener listener;

    public MediumRetryTask(MediumAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.isFinishing()) {
            return;
        }
        listener.owner.loadLowBanner(
                listener.activity,
                listener.adWrapper,
                listener.adContainer,
                listener.bannerLayout
        );
    }
}
