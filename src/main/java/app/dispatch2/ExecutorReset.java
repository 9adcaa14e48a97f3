package app.dispatch2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Clears pending work on request. Mode 0 only drops queued tasks; any other mode can also stop the
 * pool.
 */
public final class ExecutorReset extends TaskExecutor {
    public final int mode;

    public ExecutorReset(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void clear() {
        LinkedBlockingQueue queue = this.queue;
        ReentrantLock lock = this.lock;
        // Mode 0 only drops queued tasks; other modes also interrupt running ones.
        switch (this.mode) {
            case 0:
                lock.lock();
                queue.clear();
                lock.unlock();
                return;
            default:
                lock.lock();
                // Clearing first leaves shutdownNow nothing to drain. The pool is stopped only
                // while at least one task is active, and dropped so getExecutor makes a new one.
                queue.clear();
                ThreadPoolExecutor executor = getExecutor();
                if (executor != null && executor.getActiveCount() > 0) {
                    executor.shutdownNow();
                    this.executor = null;
                }
                lock.unlock();
                return;
        }
    }
}
