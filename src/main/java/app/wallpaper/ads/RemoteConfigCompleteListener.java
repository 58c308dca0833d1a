package app.wallpaper.ads;

import android.util.Log;

import app.wallpaper.data.AdConfigStore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.live.next.level.AiWally.UI.ActivitySplash;
import com.live.next.level.AiWally.WallpaperApplication;

import java.util.Map;

public class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig configClient;
    public final ActivitySplash splash;

    public RemoteConfigCompleteListener(ActivitySplash activitySplash, FirebaseRemoteConfig remoteConfig) {
        this.splash = activitySplash;
        this.configClient = remoteConfig;
    }

    /**
     * Runs on both success and failure; values are read from getAll() whatever the task result.
     */
    @Override
    public void onComplete(Task<Boolean> task) {
        if (this.splash.hasSplashResponse) {
            WallpaperApplication.logFlurryEvent("FirebaseData", "FirebaseConfig", "Completed");
        }
        Log.i("Splash Screen", "Firebase ::: FirebaseRemoteConfig onComplete");
        if (task.isSuccessful()) {
            Log.d("RemoteConfig", "Firebase ::: updated: " + task.getResult().booleanValue());
        }
        try {
            Map<String, FirebaseRemoteConfigValue> values = FirebaseRemoteConfig.getInstance().getAll();
            if (values.size() > 0) {
                if (this.splash.hasSplashResponse) {
                    // Logs the count, for example DataReceived_12 for twelve keys.
                    WallpaperApplication.logFlurryEvent("FirebaseData", "FirebaseConfig", "DataReceived_" + values.size());
                }
                AdConfigStore store = AdConfigStore.of(this.splash);
                // Each value's string is stored under its key in AdConfigStore, replacing any
                // earlier stored value. A null value throws here, and the catch logs
                // ExceptOnComplete.
                for (String key : values.keySet()) {
                    values.get(key).asString();
                    if (values.get(key) != null) {
                        store.put(key, values.get(key).asString());
                    }
                }
            } else if (this.splash.hasSplashResponse) {
                WallpaperApplication.logFlurryEvent("FirebaseData", "FirebaseConfig", "DataNotReceived");
            }
        } catch (Exception e) {
            if (this.splash.hasSplashResponse) {
                WallpaperApplication.logFlurryEvent("FirebaseData", "FirebaseConfig", "ExceptOnComplete");
            }
            e.printStackTrace();
        }
        // Whatever happened above, the config is reset, then the user check follows.
        this.configClient.reset();
        this.splash.callCheckUserApi();
    }
}
