/*
 * Produces threads for the dispatch pool. Each thread is named "Dispatcher" and marked daemon, so
 * idle pool threads never keep the JVM from exiting.
 */
package app.dispatch2;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String threadName;

    public DaemonThreadFactory() {
        this.threadName = "Dispatcher";
        this.daemon = true;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, threadName);
        thread.setDaemon(daemon);
        return thread;
    }
}
