package app.drive;

import androidx.browser.trusted.d_2;

import app.AppContextHolder;
import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.lib.thread.ThreadDispatcher;
import com.bumptech.glide.c_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import gdrive.BackupController;
import app.listeners.TaskListenerBroadcaster;

/**
 * The type Scanner task.
 */
public final class ScannerTask {

    public final int mode;
    @Nullable
    public final ScannerInfo info;

    /**
     * Instantiates a new Scanner task.
     *
     * @param scannerInfo the scanner info
     */
    public ScannerTask(@NotNull ScannerInfo scannerInfo) {
        // This constructor always uses mode 2, so its reports always take the main-thread listener
        // path.
        this.mode = 2;
        c_2.n(scannerInfo, "scannerInfo");
        this.info = scannerInfo;
    }

    /**
     * Instantiates a new Scanner task.
     *
     * @param mode the mode
     * @param info the scanner info
     */
    public ScannerTask(int mode, @Nullable ScannerInfo info) {
        this.mode = mode;
        this.info = info;
    }

    /**
     * Reports a cancelled task. Mode 0 removes the task from the backup controller and tells the
     * broadcaster, other modes notify the registered listeners on the main thread.
     */
    public final void removeFromCache() {
        // Mode 0 acts only when info is set. A null info makes the report do nothing.
        if (mode == 0) {
            ScannerInfo scannerInfo = this.info;
            if (scannerInfo != null) {
                CamApplication application = CamApplication.instance;
                BackupController.getInstance(AppContextHolder.getContext()).remove(String.valueOf(scannerInfo.scannerId));
                TaskListenerBroadcaster.INSTANCE.onUpdate(String.valueOf(scannerInfo.scannerId));
            }
        } else {
            // Listeners run on the main thread; ListenerNotifyRunnable mode 0 calls onCanceled on
            // each.
            ThreadDispatcher.postMain(new ListenerNotifyRunnable(this, 0));
        }
    }

    /**
     * Report failure.
     *
     * @param e the e
     */
    public final void reportFailure(@NotNull Exception e) {
        if (mode == 0) {
            c_2.n(e, "e");
            if (info != null) {
                // The status update runs on a work thread, which then posts the failure to
                // listeners on the main thread. Without info, nothing is reported.
                ThreadDispatcher.postWork(new TaskFailureRunnable(this, e, 0));
            }
        } else {
            ThreadDispatcher.postMain(new d_2(12, this, e));
        }
    }
}
