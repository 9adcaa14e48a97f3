/*
 * Fans task lifecycle callbacks out to every registered TaskListener. The single INSTANCE is
 * itself a TaskListener, and each of its four callbacks passes the same arguments to each listener
 * in LISTENERS, in registration order. addListener and all four callbacks share LOCK, so another
 * thread cannot change the list while a broadcast walks it.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import callbacks.TaskListener;

public final class TaskListenerBroadcaster implements TaskListener {
    public static final TaskListenerBroadcaster INSTANCE = new TaskListenerBroadcaster();
    public static final ReentrantLock LOCK = new ReentrantLock();
    /**
     * Raw list kept in registration order; every access to it in this class happens while LOCK is
     * held.
     */
    public static final ArrayList LISTENERS = new ArrayList();

    public static void addListener(TaskListener listener) {
        com.bumptech.glide.c_2.n(listener, "listener");
        LOCK.lock();

        // The contains check uses equals, so adding the same listener twice does not make it
        // receive each event twice.
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }

        LOCK.unlock();
    }

    @Override
    public final void onStart(String taskId) {
        // The lock is held for the whole loop and released in finally even if a listener throws; a
        // throwing listener stops delivery to the listeners registered after it.
        LOCK.lock();
        try {
        Iterator iterator = LISTENERS.iterator();

        while (iterator.hasNext()) {
            TaskListener it = (TaskListener) iterator.next();
            it.onStart(taskId);
        }

        } finally {
            LOCK.unlock();
        }
    }

    @Override
    public final void onUpdate(String update) {
        LOCK.lock();
        try {
        Iterator iterator = LISTENERS.iterator();

        while (iterator.hasNext()) {
            TaskListener it = (TaskListener) iterator.next();
            it.onUpdate(update);
        }

        } finally {
            LOCK.unlock();
        }
    }

    @Override
    public final void onFailure(String taskId, Exception exception) {
        com.bumptech.glide.c_2.n(taskId, "taskId");
        LOCK.lock();
        try {
        Iterator iterator = LISTENERS.iterator();

        while (iterator.hasNext()) {
            TaskListener it = (TaskListener) iterator.next();
            it.onFailure(taskId, exception);
        }

        } finally {
            LOCK.unlock();
        }
    }

    @Override
    public final void onComplete(Boolean result, String naviUrl) {
        com.bumptech.glide.c_2.n(result, "result");
        LOCK.lock();
        try {
        Iterator iterator = LISTENERS.iterator();

        while (iterator.hasNext()) {
            TaskListener it = (TaskListener) iterator.next();
            it.onComplete(result, naviUrl);
        }

        } finally {
            LOCK.unlock();
        }
    }
}
