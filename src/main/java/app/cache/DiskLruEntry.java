/*
 * Describes one cache key. For each of the cache's valueCount values it fixes a clean file, a
 * temporary dirty file and a length. It also records whether the entry is readable and which
 * editor currently holds it.
 */
package app.cache;

import java.io.File;

public final class DiskLruEntry {
    public final DiskLruCache cache;
    public DiskLruEditor currentEditor;
    public final File[] dirtyFiles;
    public final File[] cleanFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public long sequenceNumber;

    public DiskLruEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        int count = cache.valueCount;
        this.lengths = new long[count];
        this.cleanFiles = new File[count];
        this.dirtyFiles = new File[count];
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        // For key "abc" and valueCount 2 this yields abc.0 and abc.0.tmp, then abc.1 and
        // abc.1.tmp. setLength cuts the builder back to "abc." on each round.
        for (int i = 0; i < cache.valueCount; i++) {
            sb.append(i);
            String name = sb.toString();
            File directory = cache.directory;
            this.cleanFiles[i] = new File(directory, name);
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(directory, sb.toString());
            sb.setLength(length);
        }
    }

    public final String lengthsToString() {
        StringBuilder sb = new StringBuilder();
        // Each length is preceded by a space, so lengths {12, 0} give " 12 0" and an empty array
        // gives an empty string.
        for (long length : this.lengths) {
            sb.append(' ');
            sb.append(length);
        }
        return sb.toString();
    }
}
