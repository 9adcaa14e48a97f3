package events;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weakly held entry that is queued on its EventQueue once its referent is collected. */
public final class QueuedEvent extends WeakReference<Object> {
    public QueuedEvent(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
