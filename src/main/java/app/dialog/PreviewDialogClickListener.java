/*
 * Each click first closes the menu. It then reads the host PreviewActivity's current ScannerInfo
 * through the dialog's callback and stops if there is none. Otherwise the action index picks the
 * work. Compress shows a dialog kept on the activity. Share sends the already exported file, or
 * restores the document first. Save hands a TaskRunnable to ThreadPoolUtil.executeSingle.
 */
package app.dialog;

import android.view.View;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.preview.PreviewActivity;

import java.io.File;

import app.AppContextHolder;
import app.core.ThreadPoolUtil;
import app.core.DocumentExportHelper;
import app.edit2.TaskRunnable;
import app.permission.LoadingHelper;
import app.scan.callback.SaveResult;
import app.tracking.codeless.Analytics;
import preview.ScannerActionCallbacks;

/**
 * A row of PreviewMoreDialog (the scan preview's menu): 0 compress, 1 share, 2 save as. Each row
 * closes the menu.
 */
public final class PreviewDialogClickListener implements View.OnClickListener {
    public final PreviewMoreDialog dialog;
    public final int action;

    public PreviewDialogClickListener(PreviewMoreDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing before the null check means the menu closes even when there is nothing to act
        // on.
        dialog.dismiss();
        PreviewActivity activity = dialog.callback.activity;
        ScannerInfo info = activity.scannerInfo;
        if (info == null) {
            return;
        }
        // Read once here, but only the share branch uses it.
        String sharePath = info.sharePath;
        switch (action) {
            case 0:
                Analytics.logEvent(AppContextHolder.getContext(), "preview_inner_more_compress");
                // Built once; CompressOptionClickListener dismisses it through the same field.
                if (activity.contentBinding == null) {
                    // Kept on the activity, so later compress clicks reuse this dialog instead of
                    // building a new one.
                    activity.contentBinding = new CompressOptionDialog(activity, new ScannerActionCallbacks(activity, 3));
                }
                activity.contentBinding.show();
                return;
            case 1: {
                Analytics.logEvent(AppContextHolder.getContext(), "preview_inner_more_share");
                // The loading indicator is optional; when adHelper is null the share still runs,
                // just without it.
                LoadingHelper loading = activity.adHelper;
                if (loading != null) {
                    loading.showLoading();
                }
                // The exported PDF is shared as it is; without one the document is exported first.
                if (sharePath != null && new File(sharePath).exists()) {
                    // The result is reported to moreAction before the file is handed to the share
                    // sheet.
                    activity.moreAction.d(new SaveResult(sharePath, 0, 6));
                    DocumentExportHelper.shareFileByPath(activity, 0, sharePath);
                } else {
                    DocumentExportHelper.openRestoredDocument(activity.getActivityContext(), info,
                            activity.moreAction, activity.hideAction, activity.printAction);
                }
                return;
            }
            // Any index other than 0 and 1 lands here, not only 2.
            default: {
                Analytics.logEvent(AppContextHolder.getContext(), "preview_inner_more_save");
                // Exports first when needed, then asks where the copy goes (TaskRunnable 15).
                LoadingHelper loading = activity.adHelper;
                if (loading != null) {
                    loading.showLoading();
                }
                // The export and copy run off the click thread, and the loading shown above stays
                // up meanwhile.
                ThreadPoolUtil.executeSingle(new TaskRunnable(15, info, activity));
                return;
            }
        }
    }
}
