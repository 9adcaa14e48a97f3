/*
 * Checks a password typed into the dialog by trying to open the PDF at the given URI with
 * PdfiumCore. On success it saves the password and its flag into the activity's scanner info on a
 * background pool, opens the PDF preview with the password, then dismisses the dialog and finishes
 * the activity. An empty password or a password exception shows the dialog's error tip, and the
 * dialog stays open for another try.
 */
package app.pdf.encrypt;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.core.ThreadPoolUtil;
import app.dialog.PwdInputCallback;
import app.dialog.PwdInputDialog;
import pdfcore.LogTag;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.home.ScannerInfoStoreTask;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.ui.pdf.encrypt.EncryptResultActivity;
import com.github.barteksc.pdfium.PdfPasswordException;
import com.github.barteksc.pdfium.PdfiumCore;

import scan.editor.ScannerHelper;

public final class PasswordCallback implements PwdInputCallback {

    /**
     * The activity that owns the dialog; its scanner info is read and changed here, and it is
     * finished on success.
     */
    public final EncryptResultActivity activity;
    /**
     * Location of the PDF to test, parsed from the scanner info's file path by the caller.
     */
    public final Uri uri;

    public PasswordCallback(EncryptResultActivity encryptResultActivity, Uri uri) {
        this.activity = encryptResultActivity;
        this.uri = uri;
    }

    @Override
    public final void onCheckChanged(PwdInputDialog pwdInputDialog) {
        // Toggling the dialog's check closes it without checking or saving anything.
        pwdInputDialog.dismiss();
    }

    @Override
    public final void onPasswordConfirm(PwdInputDialog pwdInputDialog, String password, boolean requirePwd) {
        Uri uri = this.uri;
        EncryptResultActivity activity = this.activity;
        ScannerInfo scannerInfo = activity.scannerInfo;
        boolean wrongPassword = true;
        // An empty password is rejected before any file is opened.
        if (password.length() == 0) {
            pwdInputDialog.showErrorTip();
        } else {
            Context context = activity.getActivityContext();
            // Only a password exception counts as a wrong password
            try {
                PdfiumCore pdfiumCore = new PdfiumCore(context);
                pdfiumCore.closeDocument(pdfiumCore.newDocument(context.getContentResolver().openFileDescriptor(uri, "r"), password));
                // Reaching this line means the document opened with this password. It is closed
                // right away because only the check is needed.
                wrongPassword = false;
            } catch (Throwable e) {
                if (!(e instanceof PdfPasswordException)) {
                    wrongPassword = false;
                }
            }
            if (wrongPassword) {
                pwdInputDialog.showErrorTip();
            } else {
                // With no scanner info, nothing is saved, but the preview still opens.
                if (scannerInfo != null) {
                    // The password and flag are stored only once the password has been accepted.
                    scannerInfo.pwd = password;
                    scannerInfo.requirePwd = requirePwd;
                    ScannerInfoStoreTask scannerInfoRunnable = new ScannerInfoStoreTask(7, scannerInfo);
                    // The store task runs on the shared cached pool, not on the calling thread.
                    ThreadPoolUtil.cachedPool.execute(scannerInfoRunnable);
                }
                LogTag currentPdfFile = PreviewPdfActivity.currentPdfFile;
                Activity activityContext = activity.getActivityContext();
                // This is the same object as scannerInfo, so the preview receives the password and
                // flag that were just set.
                ScannerInfo scannerInfo2 = activity.scannerInfo;
                ScannerHelper.startPreviewPdfActivity(activityContext, uri, scannerInfo2, password, 9);
                pwdInputDialog.dismiss();
                // The result activity is finished only after the preview has been started and the
                // dialog dismissed.
                activity.finish();
            }
        }
    }
}
