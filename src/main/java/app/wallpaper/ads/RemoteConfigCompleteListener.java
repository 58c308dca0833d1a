package app.wallpaper.ads;

import android.util.Log;

import app.wallpaper.data.AdConfigStore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.live.next.level.AiWally.UI.ActivitySplash;
import com.live.next.level.AiWally.WallpaperApplication;

import java.util.HashMap;
import java.util.Set;

public class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final f.d.d.w.k_2 configClient;
    public final ActivitySplash splash;

    public RemoteConfigCompleteListener(ActivitySplash activitySplash, f.d.d.w.k_2 remoteConfig) {
        this.splash = activitySplash;
        this.configClient = remoteConfig;
    }

    /**
     * Runs on both success and failure; values are read from c().b() whatever the task result.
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
            // A map that is not a HashMap makes the cast throw, and the catch logs
            // ExceptOnComplete.
            HashMap hashMap = (HashMap) f.d.d.w.k_2.c().b();
            if (hashMap.size() > 0) {
                if (this.splash.hasSplashResponse) {
                    // Logs the count, for example DataReceived_12 for twelve keys.
                    WallpaperApplication.logFlurryEvent("FirebaseData", "FirebaseConfig", "DataReceived_" + hashMap.size());
                }
                AdConfigStore store = AdConfigStore.of(this.splash);
                // Each non-null value's a() is stored under its key in AdConfigStore, replacing
                // any earlier stored value.
                for (String str : (Set<String>) hashMap.keySet()) {
                    ((f.d.d.w.q) hashMap.get(str)).a();
                    if (hashMap.get(str) != null) {
                        store.put(str, ((f.d.d.w.q) hashMap.get(str)).a());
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
        // Whatever happened above, a c_2 task is submitted on b_3, then the user check follows.
        f.d.d.w.k_2 remoteConfig = this.configClient;
        Tasks.call(remoteConfig.b_3, new f.d.d.w.c_2(remoteConfig));
        this.splash.callCheckUserApi();
    }
}
