/*
 * Handles clicks on the convert screen, with the behaviour fixed by the action code given at
 * construction. Code 0 asks for exit confirmation through a dialog, code 1 opens or downloads the
 * converted file, and every other code acts like the back key. All branches act on the one
 * activity passed in, reading its scannerInfo and state fields.
 */
package app.convert.callbacks;

import android.view.View;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;

import app.selvator.callbacks.DownloadController;
import scan.editor.ScannerHelper;
import app.dialog.ExitConfirmDialog;

public final class ConvertClickListener implements View.OnClickListener {
    public final int action;
    public final ConvertActivity activity;

    public ConvertClickListener(ConvertActivity convertActivity, int i) {
        this.action = i;
        this.activity = convertActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z;
        int i = this.action;
        final ConvertActivity convertActivity = this.activity;
        switch (i) {
            case 0:
                ScannerHelper companion = ConvertActivity.Companion;
                c_2.n(convertActivity, "this$0");
                ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(convertActivity.getActivityContext(), R.string.converting_exit, R.string.sure);
                // The activity is set as the dialog's controller before show(), so it is in place
                // by the time the dialog is visible.
                exitConfirmDialog.controller = convertActivity;
                exitConfirmDialog.show();
                return;
            case 1:
                ScannerHelper companion2 = ConvertActivity.Companion;
                c_2.n(convertActivity, "this$0");
                final ScannerInfo scannerInfo = convertActivity.scannerInfo;
                // A null scanner record or a view that is not clickable turns the click into a
                // no-op.
                if (scannerInfo != null && view.isClickable()) {
                    // In state 9, a pending path held by DownloadController starts a download
                    // instead. With no pending path, or in any other state, the record's file info
                    // is shown.
                    if (convertActivity.state == 9) {
                        DownloadController companion3 = DownloadController.instance;
                        String str = DownloadController.pendingPath;
                        if (str != null) {
                            DownloadController.startDownload(convertActivity, str);
                            z = true;
                        } else {
                            z = false;
                        }
                        if (!z) {
                            convertActivity.showFileInfo(scannerInfo);
                            return;
                        }
                        return;
                    }
                    convertActivity.showFileInfo(scannerInfo);
                    return;
                }
                return;
            default:
                ScannerHelper companion4 = ConvertActivity.Companion;
                c_2.n(convertActivity, "this$0");
                convertActivity.onBackPressed();
                return;
        }
    }
}
