/*
 * Runs background work on two executors. The cached pool takes independent tasks in parallel, and
 * the one-thread pool runs tasks one at a time in submission order. shutdownSingleThread stops the
 * serial pool, and the next executeSingle call replaces it under a lock.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantLock;

import com.facebook.share.internal.d_2;

public abstract class ThreadPoolUtil {
    public static final ExecutorService cachedPool = Executors.newCachedThreadPool();
    public static ExecutorService singlePool = Executors.newFixedThreadPool(1);

    private static final ReentrantLock SINGLE_LOCK = new ReentrantLock();

    public static final void executeAsync(Runnable task) {
        cachedPool.execute(task);
    }

    public static void shutdownSingleThread() {
        singlePool.shutdownNow();
    }

    /**
     * A fixed pool queues without bound, so rejection means it was shut down. The lock lets
     * concurrent callers create only one replacement. A second failure is logged and the task is
     * dropped.
     */
    public static final void executeSingle(Runnable task) {
        try {
            singlePool.execute(task);
        } catch (RejectedExecutionException e) {
            // The single pool was shut down: replace it and run the task on the new one.
            try {
                SINGLE_LOCK.lock();
                try {
                    if (singlePool.isShutdown()) {
                        singlePool = Executors.newFixedThreadPool(1);
                    }
                    singlePool.execute(task);
                } finally {
                    SINGLE_LOCK.unlock();
                }
            } catch (Exception ex) {
                d_2.l("ThreadPoolUtil", "singleExecute: ", ex);
            }
        }
    }
}
