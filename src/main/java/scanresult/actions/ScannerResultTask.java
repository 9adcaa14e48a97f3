/*
 * Carries out one of four follow-up steps on the scan result activity, chosen by kind. kind 0
 * scrolls the layout manager to currentPosition, kind 1 finishes the activity, and kind 2 re-reads
 * the activity's current intent. Any other kind saves the activity's ScannerInfo and moves on to
 * the detail screen. ScannerClickListener schedules kind 3 on the cached pool after it has set the
 * info's name and type.
 */
package scanresult.actions;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.camera.result.ScannerResultActivity;

import org.greenrobot.eventbus.EventBus;

import app.AppContextHolder;

import app.scanner.state.ScannerInfoSupplier;

import app.room.SharedInstances;

public final class ScannerResultTask implements Runnable {

    // Selects which action run() performs.
    public final int kind;
    public final ScannerResultActivity activity;

    public ScannerResultTask(ScannerResultActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        final ScannerResultActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.layoutManager.scrollToPosition(activity.currentPosition);
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                int defaultValue = ScannerResultActivity.DEFAULT_VALUE;
                activity.handleIntent(activity.getIntent());
                return;
            default:
                // Creation time is stamped in epoch milliseconds at save time, replacing any
                // earlier value.
                activity.scannerInfo.createTime = System.currentTimeMillis();
                ScannerInfo scannerInfo = activity.scannerInfo;
                // As in the delete path, sync status 4 becomes 2 before the record is stored;
                // other values are kept.
                if (scannerInfo.fileSyncStatus == 4) {
                    scannerInfo.fileSyncStatus = 2;
                }
                SharedInstances.INSTANCE.save(scannerInfo);
                EventBus.getDefault().post(new ScannerInfoSupplier(activity.scannerInfo));
                // The detail screen is opened with the saved info and 3, and finish runs last,
                // after that request is made.
                AppContextHolder.openDetail(activity, activity.scannerInfo, 3);
                activity.finish();
                return;
        }
    }
}
