package app.dispatch;

import kotlinx.coroutines.scheduling.TaskContext;

/**
 * Base for queued work. It records the submission time and the context holder passed in.
 */
public abstract class Task2 implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public Task2(long j, TaskContext appContextHolder) {
        this.submissionTime = j;
        this.taskContext = appContextHolder;
    }
}
