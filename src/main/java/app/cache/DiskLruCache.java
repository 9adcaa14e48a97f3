package app.cache;

import java.io.File;

/** A directory of cache entries, each stored as valueCount files; edits go through DiskLruEditor. */
public final class DiskLruCache {
    public final File directory;
    public final int valueCount;

    public DiskLruCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /**
     * Publishes (or, when aborted, drops) the editor's dirty files. A new entry whose editor did
     * not write every value is dropped.
     */
    public static void completeEdit(DiskLruCache cache, DiskLruEditor editor, boolean aborted) {
        synchronized (cache) {
            DiskLruEntry entry = (DiskLruEntry) editor.entry;
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }
            boolean publish = !aborted;
            if (publish && !entry.readable) {
                for (int i = 0; i < cache.valueCount; i++) {
                    if (!((boolean[]) editor.written)[i] || !entry.dirtyFiles[i].exists()) {
                        publish = false;
                    }
                }
            }
            for (int i = 0; i < cache.valueCount; i++) {
                File dirty = entry.dirtyFiles[i];
                if (publish && dirty.exists()) {
                    File clean = entry.cleanFiles[i];
                    clean.delete();
                    dirty.renameTo(clean);
                    entry.lengths[i] = clean.length();
                } else {
                    dirty.delete();
                }
            }
            entry.currentEditor = null;
            if (publish) {
                entry.readable = true;
            }
        }
    }
}
