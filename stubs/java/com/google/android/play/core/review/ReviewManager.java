// Stand-in for Play in-app review's ReviewManager (com.google.android.play.core.review.ReviewManager): the
// review-info request fails because there is no Play Store, unless a test set reviewAvailable; the flow
// runs in PlayCoreDialogWrapperActivity, whose result completes the flow task.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;

public class ReviewManager {
    /** Tests only: when true, a review request succeeds as if the Play Store were installed. */
    public static boolean reviewAvailable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String packageName;

    ReviewManager(Context context) {
        packageName = context.getPackageName();
    }

    public Task<ReviewInfo> requestReviewFlow() {
        Log.i("PlayCore", String.format("requestInAppReview (%s)", packageName));
        TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
        handler.post(() -> {
            if (reviewAvailable) {
                source.setResult(new ReviewInfo(null));
            } else {
                source.setException(new Exception("Review Error(-1): Play Store not available"));
            }
        });
        return source.getTask();
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", reviewInfo.confirmationIntent);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // Any result from the dialog activity completes the flow task.
        intent.putExtra("result_receiver", new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                source.setResult(null);
            }
        });
        activity.startActivity(intent);
        return source.getTask();
    }
}
