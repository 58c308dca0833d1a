/*
 * Marks the app as rated after the review flow succeeds by storing 1 under already_rated in
 * AdConfigStore; the activity passed in is not kept.
 */
package app.wallpaper.ads;

import app.wallpaper.data.AdConfigStore;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.live.next.level.AiWally.UI.ActivityHome;

public class RatingSuccessListener implements OnSuccessListener<Void> {
    public final AdConfigStore prefs;

    public RatingSuccessListener(ActivityHome activityHome, AdConfigStore adConfigStore) {
        this.prefs = adConfigStore;
    }

    @Override
    public void onSuccess(Void result) {
        this.prefs.put("already_rated", "1");
    }
}
