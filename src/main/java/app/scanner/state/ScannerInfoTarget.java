/*
 * Immutable wrapper holding one ScannerInfo reference, fixed at construction time.
 */
package app.scanner.state;

import com.renrafen.selvator.bean.ScannerInfo;

public final class ScannerInfoTarget {
    public final ScannerInfo info;

    public ScannerInfoTarget(ScannerInfo info) {
        this.info = info;
    }
}
