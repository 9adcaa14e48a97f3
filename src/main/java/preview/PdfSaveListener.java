/*
 * Receives the result of saving a PDF to filePath for the preview screen. On completion it drops
 * the pending entry under tempKey and points the activity and both ScannerInfo copies at the saved
 * file. It then writes the record to the database and notifies listeners. Progress and errors are
 * forwarded to the UI thread.
 */
package preview;

import android.net.Uri;

import app.core.TaskCallback;
import app.room.SharedInstances;
import app.scanner.state.ScannerInfoSupplier;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public final class PdfSaveListener implements TaskCallback {
        public final PreviewPdfActivity activity;
        public final String tempKey;
        public final String filePath;
        public final ScannerInfo scanInfo;

        @Override
        public final void onComplete() {
            // The pending entry is removed first, whichever database branch follows.
            this.activity.pendingSaveTasks.remove(tempKey);
            File file = new File(filePath);
            // The length is read from disk after the write, so fileLength matches the file as
            // saved.
            long length = file.length();
            Uri uri = Uri.fromFile(file);
            this.activity.pdfUri = uri;
            scanInfo.filePath = uri.toString();
            scanInfo.fileLength = length;
            activity.currentInfo.filePath = scanInfo.filePath;
            activity.currentInfo.fileLength = length;
            synchronized (activity.lock) {
                // A null scannerId means no database row yet. The code inserts one and copies the
                // new id into both infos, so a later save takes the update branch. The check and
                // the insert both happen under activity.lock, which any other code locking on it
                // shares.
                if (scanInfo.scannerId == null) {
                    long scannerId = SharedInstances.instance.insert(scanInfo);
                    scanInfo.scannerId = Long.valueOf(scannerId);
                    activity.currentInfo.scannerId = Long.valueOf(scannerId);
                } else {
                    SharedInstances.instance.update(scanInfo);
                }
                EventBus.getDefault().post(new ScannerInfoSupplier(scanInfo));
                activity.mainHandler.post(new PreviewActionTask(activity, 19));
            }
        }

        @Override
        public final void onProgress(int progress) {
            // Progress goes to the UI thread through ProgressUpdateTask mode 2.
            activity.runOnUiThread(new ProgressUpdateTask(activity, progress, 2));
        }

        @Override
        public final void onError(Throwable e) {
            com.facebook.share.internal.d_2.l(this, "onFail: ", e);
            // The failed save's tempKey is passed to a UI-thread task in mode 1.
            activity.runOnUiThread(new CameraUseAdapter(activity, tempKey, 1));
        }

        public PdfSaveListener(PreviewPdfActivity activity, String tempKey, String filePath, ScannerInfo scanInfo) {
            this.activity = activity;
            this.tempKey = tempKey;
            this.filePath = filePath;
            this.scanInfo = scanInfo;
        }
    }
