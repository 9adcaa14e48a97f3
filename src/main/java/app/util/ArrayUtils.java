package app.util;

import java.io.File;

/**
 * File name checks for the Drive upload.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** True when name is a bare file name, without any directory part. */
    public static boolean isFileName(String name) {
        return name.indexOf(File.separatorChar) == -1;
    }
}
