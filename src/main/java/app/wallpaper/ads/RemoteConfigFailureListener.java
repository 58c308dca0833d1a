/*
 * Handles a failed remote config fetch during splash. When the splash has a response, it logs a
 * shortened failure message and an onFailure event. It then moves on to the user check either way.
 */
package app.wallpaper.ads;

import android.util.Log;

import app.util.AdUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.live.next.level.AiWally.UI.ActivitySplash;
import com.live.next.level.AiWally.WallpaperApplication;

public class RemoteConfigFailureListener implements OnFailureListener {
    public final ActivitySplash splash;

    public RemoteConfigFailureListener(ActivitySplash activitySplash) {
        this.splash = activitySplash;
    }

    @Override
    public void onFailure(Exception exc) {
        try {
            String message = exc.getMessage();
            if (!AdUtils.isBlank(message)) {
                // A message longer than 25 characters keeps only its first 24, so 30 characters
                // log characters 0 to 23; a message of exactly 25 is logged whole.
                if (message.length() > 25) {
                    message = message.substring(0, 24);
                }
                if (this.splash.hasSplashResponse) {
                    WallpaperApplication.logFlurryEvent("FirebaseData", "FirebaseFailMsg", message);
                }
            }
        } catch (Exception unused) {
        }
        if (this.splash.hasSplashResponse) {
            WallpaperApplication.logFlurryEvent("FirebaseData", "FirebaseConfig", "onFailure");
        }
        Log.i("Splash Screen", "Splash Screen :: FirebaseRemoteConfig onFailure");
        // This is reached even if reading or logging the message threw, since that catch swallows
        // the exception.
        this.splash.callCheckUserApi();
    }
}
