/*
 * Handles taps inside CompressOptionDialog. Actions 0, 1 and 2 toggle the basic, recommend and
 * extreme rows by writing the dialog's selectedOption (-1 for none) and calling updateSelection;
 * any other action confirms. On confirm, the dialog's listener picks the host: type 0 means a
 * PreviewPdfActivity with "outer" events, and any other type means a PreviewActivity with "inner"
 * events. Basic queues a CompressTask at once, guarded by the host's compressing flag. Recommend
 * and extreme first go through DriveAuthActivity.startSignIn with a callback carrying a mode.
 */
package app.dialog;

import android.view.View;

import app.AppContextHolder;
import app.base.BaseDialog;
import app.core.BitmapUtilKt;
import app.core.CompressTask;
import app.core.ThreadPoolUtil;
import app.preview.CompressLoginCallback;
import app.tracking.codeless.Analytics;
import com.renrafen.selvator.backup.DriveAuthActivity;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.ui.preview.PreviewActivity;
import com.cam.pdf.R;

import preview.PreviewCallbacks;
import preview.CompressCallbacks;
import preview.ScannerActionCallbacks;

import app.databinding.CompressOptionBinding;

import java.util.concurrent.atomic.AtomicBoolean;

import listener.CompressOptionListener;

public final class CompressOptionClickListener implements View.OnClickListener{
    /**
     * 0, 1 or 2 selects a row; any other value makes this listener the confirm action.
     */
    public final int action;
    public final CompressOptionDialog owner;

    public CompressOptionClickListener(CompressOptionDialog compressOptionDialog, int i) {
        this.action = i;
        this.owner = compressOptionDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;

        CompressOptionDialog compressOptionDialog = this.owner;
        switch (i) {
            // Tapping an already selected option clears the selection (-1)
            case 0:
                com.bumptech.glide.c_2.n(compressOptionDialog, "this$0");
                // isSelected is read before updateSelection runs, so it reflects the row as shown
                // before this tap.
                compressOptionDialog.selectedOption = ((CompressOptionBinding) compressOptionDialog.getBinding()).basicOption.isSelected() ? -1 : 0;
                // updateSelection must follow the write so that the rows' selected states match
                // selectedOption, because the next tap's isSelected check depends on them.
                compressOptionDialog.updateSelection();
                break;
            case 1:
                com.bumptech.glide.c_2.n(compressOptionDialog, "this$0");
                compressOptionDialog.selectedOption = ((CompressOptionBinding) compressOptionDialog.getBinding()).recommendOption.isSelected() ? -1 : 1;
                compressOptionDialog.updateSelection();
                break;
            case 2:
                com.bumptech.glide.c_2.n(compressOptionDialog, "this$0");
                compressOptionDialog.selectedOption = ((CompressOptionBinding) compressOptionDialog.getBinding()).extremeOption.isSelected() ? -1 : 2;
                compressOptionDialog.updateSelection();
                break;
            // On confirm, a selectedOption outside -1..2 matches no branch below and the tap does
            // nothing.
            default:
                com.bumptech.glide.c_2.n(compressOptionDialog, "this$0");
                int i2 = compressOptionDialog.selectedOption;
                // The casts below throw ClassCastException if the dialog was given any
                // CompressOptionListener other than ScannerActionCallbacks.
                CompressOptionListener compressOptionCallback = compressOptionDialog.listener;
                if (i2 == -1) {
                    // Both types show the same no_match_found toast when no row is selected, and
                    // nothing is dismissed.
                    switch (((ScannerActionCallbacks) compressOptionCallback).type) {
                        case 0:
                            BitmapUtilKt.showToastRes(R.string.no_match_found);
                            break;
                        default:
                            BitmapUtilKt.showToastRes(R.string.no_match_found);
                            break;
                    }
                } else if (i2 != 0) {
                    if (i2 != 1) {
                        // Extreme dismisses the host's dialog and hands compression to a sign-in
                        // flow. Only the callback mode differs from recommend: PreviewCallbacks 1
                        // versus 2, and CompressLoginCallback 0 versus 1.
                        if (i2 == 2) {
                            ScannerActionCallbacks scannerActionCallbacks = (ScannerActionCallbacks) compressOptionCallback;
                            int i4 = scannerActionCallbacks.type;
                            switch (i4) {
                                case 0:

                                    // Type 0 promises a PreviewPdfActivity host. When opened from
                                    // the PDF more menu, that activity keeps this compress dialog
                                    // in passwordDialog, so dismissing it closes this dialog.
                                    PreviewPdfActivity previewPdfActivity = (PreviewPdfActivity) scannerActionCallbacks.host;
                                    Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_compress_type", "type", "extreme");
                                    BaseDialog baseDialog = previewPdfActivity.passwordDialog;
                                    if (baseDialog != null) {
                                        baseDialog.dismiss();
                                    }
                                    // Sign-in starts with the "file_anti" tag; mode 1 is what
                                    // separates this call from the recommend branch's mode 2.
                                    DriveAuthActivity.startSignIn(previewPdfActivity, "file_anti", new PreviewCallbacks(previewPdfActivity, 1));

                                    break;
                                default:
                                    PreviewActivity previewActivity = (PreviewActivity) scannerActionCallbacks.host;
                                    Analytics.logEvent(AppContextHolder.getContext(), "preview_inner_compress_type", "type", "extreme");
                                    BaseDialog baseDialog2 = previewActivity.contentBinding;
                                    if (baseDialog2 != null) {
                                        baseDialog2.dismiss();
                                    }
                                    // Without scannerInfo, the host's dialog is still dismissed
                                    // but no sign-in starts, so the tap ends silently.
                                    ScannerInfo scannerInfo = previewActivity.scannerInfo;
                                    if (scannerInfo != null) {
                                        DriveAuthActivity.startSignIn(previewActivity, "file_anti", new CompressLoginCallback(previewActivity, scannerInfo, 0));

                                    }
                                    break;
                            }
                        }
                    } else {
                        // Recommend takes the same steps as extreme, with mode 2 for the PDF host
                        // and mode 1 for CompressLoginCallback.
                        ScannerActionCallbacks scannerActionCallbacks2 = (ScannerActionCallbacks) compressOptionCallback;
                        int i5 = scannerActionCallbacks2.type;
                        switch (i5) {
                            case 0:
                                PreviewPdfActivity previewPdfActivity2 = (PreviewPdfActivity) scannerActionCallbacks2.host;
                                Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_compress_type", "type", "recommend");
                                BaseDialog baseDialog3 = previewPdfActivity2.passwordDialog;
                                if (baseDialog3 != null) {
                                    baseDialog3.dismiss();
                                }
                                DriveAuthActivity.startSignIn(previewPdfActivity2, "file_anti",
                                        new PreviewCallbacks(previewPdfActivity2, 2));

                                break;
                            default:
                                PreviewActivity previewActivity2 = (PreviewActivity) scannerActionCallbacks2.host;
                                Analytics.logEvent(AppContextHolder.getContext(), "preview_inner_compress_type", "type", "recommend");
                                BaseDialog baseDialog4 = previewActivity2.contentBinding;
                                if (baseDialog4 != null) {
                                    baseDialog4.dismiss();
                                }
                                ScannerInfo scannerInfo3 = previewActivity2.scannerInfo;
                                if (scannerInfo3 != null) {
                                    DriveAuthActivity.startSignIn(previewActivity2, "file_anti",
                                            new CompressLoginCallback(previewActivity2, scannerInfo3, 1));
                                }
                                break;
                        }
                    }
                } else {
                    // Basic needs no sign-in, so the CompressTask is queued directly on the host's
                    // compressCallbacks.
                    ScannerActionCallbacks scannerActionCallbacks3 = (ScannerActionCallbacks) compressOptionCallback;
                    int i6 = scannerActionCallbacks3.type;
                    switch (i6) {
                        case 0:
                            PreviewPdfActivity previewPdfActivity3 = (PreviewPdfActivity) scannerActionCallbacks3.host;
                            Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_compress_type", "type", "basic");
                            BaseDialog baseDialog5 = previewPdfActivity3.passwordDialog;
                            if (baseDialog5 != null) {
                                baseDialog5.dismiss();
                            }
                            // The flag is set before the task is queued, so while it stays true a
                            // second confirm queues nothing; nothing in this class clears it.
                            AtomicBoolean atomicBoolean = previewPdfActivity3.compressing;
                            if (!atomicBoolean.get()) {
                                atomicBoolean.set(true);
                                ScannerInfo scannerInfo5 = previewPdfActivity3.currentInfo;
                                com.bumptech.glide.c_2.n(scannerInfo5, "scannerInfo");
                                CompressCallbacks compressCallback = previewPdfActivity3.compressCallbacks;
                                com.bumptech.glide.c_2.n(compressCallback, "onCompressCallback");
                                // The last CompressTask argument follows the source: sourceFrom 2
                                // gives CompressTask(info, callback, 90, 1), and any other value
                                // gives mode 0. 90 is passed in both cases.
                                if (scannerInfo5.sourceFrom == 2) {
                                    ThreadPoolUtil.executeSingle(
                                            new CompressTask(scannerInfo5, compressCallback, 90, 1));

                                } else {
                                    ThreadPoolUtil.executeSingle(
                                            new CompressTask(scannerInfo5, compressCallback, 90, 0));
                                }
                            }
                            break;
                        default:
                            // The PreviewActivity host logs the inner event and dismisses the
                            // dialog it keeps in contentBinding.
                            PreviewActivity previewActivity3 = (PreviewActivity) scannerActionCallbacks3.host;
                            Analytics.logEvent(AppContextHolder.getContext(), "preview_inner_compress_type", "type", "basic");
                            BaseDialog baseDialog6 = previewActivity3.contentBinding;
                            if (baseDialog6 != null) {
                                baseDialog6.dismiss();
                            }
                            // PreviewActivity's scannerInfo can be null; then only the dismiss
                            // happens and the compressing flag is left untouched.
                            ScannerInfo scannerInfo6 = previewActivity3.scannerInfo;
                            if (scannerInfo6 != null) {
                                AtomicBoolean atomicBoolean2 = previewActivity3.compressing;
                                if (!atomicBoolean2.get()) {
                                    atomicBoolean2.set(true);
                                    ScannerInfo scannerInfo7 = previewActivity3.scannerInfo;
                                    com.bumptech.glide.c_2.k(scannerInfo7);
                                    CompressCallbacks compressCallback2 = previewActivity3.compressCallbacks;
                                    com.bumptech.glide.c_2.n(compressCallback2, "onCompressCallback");
                                    // The same sourceFrom rule as the PDF branch applies: 2 gives
                                    // mode 1, and anything else gives mode 0.
                                    if (scannerInfo7.sourceFrom == 2) {
                                        ThreadPoolUtil.executeSingle(
                                                new CompressTask(scannerInfo7,
                                                        compressCallback2, 90, 1));
                                    } else {
                                        ThreadPoolUtil.executeSingle(
                                                new CompressTask(scannerInfo7,
                                                        compressCallback2, 90, 0));

                                    }
                                }
                            }
                            break;
                    }
                }
        }
    }
}
