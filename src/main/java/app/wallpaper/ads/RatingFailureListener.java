package app.wallpaper.ads;

import com.live.next.level.AiWally.UI.ActivityHome;

public class RatingFailureListener implements f.d.b.d.a.g.b {
    public RatingFailureListener(ActivityHome activityHome) {
    }

    /**
     * Review flow failure is only printed; nothing is stored.
     */
    @Override
    public void onFailure(Exception exc) {
        exc.printStackTrace();
    }
}
