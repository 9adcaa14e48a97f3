package preview;

import android.net.Uri;

import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import app.room.SharedInstances;
import app.scanner.state.ScannerInfoSupplier;

/**
 * Finishing steps of the PDF screen's file jobs. Mode 0 (worker thread) takes a compressed copy:
 * when it is smaller than the file shown, the document switches to it (record updated, view
 * reloaded, "compressed" header); otherwise the copy is dropped. Mode 1 (main thread) ends a failed
 * copy of an outside file, named by value.
 */
public final class CameraUseAdapter implements Runnable {
    public final PreviewPdfActivity activity;
    public final String value;
    public final int mode;

    public CameraUseAdapter(PreviewPdfActivity activity, String value, int mode) {
        this.activity = activity;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void run() {
        PreviewPdfActivity activity = this.activity;
        if (mode != 0) {
            activity.pendingSaveTasks.remove(value);
            activity.mainHandler.post(new PreviewActionTask(activity, 5));
            return;
        }
        ScannerInfo info = activity.currentInfo;
        File compressed = new File(value);
        long length = compressed.length();
        long original = info.fileLength;
        // A copy that is empty or not smaller than the file shown is of no use.
        if (length <= 0L || (original > 0L && length >= original)) {
            compressed.delete();
            activity.mainHandler.post(new PreviewActionTask(activity, 15));
            return;
        }
        Uri uri = Uri.fromFile(compressed);
        info.filePath = uri.toString();
        info.fileLength = length;
        ScannerInfo stored = activity.scannerInfo;
        if (stored != null) {
            stored.filePath = info.filePath;
            stored.fileLength = length;
            if (stored.scannerId != null) {
                SharedInstances.instance.update(stored);
            }
            EventBus.getDefault().post(new ScannerInfoSupplier(stored));
        }
        activity.runOnUiThread(() -> {
            activity.setIndicatorState(1);
            activity.loadPdf(uri, info.pwd, info.requirePwd);
        });
    }
}
