// Stand-in for Play Core's OnSuccessListener (com.google.android.play.core.tasks.OnSuccessListener): told a task's result when it succeeds.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
