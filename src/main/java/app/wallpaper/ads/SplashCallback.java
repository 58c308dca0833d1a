/*
 * Holds the splash activity for an ExitHost implementation and declares no methods of its own.
 */
package app.wallpaper.ads;

import app.dialog.ExitHost;
import com.live.next.level.AiWally.UI.ActivitySplash;

public class SplashCallback implements ExitHost {
    public SplashCallback(ActivitySplash activitySplash) {
        this.splash = activitySplash;
    }

    public final ActivitySplash splash;
}
