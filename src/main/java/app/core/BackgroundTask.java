/*
 * Base for background work declared as doInBackground and onPostExecute, which subclasses
 * implement. Each instance owns its own single-thread executor, so work submitted through execute
 * runs one item at a time in submission order. Each instance also holds a Handler bound to the
 * main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import app.edit2.TaskRunnable;
import com.facebook.share.internal.d_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundTask {
    public static final ExecutorService EXECUTOR;

    static {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        EXECUTOR = executorService;
    }

    public ExecutorService executor;
    public final Handler mainHandler;

    public BackgroundTask() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        this.executor = executorService;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public abstract Object doInBackground();

    public abstract void onPostExecute(Object result);

    public final boolean isStopped() {
        return this.executor.isShutdown() || this.executor.isTerminated();
    }

    public final void execute(final Object... params) {
        try {
            // Once the executor is shut down, execute silently does nothing. Submission errors,
            // such as a rejected task, are caught and passed to d_2.l rather than thrown.
            if (isStopped()) {
                return;
            }
            this.executor.execute(new TaskRunnable(17, this, params));
        } catch (Exception e) {
            d_2.l(this, "run: ", e);
        }
    }

}
