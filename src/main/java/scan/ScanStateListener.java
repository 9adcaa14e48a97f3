package scan;

/**
 * Told when the edge detection of a crop view starts and when it has finished.
 */
public interface ScanStateListener {
    void onScanStart();

    void onFinish();
}
