/*
 * Click handler for the watermark editor with two behaviours, chosen by which constructor built
 * it. Mode 0 hides the activity's panels and opens a text dialog seeded with the current watermark
 * text. Mode 1 records the watermark font size, source and colour for analytics and then runs
 * TaskRunnable with code 6 on the cached thread pool. If mode 1 finds no ScannerInfo, it finishes
 * the activity instead.
 */
package app.edit.listener;

import android.view.View;

import app.core.ThreadPoolUtil;
import app.selvator.callbacks.MultiCallback;
import dialog.EditTextDialog;
import app.edit2.TaskRunnable;
import app.report.WatermarkAnalytics;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.mark.MarkBaseEditActivity;
import com.bumptech.glide.c_2;
import com.facebook.share.internal.d_2;

public final class MarkEditClickListener implements View.OnClickListener {
    public final MarkBaseEditActivity activity;
    public final ScannerInfo scannerInfo;

    /**
     * Only 0 or 1, fixed by constructor argument order: (activity, info) gives 0 and (info,
     * activity) gives 1.
     */
    public final int mode;

    public MarkEditClickListener(MarkBaseEditActivity activity, ScannerInfo scannerInfo) {
        this.activity = activity;
        this.scannerInfo = scannerInfo;
        mode = 0;
    }

    public MarkEditClickListener(ScannerInfo scannerInfo, MarkBaseEditActivity activity) {
        this.scannerInfo = scannerInfo;
        this.activity = activity;
        mode = 1;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                MarkBaseEditActivity activity = this.activity;
                final ScannerInfo scannerInfo = this.scannerInfo;
                int i = MarkBaseEditActivity.defaultValue;
                c_2.n(activity, "this$0");
                activity.hidePanels();
                // The dialog gets the current watermark text, ScannerInfoToggleAction.invoke and a
                // MultiCallback tagged 4, all bound to the same info and activity.
                new EditTextDialog(activity,
                        scannerInfo.watermarkText,
                        new ScannerInfoToggleAction(
                                scannerInfo, activity)::invoke,
                        new MultiCallback(
                                4, scannerInfo, activity)).show();
                break;
            }
            default: {
                MarkBaseEditActivity activity = this.activity;
                final  ScannerInfo scannerInfo = this.scannerInfo;
                int i = MarkBaseEditActivity.defaultValue;
                c_2.n(activity, "this$0");
                if (scannerInfo != null) {
                    // toHexString gives lowercase digits with no zero padding: opaque black,
                    // 0xFF000000, becomes "ff000000", while 0x00FF00 becomes "ff00".
                    String colorHex = Integer.toHexString(scannerInfo.watermarkColor);
                    c_2.m(colorHex, "toHexString(scannerInfo.watermarkColor)");
                    WatermarkAnalytics.recordWatermarkStyle(scannerInfo.watermarkFontSize, activity.from, colorHex);
                    // The task runs off the UI thread, and the return skips the finish below.
                    ThreadPoolUtil.cachedPool.execute(new TaskRunnable(6, scannerInfo, activity));
                    return;
                }
                // Without a ScannerInfo nothing is recorded or queued, and the activity is closed.
                d_2.l(activity, "initView: ", new NullPointerException("scannerinfo is null"));
                activity.finish();
                break;
            }
        }
    }
}
