package app.wallpaper.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's config store: String values kept in one SharedPreferences file. getInstance, from, of
 * and get are the same call; preferences and prefs are the same SharedPreferences; put and
 * saveString are the same write.
 */
public class AdConfigStore {
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;

    public AdConfigStore(Context context) {
        preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        prefs = preferences;
    }

    public static AdConfigStore getInstance(Context context) {
        return new AdConfigStore(context);
    }

    public static AdConfigStore from(Context context) {
        return getInstance(context);
    }

    public static AdConfigStore of(Context context) {
        return getInstance(context);
    }

    public static AdConfigStore get(Context context) {
        return getInstance(context);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void saveString(String key, String value) {
        put(key, value);
    }
}
