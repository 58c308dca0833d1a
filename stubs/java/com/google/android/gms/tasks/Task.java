// Stand-in for Google Play services Task (com.google.android.gms.tasks.Task): a result that completes
// once; listeners run on the main thread after completion.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity given to addOnCompleteListener is ignored here, whereas Play services removes
 * activity-scoped listeners when that activity stops.
 */
public class Task<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception error;

    synchronized void finish(T value, Exception failure) {
        result = value;
        error = failure;
        done = true;
        for (Runnable r : waiting) {
            new Handler(Looper.getMainLooper()).post(r);
        }
        waiting.clear();
    }

    private synchronized void whenDone(Runnable r) {
        if (done) {
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            waiting.add(r);
        }
    }

    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    public synchronized T getResult() {
        if (error != null) {
            throw new RuntimeException(error);
        }
        return result;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        whenDone(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        whenDone(() -> {
            if (error != null) {
                listener.onFailure(error);
            }
        });
        return this;
    }
}
