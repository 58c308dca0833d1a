package app.wallpaper.ads;

import android.content.Intent;

import app.wallpaper.data.AdConfigStore;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.live.next.level.AiWally.UI.ActivityHome;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ReviewFlowListener implements f.d.b.d.a.g.a {
    public final ActivityHome activity;
    public final f.d.b.d.a.e.d_2 manager;
    public final AdConfigStore prefs;

    public ReviewFlowListener(ActivityHome activityHome, f.d.b.d.a.e.d_2 reviewManager, AdConfigStore adConfigStore) {
        this.activity = activityHome;
        this.manager = reviewManager;
        this.prefs = adConfigStore;
    }

    // Launches the review flow once the review info is available and stores a successful rating.
    @Override
    public final void a(f.d.b.d.a.g.r task) {
        ActivityHome activityHome = this.activity;
        f.d.b.d.a.e.d_2 reviewManager = this.manager;
        AdConfigStore adConfigStore = this.prefs;
        // Nothing is launched unless task.g() holds.
        if (task.g()) {
            f.d.b.d.a.e.a reviewInfo = (f.d.b.d.a.e.a) task.f();
            reviewManager.getClass();
            // The review info's c() value and a result receiver wrapping taskSource go to the Play
            // Core dialog wrapper activity.
            Intent intent = new Intent(activityHome, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.c());
            f.d.b.d.a.g.n taskSource = new f.d.b.d.a.g.n<>();
            intent.putExtra("result_receiver", new f.d.b.d.a.e.c_2(reviewManager.b, taskSource));
            activityHome.startActivity(intent);
            // Listeners go on taskSource's task after startActivity, all on the shared executor
            // e_2.a.
            f.d.b.d.a.g.r flowTask = taskSource.a;
            ReviewNoOpListener reviewNoOpListener = ReviewNoOpListener.INSTANCE;
            Objects.requireNonNull(flowTask);
            Executor executor = f.d.b.d.a.g.e_2.a;
            flowTask.b.a(new f.d.b.d.a.g.g_2<>(executor, reviewNoOpListener));
            flowTask.e();
            // Success stores already_rated in prefs; failure is only printed.
            flowTask.d(executor, new RatingSuccessListener(activityHome, adConfigStore));
            flowTask.c(executor, new RatingFailureListener(activityHome));
        }
    }
}
