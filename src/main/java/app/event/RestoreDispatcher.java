package app.event;

import com.renrafen.selvator.bean.ScannerInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import app.tasks.RestoreListener;

/**
 * Sends the restore progress to every registered RestoreListener, in registration order, while
 * holding lock.
 */
public final class RestoreDispatcher {
    public final ReentrantLock lock = new ReentrantLock();
    /** A listener may remove itself while being told (RestoreService.onComplete). */
    public final List<RestoreListener> listeners = new CopyOnWriteArrayList<>();

    /** owner is not used; the shared instance is made with null. */
    public RestoreDispatcher(Object owner) {
    }

    public final void addListener(RestoreListener listener) {
        lock.lock();
        try {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        } finally {
            lock.unlock();
        }
    }

    public final void removeListener(RestoreListener listener) {
        lock.lock();
        try {
            listeners.remove(listener);
        } finally {
            lock.unlock();
        }
    }

    public final void reportStart() {
        lock.lock();
        try {
            for (RestoreListener listener : listeners) {
                listener.onStart();
            }
        } finally {
            lock.unlock();
        }
    }

    /** done of total documents are restored; info is the one just finished. */
    public final void notifyProgress(int total, int done, ScannerInfo info) {
        lock.lock();
        try {
            for (RestoreListener listener : listeners) {
                listener.onProgress(done, total, info);
            }
        } finally {
            lock.unlock();
        }
    }

    public final void reportProgress(int total, int done, ScannerInfo info) {
        notifyProgress(total, done, info);
    }

    public final void reportError(Exception e) {
        lock.lock();
        try {
            for (RestoreListener listener : listeners) {
                listener.onError(e);
            }
        } finally {
            lock.unlock();
        }
    }

    public final void reportSuccess() {
        lock.lock();
        try {
            for (RestoreListener listener : listeners) {
                listener.onComplete();
            }
        } finally {
            lock.unlock();
        }
    }
}
