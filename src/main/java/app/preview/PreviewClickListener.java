/*
 * Handles two preview-screen buttons chosen by actionId: 0 opens the "more" dialog and any other
 * value starts printing. Both refuse with a compressing toast while the activity's compressing
 * flag is set, and otherwise log an analytics event. Printing uses the exported PDF when its file
 * still exists and otherwise falls back to the cropped page images with watermark info.
 */
package app.preview;

import android.view.View;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.bean.WatermarkInfo;
import com.renrafen.selvator.ui.preview.PreviewActivity;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import app.base.BaseDialog;
import app.core.BitmapUtilKt;
import app.dialog.PreviewMoreDialog;
import app.print.PrintHelper;
import app.AppContextHolder;
import app.tracking.codeless.Analytics;

import java.io.File;
import java.util.List;

import kotlin.collections.EmptyList;

public final class PreviewClickListener implements View.OnClickListener {

    public final int actionId;
    public final PreviewActivity activity;

    public PreviewClickListener(PreviewActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                PreviewActivity this$0 = activity;
                c_2.n(this$0, "this$0");
                if (this$0.compressing.get()) {
                    BitmapUtilKt.showToastRes(R.string.compressing);
                } else {
                    Analytics.logEvent(AppContextHolder.getAppContext(), "preview_inner_more");
                    // The dialog is built once and cached in the activity's helper field, so later
                    // clicks show the same instance.
                    if (this$0.helper == null) {
                        PreviewHolder holder = new PreviewHolder(this$0);
                        this$0.helper = new PreviewMoreDialog(this$0, holder);
                    }
                    BaseDialog baseDialog = this$0.helper;
                    if (baseDialog != null) {
                        baseDialog.show();
                        return;
                    }
                    return;
                }
                return;
            default:
                PreviewActivity this$02 = activity;
                c_2.n(this$02, "this$0");
                if (this$02.compressing.get()) {
                    BitmapUtilKt.showToastRes(R.string.compressing);
                } else {
                    Analytics.logEvent(AppContextHolder.getAppContext(), "preview_inner_print");
                    ScannerInfo info = this$02.scannerInfo;
                    // With no scannerInfo the print click does nothing.
                    if (info != null) {
                        String name = info.name;
                        // An unnamed document uses the current time in milliseconds, as text, for
                        // its print job name.
                        if (name == null) {
                            name = String.valueOf(System.currentTimeMillis());
                        }
                        // print the exported PDF if it still exists, otherwise print the page images
                        if (info.sharePath != null) {
                            String path = info.sharePath;
                            c_2.k(path);
                            // A share path whose file no longer exists is skipped instead of being
                            // handed to the PDF printer.
                            if (new File(path).exists()) {
                                String sharePath = info.sharePath;
                                c_2.k(sharePath);
                                PrintHelper.printPdf(this$02, name, sharePath, info.pwd);
                                return;
                            }
                        }
                        WatermarkInfo wmInfo = info.toWatermarkInfo();
                        List list = info.cropImageInfos;
                        // A null page list becomes an empty list, so printImages never receives
                        // null.
                        if (list == null) {
                            list = EmptyList.INSTANCE;
                        }
                        PrintHelper.printImages(this$02, name, wmInfo, list);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
