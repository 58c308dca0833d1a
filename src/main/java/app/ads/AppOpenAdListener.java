/*
 * Relays app-open ad events to the intro screen: a load counts only while that screen is alive and
 * has not navigated, and closing the ad unregisters the manager, then goes home only if a load
 * counted.
 */
package app.ads;

import com.live.next.level.AiWally.AdModule.AppOpenWidgetManager;
import com.live.next.level.AiWally.App_Intro;

public class AppOpenAdListener implements AppOpenWidgetManager.AdListener {

    public final App_Intro activity;
    public boolean adLoaded;

    public AppOpenAdListener(App_Intro activity) {
        this.activity = activity;
        adLoaded = false;
    }

    @Override
    public void onAdShowed() {

    }

    @Override
    public void onAdClosed() {
        activity.appOpenManager.unregister();
        if (adLoaded)
            activity.goHome();
    }

    @Override
    public void onAdLoaded() {
        if (activity.isFinishing())
            return;
        if (activity.navigated)
            return;
        adLoaded = true;
    }
}
