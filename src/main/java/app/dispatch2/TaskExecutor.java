/*
 * Base for dispatchers that share one lock, one task queue and a pool built on first use.
 * Subclasses define clear() to act on that shared queue and pool.
 */
package app.dispatch2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public abstract class TaskExecutor {
    public ThreadPoolExecutor executor;
    public final TimeUnit keepAliveUnit;
    public final ReentrantLock lock;
    public final LinkedBlockingQueue queue;

    public TaskExecutor() {
        this.keepAliveUnit = TimeUnit.SECONDS;
        this.lock = new ReentrantLock();
        this.queue = new LinkedBlockingQueue();
    }

    // Creates the pool lazily on first use.
    public final ThreadPoolExecutor getExecutor() {
        ReentrantLock lock = this.lock;
        lock.lock();
        if (executor == null) {
            // The pool has four core threads, six at most, and keeps idle extras for 20 seconds.
            // It is handed the shared queue, so clearing that queue drops work the pool has not
            // started yet.
            executor = new ThreadPoolExecutor(4, 6, 20L, this.keepAliveUnit, queue, new DaemonThreadFactory());
        }
        lock.unlock();
        return executor;
    }

    public abstract void clear();
}
