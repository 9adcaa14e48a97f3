/*
 * Immutable wrapper holding one ScannerInfo reference, fixed at construction.
 */
package app.scanner.state;

import com.renrafen.selvator.bean.ScannerInfo;

public final class ScannerInfoQueue {
    public final ScannerInfo info;

    public ScannerInfoQueue(ScannerInfo info) {
        this.info = info;
    }
}
