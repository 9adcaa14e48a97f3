/*
 * Receives the results of a scan: a SaveResult when a save finishes, or the scanner info, error
 * code and throwable when the scan fails.
 */
package app.scan.callback;

import com.renrafen.selvator.bean.ScannerInfo;

public interface ScanListener {

    void onSaved(SaveResult result);

    void onScanFailed(ScannerInfo fileInfo, int errorCode, Throwable error);

}
