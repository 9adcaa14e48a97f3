/*
 * Immutable wrapper holding one ScannerInfo reference, fixed at construction.
 */
package app.scanner.state;

import com.renrafen.selvator.bean.ScannerInfo;

public final class ScannerInfoSink {
    public final ScannerInfo info;

    public ScannerInfoSink(ScannerInfo info) {
        this.info = info;
    }
}
