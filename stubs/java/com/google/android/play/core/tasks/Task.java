// Stand-in for Play Core's Task (com.google.android.play.core.tasks.Task): a result that completes once;
// each listener runs on its executor once the task is complete. Used on the main thread.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Unlike Play Core, which throws from getResult() while the task is pending or after it failed,
 * this stub returns the stored value, which is null in those cases.
 */
public class Task<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception error;

    void finish(T value, Exception failure) {
        result = value;
        error = failure;
        done = true;
        runWaiting();
    }

    private void runWaiting() {
        if (!done) {
            return;
        }
        List<Runnable> ready = new ArrayList<>(waiting);
        waiting.clear();
        for (Runnable r : ready) {
            r.run();
        }
    }

    private Task<T> whenDone(Executor executor, Runnable listener) {
        waiting.add(() -> executor.execute(listener));
        runWaiting();
        return this;
    }

    public boolean isSuccessful() {
        return done && error == null;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        return whenDone(executor, () -> listener.onComplete(this));
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        return whenDone(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return whenDone(executor, () -> {
            if (!isSuccessful()) {
                listener.onFailure(error);
            }
        });
    }
}
