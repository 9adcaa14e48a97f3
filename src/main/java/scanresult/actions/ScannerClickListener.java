/*
 * Handles three buttons on the scan result screen. kind 0 goes to the previous page and kind 1 to
 * the next; both log "scan_switch_click", move currentPosition, scroll the pager smoothly and
 * refresh the indicator. Any other kind saves: it names and types the activity's ScannerInfo, logs
 * "scan_save_click" with the page count, and hands the rest to ScannerResultTask kind 3 on
 * ThreadPoolUtil.cachedPool.
 */
package scanresult.actions;

import android.view.View;
import android.widget.Toast;

import com.renrafen.selvator.ui.camera.result.ScannerResultActivity;
import com.cam.pdf.R;

import app.AppContextHolder;

import app.core.ThreadPoolUtil;

import databinding.ActivityScannerResultNewBinding;

import app.tracking.codeless.Analytics;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ScannerClickListener implements View.OnClickListener {

    // Selects which button this listener handles.
    public final int kind;
    public final ScannerResultActivity activity;

    public ScannerClickListener(ScannerResultActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Same capture-type mapping used for the "from" parameter: 0 "ocr", 1 "single", 2 "batch", 3
     * "add", else "unknown".
     */
    private static String getFromForKey(int captureType) {
        return captureType != 0 ? captureType != 1 ? captureType != 2 ? captureType != 3 ? "unknown" : "add" : "batch" : "single" : "ocr";
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        final ScannerResultActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The event is logged before the bounds check, so clicks that move nothing are
                // still counted.
                Analytics.trackEventWithParam(
                        AppContextHolder.getApp(),
                        "scan_switch_click",
                        "from",
                        getFromForKey(activity.captureType));
                int position = activity.currentPosition;
                // Below 1 covers the first page (0) and the -1 that PagerScrollListener sets, so
                // previous never goes under index 0.
                if (position < 1) {
                    return;
                }
                activity.currentPosition = position - 1;
                ((ActivityScannerResultNewBinding) activity.binding)
                        .pager.smoothScrollToPosition(activity.currentPosition);
                activity.updatePageIndicator(activity.currentPosition, activity.pages.size());
                return;
            case 1:
                Analytics.trackEventWithParam(
                        AppContextHolder.getApp(),
                        "scan_switch_click",
                        "from",
                        getFromForKey(activity.captureType));
                int nextPosition = activity.currentPosition + 1;
                // The upper bound is the adapter's item count, not pages.size(); with a count of
                // 3, a click at position 2 would reach 3 and is ignored.
                if (nextPosition >= activity.adapter.getItemCount()) {
                    return;
                }
                activity.currentPosition = nextPosition;
                ((ActivityScannerResultNewBinding) activity.binding)
                        .pager.smoothScrollToPosition(activity.currentPosition);
                activity.updatePageIndicator(activity.currentPosition, activity.pages.size());
                return;
            default:
                // Without a ScannerInfo, a save_fail toast is shown and nothing is saved or logged
                // as a save.
                if (activity.scannerInfo == null) {
                    Toast.makeText(activity, R.string.save_fail, Toast.LENGTH_SHORT).show();
                    com.facebook.share.internal.d_2.l(
                            activity,
                            "scanner",
                            new NullPointerException("null scanner info"));
                    return;
                } else {
                    // The name comes from the current local time down to the second, so two saves
                    // within the same second get the same name.
                    String format =
                            new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date());
                    activity.scannerInfo.name = format;
                    activity.scannerInfo.type = 2;
                    activity.scannerInfo.pdfSize = 2;
                    int captureType = activity.captureType;
                    // The cnt parameter is the number of cropped images in the ScannerInfo.
                    int size = activity.scannerInfo.cropImageInfos.size();
                    Analytics.trackEventWithParams(
                            AppContextHolder.getApp(),
                            "scan_save_click",
                            "cnt",
                            String.valueOf(size),
                            "from",
                            captureType != 0
                                    ? captureType != 1
                                            ? captureType != 2
                                                    ? (captureType != 3 ? "unknown" : "add")
                                                    : "batch"
                                            : "single"
                                    : "ocr");
                    // Storing the record, opening the detail screen and finishing happen in
                    // ScannerResultTask kind 3, off the click thread.
                    ThreadPoolUtil.cachedPool.execute(
                            new ScannerResultTask(activity, 3));
                    return;
                }
        }
    }
}
