/*
 * Drives the splash screen's app-open ad. When an ad loads, it is shown only if the splash is
 * still live, has not opened home yet and is not paused; a paused splash skips the ad and opens
 * home at once. When the ad closes, the manager is detached from the application and process
 * lifecycle, and home is opened.
 */
package app.wallpaper.ads;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.live.next.level.AiWally.AdModule.AppOpenWidgetManager;
import com.live.next.level.AiWally.UI.ActivitySplash;

import java.util.Objects;

public class AppOpenAdCallback implements AppOpenWidgetManager.AdListener {
    public final ActivitySplash splash;

    public AppOpenAdCallback(ActivitySplash activitySplash) {
        this.splash = activitySplash;
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClosed() {
        AppOpenWidgetManager appOpenManager = this.splash.appOpenManager;
        // Throws NullPointerException when the splash has no manager, so nothing below runs and
        // home is not opened.
        Objects.requireNonNull(appOpenManager);
        // Detach the manager from the application and process lifecycle before leaving the splash.
        try {
            appOpenManager.application.unregisterActivityLifecycleCallbacks(appOpenManager);
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(appOpenManager);
            appOpenManager.listener = null;
        } catch (Exception e) {
        }
        // Runs even if detaching failed, because the catch above swallows any exception.
        this.splash.openHomeActivity(false);
    }

    @Override
    public void onAdLoaded() {
        // An ad that loads after the splash started finishing, or after home was opened, is
        // neither shown nor destroyed here.
        if (!this.splash.isFinishing()) {
            ActivitySplash activitySplash = this.splash;
            if (!activitySplash.hasOpenedHome) {
                if (activitySplash.isPaused) {
                    activitySplash.openHomeActivity(false);
                    return;
                }
                // splashStarted is static, so it is shared by all splash instances, and it is
                // raised before showAd is called.
                ActivitySplash.splashStarted = true;
                activitySplash.appOpenManager.showAd();
            }
        }
    }
}
