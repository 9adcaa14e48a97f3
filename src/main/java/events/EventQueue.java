package events;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Tracks weak entries and drops each once its referent is collected (BackgroundTask kind 3). */
public final class EventQueue {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Set<QueuedEvent> entries = Collections.synchronizedSet(new HashSet<>());

    public void handle(QueuedEvent event) {
        entries.remove(event);
    }
}
