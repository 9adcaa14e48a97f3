/*
 * Dispatches taps from the rows of PdfPreviewMoreDialog. Every branch casts the dialog's callback
 * to PdfActivityHolder, logs a preview_outer_more_* event and works on that holder's
 * PreviewPdfActivity: its scannerInfo, current page, dialogs and listeners. OCR, mark, sign, share
 * and save close the menu after starting their work, whereas compress, PDF to Word and password
 * dismiss it first. Sign, share, compress, PDF to Word and password skip their main work when the
 * activity has no scannerInfo.
 */
package app.dialog;

import kotlin.text.StringsKt;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.AppContextHolder;
import app.base.BaseDialog;
import app.core.BitmapUtilKt;
import app.core.DocumentExportHelper;
import app.core.ThreadPoolUtil;
import app.coroutines.DeviceUtils;
import app.permission.LoadingHelper;
import app.scan.callback.SaveResult;
import app.tracking.codeless.Analytics;
import com.renrafen.selvator.backup.DriveAuthActivity;
import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity;
import com.renrafen.selvator.ui.pdf.edit.PdfSignatureActivityBase;
import com.cam.pdf.R;

import preview.PdfActivityHolder;
import preview.PreviewCallbacks;
import preview.PreviewSaveCallback;
import preview.ScannerActionCallbacks;

import java.io.File;

/**
 * One listener class serves every row of PdfPreviewMoreDialog, and action picks the branch. From the
 * event names: 0 OCR, 1 mark, 2 sign, 3 share, 4 save, 5 compress, 6 PDF to Word, and any other
 * value views the password.
 */
public final class PreviewMoreClickListener implements View.OnClickListener {
    public final int action;
    public final PdfPreviewMoreDialog owner;

    public PreviewMoreClickListener(PdfPreviewMoreDialog moreDialog, int i) {
        this.action = i;
        this.owner = moreDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Only the OCR branch uses i2, as a 0/1 flag for whether a cached OCR image already
        // exists.
        int i2 = 0;
        PdfPreviewMoreDialog moreDialog = this.owner;
        switch (i) {
            case 0:
                com.bumptech.glide.c_2.n(moreDialog, "this$0");
                PdfActivityHolder pdfActivityHolder7 = (PdfActivityHolder) moreDialog.callback;
                // getClass() is called only so that a null callback fails here with a
                // NullPointerException before any work is done.
                pdfActivityHolder7.getClass();
                Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_more_ocr");
                PreviewPdfActivity previewPdfActivity7 = pdfActivityHolder7.activity;
                // This is the crop info for the page currently shown; pagePosition must be a valid
                // index into cropInfoList or get throws.
                CropImageInfo cropImageInfo = previewPdfActivity7.cropInfoList.get(
                        previewPdfActivity7.pagePosition);
                String originPath = cropImageInfo.getOriginPath();
                File absoluteFile = null;

                // The OCR image is cached as "<original file name>.jpg" in the external cache dir
                if (originPath != null) {
                    Context context = previewPdfActivity7.getActivityContext();
                    String str2 = File.separator;
                    com.bumptech.glide.c_2.m(str2, "separator");
                    // substringAfterLast returns its third argument when no separator is found, so
                    // "/a/b/page1.png" gives "page1.png.jpg" and a bare "page1.png" gives the same
                    // name.
                    String str3 = StringsKt.substringAfterLast(originPath, str2, originPath) + ".jpg";
                    File externalCacheDir = context.getExternalCacheDir();
                    absoluteFile = new File(externalCacheDir, str3);
                }
                // A null originPath leaves absoluteFile null, which counts as not cached.
                if (absoluteFile != null && absoluteFile.exists()) {
                    i2 = 1;
                }
                if (i2 != 0) {
                    Activity ocrActivity = previewPdfActivity7.getActivityContext();
                    String absolutePath = absoluteFile.getAbsolutePath();
                    com.bumptech.glide.c_2.m(absolutePath, "ocrImage.absolutePath");
                    // A cached image opens the OCR result straight away with that path and 1.
                    AppContextHolder.openOcrResult(ocrActivity, cropImageInfo, absolutePath, 1);
                } else {
                    // With no cached image, the activity, holder and crop info go to the cached
                    // thread pool, and the menu is dismissed without waiting for that work.
                    ThreadPoolUtil.cachedPool.execute(
                            new androidx.room.e(previewPdfActivity7, 18, pdfActivityHolder7, cropImageInfo));
                }
                moreDialog.dismiss();
                break;
            case 1:
                com.bumptech.glide.c_2.n(moreDialog, "this$0");
                PdfActivityHolder pdfActivityHolder8 = (PdfActivityHolder) moreDialog.callback;
                pdfActivityHolder8.getClass();
                Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_more_mark");
                PreviewPdfActivity previewPdfActivity8 = pdfActivityHolder8.activity;
                // Mark goes through sign-in with PreviewCallbacks mode 3, the same entry the
                // compress dialog uses with modes 1 and 2.
                DriveAuthActivity.startSignIn(previewPdfActivity8, "file_anti",
                        new PreviewCallbacks(previewPdfActivity8, 3));
                moreDialog.dismiss();
                break;
            case 2:
                com.bumptech.glide.c_2.n(moreDialog, "this$0");
                PdfActivityHolder pdfActivityHolder9 = (PdfActivityHolder) moreDialog.callback;
                pdfActivityHolder9.getClass();
                Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_more_sign");
                PreviewPdfActivity previewPdfActivity9 = pdfActivityHolder9.activity;
                ScannerInfo signInfo = previewPdfActivity9.scannerInfo;
                // Both scannerInfo and pdfUri are needed; if either is null, only the menu is
                // dismissed.
                if (signInfo != null) {
                    Uri uri = previewPdfActivity9.pdfUri;
                    if (uri != null) {
                        int position = previewPdfActivity9.pagePosition;
                        boolean isExternal = previewPdfActivity9.isExternal;
                        int from = previewPdfActivity9.from;
                        // The signature screen receives the document, current page, external flag
                        // and origin as extras, with the PDF URI as intent data.
                        Intent intent = new Intent(previewPdfActivity9, PdfSignatureActivityBase.class);
                        intent.putExtra("SCANNER_INFO", signInfo);
                        intent.putExtra("POSITION", position);
                        intent.putExtra("IS_EXTERNAL", isExternal);
                        intent.putExtra("FROM", from);
                        intent.setData(uri);
                        previewPdfActivity9.startActivity(intent);
                    }
                }
                moreDialog.dismiss();
                break;
            case 3:
                com.bumptech.glide.c_2.n(moreDialog, "this$0");
                PdfActivityHolder pdfActivityHolder2 = (PdfActivityHolder) moreDialog.callback;
                pdfActivityHolder2.getClass();
                Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_more_share");
                PreviewPdfActivity previewPdfActivity2 = pdfActivityHolder2.activity;
                ScannerInfo info = previewPdfActivity2.scannerInfo;
                if (info != null) {
                    // pendingTask may be null, in which case the loading indicator is skipped and
                    // sharing still proceeds.
                    LoadingHelper helper = previewPdfActivity2.pendingTask;
                    if (helper != null) {
                        helper.showLoading();
                    }
                    String sharePath = info.sharePath;
                    com.android.billingclient.api.i0_2 editorListener = previewPdfActivity2.editorListener;
                    // A sharePath that still exists on disk is shared directly, after the
                    // editorListener gets SaveResult(sharePath, 0, 6). Otherwise the document goes
                    // through openRestoredDocument with the activity's editor, panel and seek
                    // listeners.
                    if (sharePath != null && new File(sharePath).exists()) {
                        editorListener.d(new SaveResult(sharePath, 0, 6));
                        DocumentExportHelper.shareFileByPath(previewPdfActivity2, 0, sharePath);
                    } else {
                        Activity activityContext = previewPdfActivity2.getActivityContext();
                        DocumentExportHelper.openRestoredDocument(activityContext, info, editorListener,
                                previewPdfActivity2.panelListener, previewPdfActivity2.seekListener);

                    }
                }
                moreDialog.dismiss();
                break;
            case 4:
                com.bumptech.glide.c_2.n(moreDialog, "this$0");
                PdfActivityHolder pdfActivityHolder3 = (PdfActivityHolder) moreDialog.callback;
                pdfActivityHolder3.getClass();
                Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_more_save");
                PreviewPdfActivity previewPdfActivity3 = pdfActivityHolder3.activity;
                // Saving is routed through DeviceUtils.withStoragePermission, passing 26 and
                // PreviewSaveCallback mode 1.
                DeviceUtils.withStoragePermission(previewPdfActivity3, 26,
                        new PreviewSaveCallback(previewPdfActivity3, 1));
                moreDialog.dismiss();
                break;
            case 5:
                com.bumptech.glide.c_2.n(moreDialog, "this$0");
                // The menu is closed before the compress dialog is shown, so the two never appear
                // at once.
                moreDialog.dismiss();
                PdfActivityHolder pdfActivityHolder = (PdfActivityHolder) moreDialog.callback;
                pdfActivityHolder.getClass();
                Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_more_compress");
                PreviewPdfActivity previewPdfActivity = pdfActivityHolder.activity;
                if (previewPdfActivity.scannerInfo != null) {
                    // The compress dialog is created once and reused
                    if (previewPdfActivity.passwordDialog == null) {
                        // ScannerActionCallbacks type 0 makes CompressOptionClickListener treat
                        // this host as a PreviewPdfActivity and log outer events.
                        previewPdfActivity.passwordDialog =
                                new CompressOptionDialog(previewPdfActivity, new ScannerActionCallbacks(previewPdfActivity, 0));
                    }
                    BaseDialog baseDialog = previewPdfActivity.passwordDialog;
                    if (baseDialog != null) {
                        baseDialog.show();
                    }
                } else {
                    // Without scannerInfo, no dialog is shown. A NullPointerException is built and
                    // passed along with the holder and a "compress: " tag rather than thrown.
                    com.facebook.share.internal.d_2.l(pdfActivityHolder, "compress: ",
                            new NullPointerException("mscannerinfo is null"));
                }
                break;
            case 6:
                com.bumptech.glide.c_2.n(moreDialog, "this$0");
                moreDialog.dismiss();
                PdfActivityHolder pdfActivityHolder6 = (PdfActivityHolder) moreDialog.callback;
                pdfActivityHolder6.getClass();
                Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_more_pdf_word");
                PreviewPdfActivity previewPdfActivity6 = pdfActivityHolder6.activity;
                ScannerInfo scannerInfo2 = previewPdfActivity6.scannerInfo;
                if (scannerInfo2 != null) {
                    // A wordId other than -1 sends the work to the cached pool. With -1, a file
                    // path opens the convert screen by mode; with neither, a NullPointerException
                    // tagged "redo: " is passed on, not thrown.
                    if (scannerInfo2.wordId != -1L) {
                        ThreadPoolUtil.cachedPool.execute(
                                new androidx.room.e(scannerInfo2, 19, previewPdfActivity6, pdfActivityHolder6));
                    } else if (scannerInfo2.filePath != null) {
                        ConvertActivity.Companion.navigateByMode(previewPdfActivity6.getActivityContext(), scannerInfo2);
                    } else {
                        com.facebook.share.internal.d_2.l(pdfActivityHolder6, "redo: ", new NullPointerException("file path"));
                    }
                }
                break;
            default:
                com.bumptech.glide.c_2.n(moreDialog, "this$0");
                moreDialog.dismiss();
                PdfActivityHolder pdfActivityHolder4 = (PdfActivityHolder) moreDialog.callback;
                pdfActivityHolder4.getClass();
                Analytics.logEvent(AppContextHolder.getContext(), "preview_outer_more_view_pwd");
                PreviewPdfActivity previewPdfActivity4 = pdfActivityHolder4.activity;
                ScannerInfo scannerInfo = previewPdfActivity4.scannerInfo;
                if (scannerInfo != null) {
                    // A null password shows unknown_error. Otherwise PasswordDialog gets the
                    // password, the requirePwd flag and a fresh PdfActivityHolder for the same
                    // activity.
                    String str = scannerInfo.pwd;
                    if (str == null) {
                        BitmapUtilKt.showToastRes(R.string.unknown_error);
                    } else {
                        Activity activityContext2 = previewPdfActivity4.getActivityContext();
                        boolean z = scannerInfo.requirePwd;
                        new PasswordDialog(activityContext2, str, z,
                                new PdfActivityHolder(previewPdfActivity4)).show();
                    }
                }
                break;
        }
    }
}
