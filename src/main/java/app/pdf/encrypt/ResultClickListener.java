/*
 * Handles clicks on the encrypt result screen by type. Type 0 opens a password dialog for the
 * stored file, with a PasswordCallback doing the check. Type 1 shows the share loading indicator,
 * then either shares an existing local file directly or hands the scanner info to the export
 * helper with the activity's listeners. Any other type acts as a back press.
 */
package app.pdf.encrypt;

import android.net.Uri;
import android.view.View;

import app.core.BitmapUtilKt;
import app.core.DocumentExportHelper;
import app.dialog.PwdInputDialog;
import app.permission.LoadingHelper;
import app.scan.callback.SaveResult;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptResultActivity;
import com.android.billingclient.api.i0_2;
import com.cam.pdf.R;

import java.io.File;

import scan.editor.ScannerHelper;

public final class ResultClickListener implements View.OnClickListener {

    /**
     * Picks the action. 0 is password, 1 is share, and any other value is back.
     */
    public final int type;
    public final EncryptResultActivity activity;

    public ResultClickListener(EncryptResultActivity encryptResultActivity, int type) {
        this.type = type;
        this.activity = encryptResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        EncryptResultActivity activity = this.activity;
        switch (type) {
            default:
                ScannerHelper companion = EncryptResultActivity.Companion;
                activity.onBackPressed();
                return;
            case 0:
                ScannerHelper companion2 = EncryptResultActivity.Companion;
                ScannerInfo scannerInfo = activity.scannerInfo;
                // With no scanner info the click does nothing.
                if (scannerInfo != null) {
                    String filePath = scannerInfo.filePath;
                    // A missing file path gives an error toast instead of a dialog.
                    if (filePath == null) {
                        BitmapUtilKt.showToastRes(R.string.unknown_error);
                        return;
                    } else {
                        // The dialog starts with the stored requirePwd flag. The callback gets the
                        // path parsed as a Uri.
                        new PwdInputDialog(activity.getActivityContext(), scannerInfo.requirePwd, new PasswordCallback(activity, Uri.parse(filePath))).show();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                ScannerHelper companion3 = EncryptResultActivity.Companion;
                ScannerInfo info = activity.scannerInfo;
                if (info != null) {
                    String pdfPath = info.filePath != null ? Uri.parse(info.filePath).getPath() : null;
                    LoadingHelper loadingHelper = activity.shareHelper;
                    if (loadingHelper != null) {
                        // The indicator is shown before either share path. ResultTask with type 1
                        // or another non-zero type dismisses this same helper.
                        loadingHelper.showLoading();
                    }
                    i0_2 resultData = activity.shareListener;
                    // Share the existing file directly, otherwise export it first
                    if (pdfPath != null && new File(pdfPath).exists()) {
                        resultData.d(new SaveResult(pdfPath, 0, 6));
                        DocumentExportHelper.shareFileByPath(activity.getActivityContext(), 0, pdfPath);
                    } else {
                        // When there is no local file, the whole scanner info goes to the export
                        // helper with the share, back and preview listeners.
                        DocumentExportHelper.openRestoredDocument(activity.getActivityContext(), info, resultData, activity.backListener, activity.previewListener);
                    }
                }
                return;
        }
    }
}
