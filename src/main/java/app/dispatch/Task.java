package app.dispatch;

import kotlinx.coroutines.scheduling.TaskContext;

/**
 * Base for queued work. It records the submission time and the task context passed in.
 */
public abstract class Task implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public Task(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
