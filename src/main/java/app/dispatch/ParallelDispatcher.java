package app.dispatch;

import app.coroutines.CoroutineDispatcher;
import app.coroutines2.CoroutineScopeContext;

public final class ParallelDispatcher extends CoroutineDispatcher {
    /**
     * Shared instance with no scheduler of its own. All work goes to DispatcherHolder.dispatcher's
     * scheduler, tagged with parallelHolder instead of holder.
     */
    public static final ParallelDispatcher instance = new ParallelDispatcher();

    @Override
    public final void dispatch(CoroutineScopeContext coroutineScopeContext, Runnable runnable) {
        ScopedDispatcher scopedDispatcher = DispatcherHolder.dispatcher;
        scopedDispatcher.scheduler.submit(runnable, DispatcherDefaults.parallelHolder, false);
    }

    @Override
    public final void dispatchYield(CoroutineScopeContext coroutineScopeContext, Runnable runnable) {
        ScopedDispatcher scopedDispatcher = DispatcherHolder.dispatcher;
        scopedDispatcher.scheduler.submit(runnable, DispatcherDefaults.parallelHolder, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int i) {
        com.bumptech.glide.e.s(i);
        // A limit at or above DispatcherDefaults.parallelism returns this same dispatcher. Smaller
        // limits use the superclass's limited view.
        return i >= DispatcherDefaults.parallelism ? this : super.limitedParallelism(i);
    }
}
