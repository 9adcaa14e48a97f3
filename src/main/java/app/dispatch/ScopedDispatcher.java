package app.dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

/**
 * Every task goes to this dispatcher's own scheduler with the non-blocking task context. The last
 * argument to submit is the only difference between the two methods: false for dispatch, true for
 * dispatchYield.
 */
public abstract class ScopedDispatcher extends ExecutorCoroutineDispatcher {
    public final CoroutineScheduler scheduler;

    public ScopedDispatcher(int i, int i2, long j, String str) {
        this.scheduler = new CoroutineScheduler(i, i2, j, str);
    }

    @Override
    public final void dispatch(CoroutineContext coroutineScopeContext, Runnable runnable) {
        this.scheduler.dispatch(runnable, TasksKt.NonBlockingContext, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineScopeContext, Runnable runnable) {
        this.scheduler.dispatch(runnable, TasksKt.NonBlockingContext, true);
    }
}
