/*
 * Collects a PDF path for each document and shares them together on whatever thread runs it. A
 * document whose sharePath file still exists is reused. Others are exported through
 * DocumentExportHelper, as an external PDF when fileType is 2 and from images otherwise.
 * Successful paths are stored back as sharePath and appended to the caller's paths list. The paths
 * then become URIs for the share step, or a code 2 failure goes to the listener.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.scan.callback.ExportCanceller;
import app.scan.callback.ProgressListener;
import app.scan.callback.SaveResult;
import app.scan.callback.ScanListener;
import com.renrafen.selvator.bean.ScannerInfo;
import com.android.billingclient.api.i0_2;
import com.facebook.share.internal.d_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SharePdfTask implements Runnable {
    public final List scannerInfos;
    public final ExportCanceller onCancelCallback;
    /**
     * Divisor for per-document progress scaling. index counts from 1, so with total 4 the third
     * document is scaled by 0.75.
     */
    public final int total;
    public final Context context;
    public final List paths;
    public final ProgressListener progressCallback;
    public final ScanListener onSaveCallback;
    public final int requestCode;

    public SharePdfTask(ArrayList scannerInfos, i0_2 onCancelCallback, int total, FragmentActivity context, ArrayList paths, i0_2 progressCallback, i0_2 onSaveCallback) {
        this.scannerInfos = scannerInfos;
        this.onCancelCallback = onCancelCallback;
        this.total = total;
        this.context = context;
        this.paths = paths;
        this.progressCallback = progressCallback;
        this.onSaveCallback = onSaveCallback;
        this.requestCode = 0;
    }

    @Override
    public final void run() {
        List scannerInfos = this.scannerInfos;
        ExportCanceller onCancelCallback = this.onCancelCallback;
        Context context = this.context;
        List paths = this.paths;
        ProgressListener progressCallback = this.progressCallback;
        ScanListener onSaveCallback = this.onSaveCallback;
        int index = 0;
        for (ScannerInfo scannerInfo : (List<ScannerInfo>) scannerInfos) {
            // Interruption is checked before each document and cleared as it is read. It invokes
            // the cancel callback and ends run with no share or failure report.
            if (Thread.interrupted()) {
                ((i0_2) onCancelCallback).j();
                return;
            }
            index++;
            // Only the fileType 2 export uses this scale, via ScaledProgressCallback. For example,
            // 80 reported during the third of four documents arrives as 60. Image exports report
            // progress unscaled.
            float progressScale = (float) index / this.total;
            String sharePath = scannerInfo.sharePath;
            // Reused files report no export progress and are not written back to sharePath.
            if (sharePath != null && new File(sharePath).exists()) {
                paths.add(sharePath);
                continue;
            }
            if (scannerInfo.fileType == 2) {
                SaveResult exportExternalPdf = DocumentExportHelper.exportExternalPdf(context, scannerInfo, new ScaledProgressCallback(progressCallback, progressScale));
                int errorCode = exportExternalPdf.errorCode;
                // -1 marks success. Any other code except 5 skips this document, leaving it out of
                // the share.
                if (errorCode == -1) {
                    String savePath = exportExternalPdf.savePath;
                    scannerInfo.setSharePath(savePath);
                    paths.add(savePath);
                    continue;
                }
                if (errorCode != 5) {
                    continue;
                }
                ((i0_2) onCancelCallback).j();
            } else {
                SaveResult imageToPdf = DocumentExportHelper.imageToPdf(scannerInfo, progressCallback);
                int errorCode = imageToPdf.errorCode;
                if (errorCode == -1) {
                    String savePath = imageToPdf.savePath;
                    scannerInfo.setSharePath(savePath);
                    paths.add(savePath);
                    continue;
                }
                if (errorCode != 5) {
                    continue;
                }
                ((i0_2) onCancelCallback).j();
            }
            // Error code 5 means the export was cancelled.
            return;
        }
        // Reached when the list holds no path, for example when every export ended with a code
        // other than -1 or 5.
        if (paths.size() == 0) {
            onSaveCallback.onScanFailed(null, 2, new NullPointerException("path size 0"));
        } else {
            ArrayList<Uri> uriList = new ArrayList<>();
            for (String path : (List<String>) paths) {
                // Null entries are skipped and passed to d_2.l with a NullPointerException instead
                // of failing the whole share.
                if (path != null) {
                    File file = new File(path);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(context, "com.cam.pdf.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    uriList.add(uri);
                    continue;
                }
                d_2.l(DocumentExportHelper.class.getSimpleName(), "sharePdf: ", new NullPointerException("file path is null"));
            }
            if (uriList.size() > 0) {
                // The save is reported with code -1 before the share starts. One URI is delegated
                // to DocumentExportHelper.sharePdfUri; several go out in one ACTION_SEND_MULTIPLE
                // intent.
                onSaveCallback.onSaved(new SaveResult(null, -1, null));
                int size = uriList.size();
                int requestCode = this.requestCode;
                if (size == 1) {
                    Uri uri = uriList.get(0);
                    DocumentExportHelper.sharePdfUri(context, uri, requestCode);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.setType("application/pdf");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uriList);
                    d_2.j("TAG", "launchSharePdf: ", 4);
                    // A plain Context needs FLAG_ACTIVITY_NEW_TASK to start an activity. With an
                    // Activity, the request code is 0 from the constructor.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            } else {
                // Reached only if every collected path was null.
                onSaveCallback.onScanFailed(null, 2, new NullPointerException("uri list 0"));
            }
        }
    }
}
