/*
 * Immutable wrapper holding one ScannerInfo reference, fixed at construction time.
 */
package app.scanner.state;

import com.renrafen.selvator.bean.ScannerInfo;

public final class ScannerInfoProvider {
    public final ScannerInfo info;

    public ScannerInfoProvider(ScannerInfo info) {
        this.info = info;
    }
}
