package app.scan.callback;

import com.renrafen.selvator.bean.ScannerInfo;

/**
 * Follows a PDF compression (CompressTask → PdfCompressor): progress in percent, the compressed
 * file's path, then onFinish; or onError.
 */
public interface ScanResultListener {
    void onProgress(int progress);

    void onPathReady(ScannerInfo scanInfo, String outputPath);

    void onFinish();

    void onError(ScannerInfo scanInfo, Throwable e);
}
