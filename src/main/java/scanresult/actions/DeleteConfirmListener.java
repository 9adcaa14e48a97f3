/*
 * Handles both answers to the delete-page confirmation on the scan result screen, reading and
 * changing the activity's state directly. Each answer logs a "scan_delete_click" event with the
 * choice and the capture-type source. On confirm, the page at the stored position is removed from
 * the activity's pages, currentPosition is shifted to match, and the adapter and page indicator
 * are refreshed. For capture type 3 the activity's ScannerInfo is then posted on the EventBus, and
 * the activity may be finished after a check on the remaining pages.
 */
package scanresult.actions;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.camera.result.ScannerResultActivity;

import org.greenrobot.eventbus.EventBus;

import app.AppContextHolder;

import app.dialog.ConfirmCallback;

import app.scanner.state.ScannerInfoQueue;

import app.tracking.codeless.Analytics;

public final class DeleteConfirmListener implements ConfirmCallback {

    public final ScannerResultActivity activity;
    public final RecyclerView.Adapter adapter;
    /**
     * Adapter index fixed when the dialog was set up; onConfirm checks it only against the current
     * pages size.
     */
    public final int position;

    public DeleteConfirmListener(
            ScannerResultActivity activity, int position, RecyclerView.Adapter adapter) {
        this.activity = activity;
        this.position = position;
        this.adapter = adapter;
    }

    /**
     * Maps capture type 0..3 to "ocr", "single", "batch", "add"; any other value, including
     * negatives, gives "unknown". For example 2 gives "batch".
     */
    private static String getFromForKey(int captureType) {
        return captureType != 0 ? captureType != 1 ? captureType != 2 ? captureType != 3 ? "unknown" : "add" : "batch" : "single" : "ocr";
    }

    @Override
    public final void onCancel() {
        ScannerResultActivity scannerResultActivity = this.activity;
        Analytics.trackEventWithParams(
                AppContextHolder.getApp(),
                "scan_delete_click",
                "confirm",
                String.valueOf(false),
                "from",
                getFromForKey(scannerResultActivity.captureType));
    }

    @Override
    public final void onConfirm() {
        ScannerResultActivity scannerResultActivity = this.activity;
        Analytics.trackEventWithParams(
                AppContextHolder.getApp(),
                "scan_delete_click",
                "confirm",
                String.valueOf(true),
                "from",
                getFromForKey(scannerResultActivity.captureType));
        int position = this.position;
        // A position at or beyond pages.size() skips the removal entirely, but the capture-type-3
        // post and the finishing check below still run.
        if (position < scannerResultActivity.pages.size()) {
            // Deleting the last page selects the one before it: with 3 pages, deleting index 2
            // sets currentPosition to 1, and deleting the only page sets it to -1.
            if (position == scannerResultActivity.pages.size() - 1) {
                scannerResultActivity.currentPosition = position - 1;
            } else if (scannerResultActivity.currentPosition > position) {
                scannerResultActivity.currentPosition = scannerResultActivity.currentPosition - 1;
            }
            // The list is shrunk before notifyItemRemoved so the adapter sees the new count when
            // it reacts.
            scannerResultActivity.pages.remove(position);
            this.adapter.notifyItemRemoved(position);
            scannerResultActivity.updatePageIndicator(
                    scannerResultActivity.currentPosition, scannerResultActivity.pages.size());
        }
        if (scannerResultActivity.captureType == 3) {
            ScannerInfo scannerInfo = scannerResultActivity.scannerInfo;
            // Sync status 4 is rewritten to 2 before the info is posted; other values are left
            // unchanged.
            if (scannerInfo.fileSyncStatus == 4) {
                scannerInfo.fileSyncStatus = 2;
            }
            EventBus.getDefault()
                    .post(new ScannerInfoQueue(scannerResultActivity.scannerInfo));
        }
        if (com.bumptech.glide.d_2.k0(scannerResultActivity.pages)) {
            scannerResultActivity.finish();
        }
    }
}
