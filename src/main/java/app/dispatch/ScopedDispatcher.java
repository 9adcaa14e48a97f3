package app.dispatch;

import app.coroutines.ExecutorCoroutineDispatcher;
import app.coroutines2.CoroutineScopeContext;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * Every task goes to this dispatcher's own scheduler with DispatcherDefaults.holder. The last
 * argument to submit is the only difference between the two methods: false for dispatch, true for
 * dispatchYield.
 */
public abstract class ScopedDispatcher extends ExecutorCoroutineDispatcher {
    public final ThreadPoolScheduler scheduler;

    public ScopedDispatcher(int i, int i2, long j, String str) {
        this.scheduler = new ThreadPoolScheduler(i, i2, j, str);
    }

    @Override
    public final void dispatch(CoroutineScopeContext coroutineScopeContext, Runnable runnable) {
        AtomicLongFieldUpdater atomicLongFieldUpdater = ThreadPoolScheduler.updater;
        this.scheduler.submit(runnable, DispatcherDefaults.holder, false);
    }

    @Override
    public final void dispatchYield(CoroutineScopeContext coroutineScopeContext, Runnable runnable) {
        AtomicLongFieldUpdater atomicLongFieldUpdater = ThreadPoolScheduler.updater;
        this.scheduler.submit(runnable, DispatcherDefaults.holder, true);
    }
}
