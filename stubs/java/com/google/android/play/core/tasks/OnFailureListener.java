// Stand-in for Play Core's OnFailureListener (com.google.android.play.core.tasks.OnFailureListener): told when a task fails.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
