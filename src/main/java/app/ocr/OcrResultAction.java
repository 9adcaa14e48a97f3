/*
 * Handles the two buttons of a confirm dialog opened from the OCR result screen, with the
 * behaviour chosen by the mode passed to the constructor. In mode 0, confirming logs a save event,
 * builds a scanner record from the activity's crop image and hands the record and the activity to
 * a task on the cached thread pool. Cancelling in mode 0 logs a declined save and closes the
 * activity. Any other mode closes the activity on confirm and does nothing on cancel.
 */
package app.ocr;

import androidx.browser.trusted.d_2;

import app.AppContextHolder;
import app.core.ThreadPoolUtil;
import app.dialog.ConfirmCallback;
import app.tracking.codeless.Analytics;

import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.camera.ocr.OcrResultActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.collections.EmptyList;

public final class OcrResultAction implements ConfirmCallback {
    public final int mode;
    public final OcrResultActivity mActivity;

    public OcrResultAction(OcrResultActivity activity, int mode) {
        this.mActivity = activity;
        this.mode = mode;
    }

    @Override
    public final void onConfirm() {
        OcrResultActivity activity = mActivity;
        switch (mode) {
            case 0:
                CamApplication app = CamApplication.instance;
                Analytics.logEvent(AppContextHolder.getContext(), "ocr_result_done", "save", String.valueOf(true));
                // The list, the name and both type fields are set right after construction, before
                // the record reaches the pool task.
                final ScannerInfo scannerInfo = new ScannerInfo(null, null, 0L, 0, null, null, 0, 0L, false, false, 268435455);
                final CropImageInfo cropImageInfo = activity.cropImageInfo;
                // A null crop image yields an empty list rather than a list holding null.
                scannerInfo.cropImageInfos = cropImageInfo == null ? EmptyList.INSTANCE : kotlin.collections.CollectionsKt.listOf(cropImageInfo);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HHmmss");
                // The name is the local time of the save, down to the second, so two saves in the
                // same second get the same name.
                scannerInfo.name = dateFormat.format(new Date());
                scannerInfo.type = 2;
                scannerInfo.pdfSize = 2;
                Runnable task = new d_2(23, scannerInfo, activity);
                // The record is handed to the pool, so the task's work runs off the calling
                // thread.
                ThreadPoolUtil.cachedPool.execute(task);
                break;
            default:
                activity.finish();
                break;
        }
    }

    @Override
    public final void onCancel() {
        switch (mode) {
            case 0:
                CamApplication app = CamApplication.instance;
                Analytics.logEvent(AppContextHolder.getContext(), "ocr_result_done", "save", String.valueOf(false));
                mActivity.finish();
                break;
            default:
        }
    }

}
