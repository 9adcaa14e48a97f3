/*
 * Runnable that ScannerTask posts to the main thread to deliver one event to each
 * DriveFileListener in the set held by NullHandlerHolder.EMPTY. The holder's first element is a
 * ReentrantLock guarding its second element, the listener Set. run takes the lock, iterates the
 * set and releases the lock in finally, so a listener that throws cannot leave it locked.
 * ScannerTask.removeFromCache posts mode 0 to report a cancellation.
 */
package app.drive;

import callbacks.DriveFileListener;
import com.renrafen.selvator.bean.ScannerInfo;

import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import app.listeners.NullHandlerHolder;
import app.listeners.TypedHolder;

/**
 * The type Listener notify runnable.
 */
public final class ListenerNotifyRunnable implements Runnable {

    public final ScannerTask task;
    public final int mode;

    /**
     * Instantiates a new Listener notify runnable.
     *
     * @param task the task
     * @param mode 0 calls onCanceled, any other value calls onUploading
     */
    public ListenerNotifyRunnable(ScannerTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            // Throws NullPointerException for a null task before the lock is taken.
            task.getClass();
            TypedHolder holder = NullHandlerHolder.EMPTY;
            ((ReentrantLock) holder.first).lock();
            try {
                ScannerInfo scannerInfo = task.info;
                // A task without info notifies nobody, though the lock is still taken and
                // released.
                if (scannerInfo != null) {
                    for (DriveFileListener l : (Set<DriveFileListener>) holder.second) {
                        l.onCanceled(scannerInfo);
                    }
                }
            } finally {
                ((ReentrantLock) holder.first).unlock();
            }
        } else {
            task.getClass();
            TypedHolder holder = NullHandlerHolder.EMPTY;
            ((ReentrantLock) holder.first).lock();
            try {
                ScannerInfo scannerInfo = task.info;
                if (scannerInfo != null) {
                    for (DriveFileListener l : (Set<DriveFileListener>) holder.second) {
                        l.onUploading(scannerInfo);
                    }
                }
            } finally {
                ((ReentrantLock) holder.first).unlock();
            }
        }
    }
}
