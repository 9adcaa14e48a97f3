package app.scan.callback;

/**
 * Told when an export or share job stops before it finished; the implementation (i0_2) hides the
 * screen's loading indicator in j().
 */
public interface ExportCanceller {
}
