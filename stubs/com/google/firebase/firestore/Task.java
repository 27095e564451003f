// Stand-in for the cloud store's task: the operation runs at once against the in-memory store, and each
// complete, success or failure listener is called later on the main thread, as from the real service.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class Task<T> {
    private T result;
    private Exception exception;

    static <T> Task<T> run(Callable<T> operation) {
        Task<T> task = new Task<>();
        try {
            task.result = operation.call();
        } catch (Exception e) {
            task.exception = e;
        }
        return task;
    }

    private Task<T> later(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
        return this;
    }

    public boolean o() {
        return exception == null;
    }

    public T l() {
        // A failed task throws IllegalStateException here, where the real Task's getResult throws
        // RuntimeExecutionException wrapping the cause.
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Task<T> b(OnCompleteListener<T> listener) {
        return later(() -> listener.onComplete(this));
    }

    public Task<T> f(OnSuccessListener<T> listener) {
        return exception == null ? later(() -> listener.onSuccess(result)) : this;
    }

    public Task<T> d(OnFailureListener listener) {
        return exception != null ? later(() -> listener.onFailure(exception)) : this;
    }

    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }
}
