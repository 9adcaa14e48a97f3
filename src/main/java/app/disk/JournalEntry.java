package app.disk;

import app.cache.DiskLruEditor;

import java.io.File;

/** One journal entry: its clean and dirty value files and the editor working on it, if any. */
public final class JournalEntry {
    public final String key;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final long[] lengths;
    public boolean readable;
    public DiskLruEditor currentEditor;

    public JournalEntry(DiskJournal journal, String key) {
        this.key = key;
        this.cleanFiles = new File[journal.valueCount];
        this.dirtyFiles = new File[journal.valueCount];
        this.lengths = new long[journal.valueCount];
        for (int i = 0; i < journal.valueCount; i++) {
            this.cleanFiles[i] = new File(journal.directory, key + "." + i);
            this.dirtyFiles[i] = new File(journal.directory, key + "." + i + ".tmp");
        }
    }
}
