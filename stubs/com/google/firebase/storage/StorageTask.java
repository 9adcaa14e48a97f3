/*
 * Stand-in for Firebase Storage's StorageTask (not served): runs one transfer on a background
 * thread and calls the progress, success and failure listeners on the main thread, including
 * listeners added after the transfer ended.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike the library's StorageTask, this is not a Task: it has no cancel, pause, continuation or
 * complete listener, only the three listener kinds.
 */
public abstract class StorageTask<ResultT> {
    private static final ExecutorService TRANSFERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<OnProgressListener<? super ResultT>> progressListeners = new ArrayList<>();
    private final List<OnSuccessListener<? super ResultT>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean done;
    private ResultT result;
    private Exception error;

    /** Starts the transfer; it returns the final snapshot. */
    void start(Callable<ResultT> transfer) {
        TRANSFERS.execute(() -> {
            ResultT snapshot = null;
            Exception failure = null;
            try {
                snapshot = transfer.call();
            } catch (Exception e) {
                failure = e;
            }
            ResultT finalSnapshot = snapshot;
            Exception finalFailure = failure;
            MAIN.post(() -> finish(finalSnapshot, finalFailure));
        });
    }

    private void finish(ResultT snapshot, Exception failure) {
        List<OnProgressListener<? super ResultT>> progress;
        List<OnSuccessListener<? super ResultT>> success;
        List<OnFailureListener> failures;
        synchronized (this) {
            done = true;
            result = snapshot;
            error = failure;
            progress = new ArrayList<>(progressListeners);
            success = new ArrayList<>(successListeners);
            failures = new ArrayList<>(failureListeners);
        }
        if (failure == null) {
            // The library reports progress many times during a transfer; here each progress
            // listener hears once, after success, with the final snapshot, and never on failure.
            for (OnProgressListener<? super ResultT> listener : progress) {
                listener.onProgress(snapshot);
            }
            for (OnSuccessListener<? super ResultT> listener : success) {
                listener.onSuccess(snapshot);
            }
        } else {
            for (OnFailureListener listener : failures) {
                listener.onFailure(failure);
            }
        }
    }

    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        synchronized (this) {
            if (!done) {
                progressListeners.add(listener);
                return this;
            }
        }
        if (error == null) {
            MAIN.post(() -> listener.onProgress(result));
        }
        return this;
    }

    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        synchronized (this) {
            if (!done) {
                successListeners.add(listener);
                return this;
            }
        }
        if (error == null) {
            MAIN.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        synchronized (this) {
            if (!done) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (error != null) {
            MAIN.post(() -> listener.onFailure(error));
        }
        return this;
    }
}
