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
            // Falls back to the JSON cached under "wallpaper"; with nothing cached, an error toast
            // shows and the screen closes.
            String string = AdConfigStore.of(this.activity).preferences.getString("wallpaper", null);
            if (!AdUtils.isBlank(string)) {
                // Finishing is checked again before the parse thread starts.
                if (!this.activity.isFinishing()) {
                    new Thread(new WallpaperListParser(this.activity, string)).start();
                }
                return;
            }
            Toast.makeText(this.activity, "Error in server. Please try again later.", 0).show();
            this.activity.finish();
        }
    }

    @Override
    public void onResponse(String str) {
        Log.i("API", "API Calling ::::: End");
        if (!this.activity.isFinishing()) {
            // Parsing runs on a new thread; WallpaperListParser posts its own UI updates.
            new Thread(new WallpaperListParser(this.activity, str)).start();
        }
    }
}
