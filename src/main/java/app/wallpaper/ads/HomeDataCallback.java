/*
 * Gives ActivityHome its wallpaper JSON by one of two paths: onResponse parses a fresh server
 * response, and onLoaded falls back to the copy cached under the wallpaper key. Parsing runs on a
 * new background thread through WallpaperListParser. With no usable cache, the activity shows an
 * error toast and finishes.
 */
package app.wallpaper.ads;

import android.util.Log;
import android.widget.Toast;

import app.util.AdUtils;
import app.wallpaper.data.AdConfigStore;
import app.wallpaper.data.DataCallback;
import com.live.next.level.AiWally.UI.ActivityHome;

public class HomeDataCallback implements DataCallback {
    public final ActivityHome activity;

    public HomeDataCallback(ActivityHome activityHome) {
        this.activity = activityHome;
    }

    @Override
    public void onLoaded() {
        if (!this.activity.isFinishing()) {
            String cachedJson = AdConfigStore.of(this.activity).preferences.getString("wallpaper", null);
            // The cache is parsed only when AdUtils.isBlank reports it as not blank; otherwise the
            // error toast and finish below run.
            if (!AdUtils.isBlank(cachedJson)) {
                if (!this.activity.isFinishing()) {
                    new Thread(new WallpaperListParser(this.activity, cachedJson)).start();
                }
                return;
            }
            Toast.makeText(this.activity, "Error in server. Please try again later.", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }

    @Override
    public void onResponse(String response) {
        Log.i("API", "API Calling ::::: End");
        if (!this.activity.isFinishing()) {
            // No cache check here: the response is parsed as it is, and the parser caches it only
            // after it parses.
            new Thread(new WallpaperListParser(this.activity, response)).start();
        }
    }
}
