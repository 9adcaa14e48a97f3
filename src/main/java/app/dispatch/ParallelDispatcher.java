package app.dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher;
import kotlinx.coroutines.scheduling.TasksKt;

public final class ParallelDispatcher extends CoroutineDispatcher {
    /**
     * Shared instance with no scheduler of its own. All work goes to DefaultScheduler's
     * scheduler, tagged with the blocking task context.
     */
    public static final ParallelDispatcher instance = new ParallelDispatcher();

    @Override
    public final void dispatch(CoroutineContext coroutineScopeContext, Runnable runnable) {
        SchedulerCoroutineDispatcher scopedDispatcher = DefaultScheduler.INSTANCE;
        scopedDispatcher.dispatchWithContext$kotlinx_coroutines_core(runnable, TasksKt.BlockingContext, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineScopeContext, Runnable runnable) {
        SchedulerCoroutineDispatcher scopedDispatcher = DefaultScheduler.INSTANCE;
        scopedDispatcher.dispatchWithContext$kotlinx_coroutines_core(runnable, TasksKt.BlockingContext, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int i) {
        LimitedDispatcherKt.checkParallelism(i);
        // A limit at or above the scheduler's MAX_POOL_SIZE returns this same dispatcher. Smaller
        // limits use the superclass's limited view.
        return i >= TasksKt.MAX_POOL_SIZE ? this : super.limitedParallelism(i);
    }
}
