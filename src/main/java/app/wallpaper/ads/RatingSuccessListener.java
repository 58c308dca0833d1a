package app.wallpaper.ads;

import app.wallpaper.data.AdConfigStore;
import com.live.next.level.AiWally.UI.ActivityHome;

public class RatingSuccessListener implements f.d.b.d.a.g.c_2<Void> {
    public final AdConfigStore prefs;

    public RatingSuccessListener(ActivityHome activityHome, AdConfigStore adConfigStore) {
        this.prefs = adConfigStore;
    }

    @Override
    public void onSuccess(Void voidR) {
        // Stored as the string "1" when the review flow succeeds.
        this.prefs.put("already_rated", "1");
    }
}
