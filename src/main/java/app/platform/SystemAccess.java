/*
 * Thin wrappers over java.io.File that turn a false return into an IOException. SYSTEM is the
 * shared default instance.
 */
package app.platform;

import java.io.File;
import java.io.IOException;

/** File operations used by the disk journal. */
public class SystemAccess {
    public static final SystemAccess SYSTEM = new SystemAccess();

    public void delete(File file) throws IOException {
        // A file that is already missing counts as deleted, so only a file that still exists after
        // delete raises an error.
        if (!file.delete() && file.exists()) {
            throw new IOException("failed to delete " + file);
        }
    }

    public void rename(File from, File to) throws IOException {
        // The target is removed first because File.renameTo may refuse to replace an existing
        // file.
        delete(to);
        if (!from.renameTo(to)) {
            throw new IOException("failed to rename " + from + " to " + to);
        }
    }
}
