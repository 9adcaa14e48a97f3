/*
 * Holds process-wide state as static fields only: one shared lock object, a thread-safe foreground
 * counter, and volatile fields for the session and pending task.
 */
package lifecycle;

import com.facebook.appevents.internal.SessionInfo;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

/** Foreground session state used by the session-end task (BackgroundTask kind 8). */
public final class IndexingState {
    public static final String tag = "IndexingState";
    public static final Object lock = new Object();
    public static final AtomicInteger foregroundCount = new AtomicInteger(0);
    public static volatile SessionInfo currentSession;
    /**
     * Volatile, so a task scheduled on one thread is seen when another thread reads it.
     */
    public static volatile ScheduledFuture<?> pendingTask;
    public static String appId;
}
