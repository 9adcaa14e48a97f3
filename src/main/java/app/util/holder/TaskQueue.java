/*
 * Singleton that owns a deque of pending requests and a kind-0 CallbackHandler on the main looper,
 * which removes denied PermissionRequests from that deque.
 */
package app.util.holder;

import android.os.Looper;

import java.util.ArrayDeque;

public final class TaskQueue {
    public static final TaskQueue instance = new TaskQueue();
    public final CallbackHandler handler;
    public final ArrayDeque pending;

    public TaskQueue() {
        this.pending = new ArrayDeque();
        this.handler = new CallbackHandler(this, Looper.getMainLooper(), 0);
    }
}
