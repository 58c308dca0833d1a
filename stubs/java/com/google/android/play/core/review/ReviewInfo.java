// Stand-in for Play in-app review's ReviewInfo (com.google.android.play.core.review.ReviewInfo): holds the
// confirmation intent (none here).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    final PendingIntent confirmationIntent;

    ReviewInfo(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }
}
