/*
 * Gives the splash screen its startup data: onResponse hands the server response to
 * ActivitySplash.handleSplashResponse, and onLoaded falls back to the copy cached under
 * splash_response. With no usable cache, the splash shows an error toast and finishes. Unlike
 * HomeDataCallback, handling stays on the calling thread and isFinishing is not checked.
 */
package app.wallpaper.ads;

import android.util.Log;
import android.widget.Toast;

import app.util.AdUtils;
import app.wallpaper.data.AdConfigStore;
import app.wallpaper.data.DataCallback;
import com.live.next.level.AiWally.UI.ActivitySplash;

public class SplashDataCallback implements DataCallback {
    public final ActivitySplash splash;

    public SplashDataCallback(ActivitySplash activitySplash) {
        this.splash = activitySplash;
    }

    @Override
    public void onLoaded() {
        String cachedResponse = AdConfigStore.of(this.splash).preferences.getString("splash_response", null);
        if (!AdUtils.isBlank(cachedResponse)) {
            ActivitySplash.handleSplashResponse(this.splash, cachedResponse);
            return;
        }
        Toast.makeText(this.splash, "Error in server. Please try again later.", Toast.LENGTH_SHORT).show();
        this.splash.finish();
    }

    @Override
    public void onResponse(String response) {
        Log.i("API", "API Calling ::::: End");
        ActivitySplash.handleSplashResponse(this.splash, response);
    }
}
