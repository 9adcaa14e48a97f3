/*
 * Scan callbacks: an error with one-based index and count, a ScannerInfo result, and a progress
 * update.
 */
package app.camera;

import com.renrafen.selvator.bean.ScannerInfo;

public interface ScanListener {
    void onError(int currentIndex, int totalCount, Throwable error);
    void onScanResult(ScannerInfo info);
    void onUpdate();
}
