/*
 * A shared, stateless completion listener for the review flow task. onComplete only reads
 * ActivityHome.instance into a local variable and does nothing with it.
 */
package app.wallpaper.ads;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.live.next.level.AiWally.UI.ActivityHome;

public final class ReviewNoOpListener implements OnCompleteListener<Void> {
    public static final ReviewNoOpListener INSTANCE = new ReviewNoOpListener();

    @Override
    public final void onComplete(Task<Void> task) {
        ActivityHome activityHome = ActivityHome.instance;
    }
}
