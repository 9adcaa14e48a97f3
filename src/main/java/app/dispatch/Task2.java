package app.dispatch;

import app.core.AppContextHolder;

/**
 * Base for queued work. It records the submission time and the context holder passed in.
 */
public abstract class Task2 implements Runnable {
    public long submissionTime;
    public AppContextHolder taskContext;

    public Task2(long j, AppContextHolder appContextHolder) {
        this.submissionTime = j;
        this.taskContext = appContextHolder;
    }
}
