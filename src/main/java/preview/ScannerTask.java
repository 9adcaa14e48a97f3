/*
 * Carries out one of five actions on a ScannerInfo for the preview activity, chosen by mode. Mode
 * 0 exports and prints the document. Mode 1 stamps and stores the record and then broadcasts it.
 * Mode 2 refreshes the activity from it. Mode 3 opens a three-choice conversion dialog. Any other
 * mode exports if needed and offers to save a copy. Modes 0 and default hand their UI steps back
 * through mainHandler or runOnUiThread, and every exception leaves run unchanged through
 * rethrowUnchecked.
 */
package preview;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.bumptech.glide.c_2;

import org.greenrobot.eventbus.EventBus;
import app.core.DocumentExportHelper;
import app.room.SharedInstances;
import app.dialog.TripleChoiceDialog;
import app.scanner.state.ScannerInfoTarget;
import app.scan.callback.SaveResult;
import pdfcore.LogTag;
import app.print.PrintHelper;
import app.ui.callback.ToastRunnable;

import java.io.File;
import java.io.FileInputStream;

public final class ScannerTask implements Runnable {
    public final PreviewPdfActivity activity;
    public final ScannerInfo info;
    public final int mode;

    /**
     * The two constructors differ only in parameter order and store the same three fields.
     */
    public ScannerTask(ScannerInfo scannerInfo, PreviewPdfActivity activity, int mode) {
        this.mode = mode;
        this.info = scannerInfo;
        this.activity = activity;
    }

    public ScannerTask(PreviewPdfActivity activity, ScannerInfo scannerInfo, int mode) {
        this.activity = activity;
        this.info = scannerInfo;
        this.mode = mode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ScannerInfo info = this.info;
            PreviewPdfActivity activity = this.activity;
            switch (this.mode) {
                case 0: {
                    LogTag tag = PreviewPdfActivity.currentPdfFile;
                    c_2.n(activity, "this$0");
                    c_2.n(info, "$info");
                    // Export comes first, and PreviewActionTask 10 is posted whether or not a path
                    // came back.
                    SaveResult saveResult = DocumentExportHelper.exportExternalPdf(activity, info, activity.panelListener);
                    Handler mainHandler = activity.mainHandler;
                    mainHandler.post(new PreviewActionTask(activity, 10));
                    String savePath = saveResult.savePath;
                    // With a path, that path becomes the share path and is printed under the
                    // document name (or the current millisecond time when the name is null) with
                    // the document password.
                    if (savePath != null) {
                        info.setSharePath(savePath);
                        String name = info.name;
                        PrintHelper.print(activity, name == null ? String.valueOf(System.currentTimeMillis()) : name, savePath, info.pwd);
                    } else {
                        // Without a path, a NullPointerException is created only for logging, not
                        // thrown, and a ToastRunnable is posted.
                        com.facebook.share.internal.d_2.l(activity, "print: ",
                                new NullPointerException("filepath == null"));
                        mainHandler.post(new ToastRunnable(13));
                    }
                    return;
                }
                case 1: {
                    LogTag tag = PreviewPdfActivity.currentPdfFile;
                    c_2.n(info, "$it");
                    c_2.n(activity, "this$0");
                    // Saving needs a scanner id. A null id aborts before the record is stamped or
                    // stored.
                    if (info.scannerId == null) {
                        throw new NullPointerException("id in mScannerinfo is null when save");
                    }
                    String sharePath = info.sharePath;
                    // createTime is stamped on every save. When sharePath is set, it is cleared on
                    // both info objects; the info is then saved either way.
                    info.createTime = System.currentTimeMillis();
                    if (sharePath != null) {
                        c_2.w(sharePath);
                        activity.currentInfo.sharePath = null;
                        info.setSharePath(null);
                    }
                    // The record is stored before the EventBus event is posted and before the UI
                    // step runs, so listeners see the saved state.
                    SharedInstances.instance.save(info);
                    EventBus.getDefault().post(new ScannerInfoTarget(info));
                    activity.runOnUiThread(new PreviewActionTask(activity, 11));
                    return;
                }
                case 2: {
                    LogTag tag = PreviewPdfActivity.currentPdfFile;
                    c_2.n(activity, "this$0");
                    c_2.n(info, "$it");
                    // Mode 2 only passes the info to the activity's refreshInfo.
                    activity.refreshInfo(info);
                    return;
                }
                case 3:
                    c_2.n(activity, "this$0");
                    c_2.n(info, "$anchor");
                    // The dialog's listener receives the same info and activity.
                    new TripleChoiceDialog(activity.getActivityContext(), new ConvertActionListener(info, activity)).show();
                    return;
                default: {
                    c_2.n(info, "$info");
                    c_2.n(activity, "this$0");
                    String sharePath = info.sharePath;
                    // An existing share file is reused. Only a null path, or a path whose file no
                    // longer exists, triggers a fresh export, whose path can itself be null.
                    if (sharePath == null || !new File(sharePath).exists()) {
                        sharePath = DocumentExportHelper.exportExternalPdf(activity.getActivityContext(), info,
                                activity.panelListener).savePath;
                    }
                    // This is posted before the null check, so it also runs when the export
                    // produced nothing.
                    activity.runOnUiThread(new PreviewActionTask(activity, 20));
                    if (sharePath != null) {
                        info.setSharePath(sharePath);
                        String title = info.name;
                        if (title == null) {
                            // The fallback title is the current millisecond time plus ".pdf".
                            title = System.currentTimeMillis() + ".pdf";
                        }
                        int sdkInt = Build.VERSION.SDK_INT;
                        String mimeType = "application/pdf";
                        // On API 26 and later, the share path is kept in activity.fileName and the
                        // system create-document picker is launched with the PDF MIME type and the
                        // title as the suggested name.
                        if (sdkInt >= 26) {
                            activity.fileName = sharePath;
                            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType(mimeType);
                            intent.putExtra("android.intent.extra.TITLE", title);
                            activity.resultLauncher.launch(intent);
                        } else {
                            // Below API 26, the target is a file named by the title in the public
                            // Downloads directory. That file, a stream opened on the share path
                            // and a DocumentLoadListener are passed to c_2.k0.
                            String downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    .toString();
                            c_2.m(downloads, "getExternalStoragePublic\u2026              .toString()");
                            File file = new File(downloads, title);
                            c_2.k0(file, new FileInputStream(sharePath),
                                    new DocumentLoadListener(activity, file, 0));
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as FileNotFoundException from FileInputStream, reach the
            // caller without a throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from FileInputStream) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
