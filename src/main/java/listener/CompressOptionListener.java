package listener;

/**
 * The owner of a CompressOptionDialog; CompressOptionClickListener reads which screen it is
 * (ScannerActionCallbacks.type) and starts the chosen compression there.
 */
public interface CompressOptionListener {
}
