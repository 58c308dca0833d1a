/*
 * Handles a failed in-app review flow by printing the exception's stack trace; nothing is written
 * to preferences here.
 */
package app.wallpaper.ads;

import com.google.android.play.core.tasks.OnFailureListener;
import com.live.next.level.AiWally.UI.ActivityHome;

public class RatingFailureListener implements OnFailureListener {
    public RatingFailureListener(ActivityHome activityHome) {
    }

    @Override
    public void onFailure(Exception exc) {
        exc.printStackTrace();
    }
}
