/*
 * Wraps a Runnable as a scheduler Task stamped with its submission time and task context. run
 * executes the wrapped block, and toString reports all three values.
 */
package app.dispatch;

import kotlinx.coroutines.scheduling.TaskContext;
import app.coroutines.DeviceUtils;

public final class DispatchedTask extends Task {
    public final Runnable block;

    public DispatchedTask(Runnable runnable, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.block.run();
        } finally {
            // This sits in finally, so it runs whether the block returns or throws.
            this.taskContext.getClass();
        }
    }

    @Override
    public final String toString() {
        Runnable runnable = this.block;
        // Gives output such as Task[Foo@1a2b, 1200, ctx], with the block's class name and identity
        // hash.
        return "Task[" + runnable.getClass().getSimpleName() + '@' + DeviceUtils.identityHashHex(runnable) + ", " + this.submissionTime + ", " + this.taskContext + ']';
    }
}
