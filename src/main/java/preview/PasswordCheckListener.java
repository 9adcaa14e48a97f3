/*
 * Handles the password dialog for a PDF in the preview screen. A confirmed password is tested by
 * opening the document at uri with PdfiumCore and closing it again. Once it passes, it is copied
 * into both the activity's scannerInfo and currentInfo, saved on the cached pool and posted over
 * EventBus, and then the PDF is loaded with it. The other dialog callback dismisses the dialog and
 * runs PreviewActionTask code 6 on the UI thread.
 */
package preview;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.core.ThreadPoolUtil;
import app.dialog.PwdInputCallback;
import app.dialog.PwdInputDialog;
import app.scanner.state.ScannerInfoSupplier;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.home.ScannerInfoStoreTask;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.github.barteksc.pdfium.PdfPasswordException;
import com.github.barteksc.pdfium.PdfiumCore;

import org.greenrobot.eventbus.EventBus;

public final class PasswordCheckListener implements PwdInputCallback {
        public final PreviewPdfActivity activity;
        public final Uri uri;
        public final boolean rememberPassword;

        @Override
        public final void onCheckChanged(PwdInputDialog dialog) {
            dialog.dismiss();
            PreviewPdfActivity activity = this.activity;
            activity.runOnUiThread(new PreviewActionTask(activity, 6));
        }

        @Override
        public final void onPasswordConfirm(PwdInputDialog dialog, String pwd, boolean requirePwd) {
            com.bumptech.glide.c_2.n(pwd, "pwd");
            PreviewPdfActivity activity = this.activity;
            ScannerInfo scannerInfo = activity.scannerInfo;
            // Starts as rejected. Success or any exception other than a password error sets it
            // false. For example, if openFileDescriptor throws for the uri, the flow still reaches
            // loadPdf.
            boolean passwordRejected = true;
            // An empty password is refused before any file is opened.
            if (pwd.length() == 0) {
                dialog.showErrorTip();
                return;
            }
            Context context = activity.getActivityContext();
            ParcelFileDescriptor fd = null;
            try {
                PdfiumCore pdfiumCore = new PdfiumCore(context);
                fd = context.getContentResolver().openFileDescriptor(this.uri, "r");
                // The document is opened only to test the password and closed at once; loadPdf
                // opens it again for display.
                pdfiumCore.closeDocument(pdfiumCore.newDocument(fd, pwd));
                passwordRejected = false;
            } catch (Throwable e) {
                // only a password failure keeps the dialog open
                if (!(e instanceof PdfPasswordException)) {
                    passwordRejected = false;
                }
            } finally {
                // fd stays null if openFileDescriptor threw, so only a descriptor that was opened
                // gets closed, and any failure while closing is ignored.
                if (fd != null) {
                    try {
                        fd.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            if (!passwordRejected) {
                // The password fields are written only once the password is accepted, and only
                // when the activity has a scannerInfo.
                if (scannerInfo != null) {
                    com.facebook.share.internal.d_2.j(activity, "confirm: " + requirePwd, 4);
                    scannerInfo.pwd = pwd;
                    scannerInfo.requirePwd = requirePwd;
                    activity.currentInfo.pwd = pwd;
                    activity.currentInfo.requirePwd = requirePwd;
                    ScannerInfoStoreTask i = new ScannerInfoStoreTask(5, scannerInfo);
                    ThreadPoolUtil.cachedPool.execute(i);
                    EventBus.getDefault().post(new ScannerInfoSupplier(scannerInfo));
                }
                // loadPdf runs even when scannerInfo is null, and it passes on the
                // rememberPassword flag given at construction.
                activity.loadPdf(this.uri, pwd, this.rememberPassword);
                dialog.dismiss();
                return;
            }
            dialog.showErrorTip();
        }

        public PasswordCheckListener(PreviewPdfActivity previewPdfActivity, Uri uri, boolean rememberPassword) {
            this.activity = previewPdfActivity;
            this.uri = uri;
            this.rememberPassword = rememberPassword;
        }
    }
