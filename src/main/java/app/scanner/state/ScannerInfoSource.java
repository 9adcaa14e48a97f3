/*
 * Immutable wrapper holding one ScannerInfo reference, fixed at construction time.
 */
package app.scanner.state;

import com.renrafen.selvator.bean.ScannerInfo;

public final class ScannerInfoSource {
    public final ScannerInfo info;

    public ScannerInfoSource(ScannerInfo info) {
        this.info = info;
    }
}
