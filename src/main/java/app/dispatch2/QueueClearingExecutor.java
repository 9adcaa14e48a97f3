/*
 * Drops all pending tasks under the shared lock, while running tasks carry on.
 */
package app.dispatch2;

public final class QueueClearingExecutor extends TaskExecutor {
    @Override
    public final synchronized void clear() {
        lock.lock();
        queue.clear();
        lock.unlock();
    }
}
