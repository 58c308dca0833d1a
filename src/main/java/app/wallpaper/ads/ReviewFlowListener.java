package app.wallpaper.ads;

import app.wallpaper.data.AdConfigStore;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.live.next.level.AiWally.UI.ActivityHome;

import java.util.concurrent.Executor;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ActivityHome activity;
    public final ReviewManager manager;
    public final AdConfigStore prefs;

    public ReviewFlowListener(ActivityHome activityHome, ReviewManager reviewManager, AdConfigStore adConfigStore) {
        this.activity = activityHome;
        this.manager = reviewManager;
        this.prefs = adConfigStore;
    }

    // Launches the review flow once the review info is available and stores a successful rating.
    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        ActivityHome activityHome = this.activity;
        ReviewManager reviewManager = this.manager;
        AdConfigStore adConfigStore = this.prefs;
        // Nothing is launched unless the review info request succeeded.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flowTask = reviewManager.launchReviewFlow(activityHome, reviewInfo);
            // Listeners go on the flow task after the flow started, all on the main thread.
            ReviewNoOpListener reviewNoOpListener = ReviewNoOpListener.INSTANCE;
            Executor executor = TaskExecutors.MAIN_THREAD;
            flowTask.addOnCompleteListener(executor, reviewNoOpListener);
            // Success stores already_rated in prefs; failure is only printed.
            flowTask.addOnSuccessListener(executor, new RatingSuccessListener(activityHome, adConfigStore));
            flowTask.addOnFailureListener(executor, new RatingFailureListener(activityHome));
        }
    }
}
