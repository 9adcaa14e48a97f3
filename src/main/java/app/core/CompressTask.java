/*
 * Runs one compression job on whichever thread executes it. It picks a destination path and hands
 * the document, that path, the listener and the level to PdfCompressor.compress. The variant field
 * picks the branch in run, and each branch first checks the path field it relies on. A missing
 * value is reported through the listener's onError as a NullPointerException instead of being
 * thrown, and run then returns without compressing.
 */
package app.core;

import android.content.Context;

import app.scan.callback.ScanResultListener;
import app.AppContextHolder;
import com.renrafen.selvator.CamApplication;
import com.renrafen.selvator.bean.ScannerInfo;
import pdf.PdfCompressor;
import text.MessageFormatter;

import java.io.File;

/**
 * Compresses a document into a new "_compressed.pdf" file at the given level; failures go to the
 * callback's onError.
 */
public final class CompressTask implements Runnable {
    // 0 compresses into the cache directory, otherwise into the output directory.
    public final int variant;
    public final ScannerInfo scannerInfo;
    public final ScanResultListener compressCallback;
    public final int level;

    /**
     * level is passed unchanged to PdfCompressor. variant is read only in run, where 0 selects the
     * first branch and every other value selects the default branch.
     */
    public CompressTask(ScannerInfo scannerInfo, ScanResultListener compressCallback, int level, int variant) {
        this.variant = variant;
        this.scannerInfo = scannerInfo;
        this.compressCallback = compressCallback;
        this.level = level;
    }

    @Override
    public final void run() {
        int i = this.variant;
        ScannerInfo scannerInfo = this.scannerInfo;
        ScanResultListener scanResultListener = this.compressCallback;
        int level = this.level;
        switch (i) {
            case 0:
                // Variant 0 requires sharePath even though the destination comes from the cache
                // directory, so a document without one is rejected before any work.
                if (scannerInfo.sharePath == null) {
                    scanResultListener.onError(scannerInfo, new NullPointerException("share path is null"));
                    return;
                }
                CamApplication instance = CamApplication.instance;
                Context context = AppContextHolder.getContext();
                String name = com.bumptech.glide.e.T() + "_compressed.pdf";
                // Falls back from external cache to internal cache to files directory and writes
                // into the first one found.
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir == null) {
                    externalCacheDir = context.getCacheDir();
                }
                // file and str stay null only when all three directory lookups return null, which
                // is the one case routed to onError below.
                File dir = externalCacheDir == null ? context.getFilesDir() : externalCacheDir;
                String str = null;
                File file;
                if (dir == null) {
                    file = null;
                } else {
                    file = new File(dir, name);
                }
                if (file != null) {
                    str = file.getAbsolutePath();
                }
                if (str != null) {
                    PdfCompressor.compress(scannerInfo, str, scanResultListener, level);
                    return;
                } else {
                    scanResultListener.onError(scannerInfo, new NullPointerException("path is null"));
                    return;
                }
            default:
                if (scannerInfo.filePath == null) {
                    scanResultListener.onError(scannerInfo, new NullPointerException("outputFilePath null"));
                    return;
                }
                // The default branch writes to a file named from e.T() plus the suffix, inside the
                // directory from c_2.H(), joined with the platform separator.
                String fileName = MessageFormatter.concat(com.bumptech.glide.e.T(), "_compressed.pdf");
                PdfCompressor.compress(scannerInfo, MessageFormatter.concat(com.bumptech.glide.c_2.H(), File.separator, fileName), scanResultListener, level);
                return;
        }
    }
}
