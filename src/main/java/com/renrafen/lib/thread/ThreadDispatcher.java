package com.renrafen.lib.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a shared background pool.
 */
public final class ThreadDispatcher {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORK = Executors.newCachedThreadPool();

    private ThreadDispatcher() {
    }

    public static void postMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postWork(Runnable runnable) {
        WORK.execute(runnable);
    }
}
