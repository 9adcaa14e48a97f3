package app.disk;

import app.cache.DiskLruEditor;
import app.platform.SystemAccess;

import java.io.File;
import java.io.IOException;

/** A directory of journal entries, each stored as valueCount files, written through DiskLruEditor. */
public final class DiskJournal {
    public final File directory;
    public final int valueCount;
    public final SystemAccess fileSystem;

    public DiskJournal(SystemAccess fileSystem, File directory, int valueCount) {
        this.fileSystem = fileSystem;
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /**
     * Publishes (or, when aborted, deletes) the editor's dirty files. A new entry whose editor did
     * not write every value is dropped.
     */
    public synchronized void completeEdit(DiskLruEditor editor, boolean aborted) throws IOException {
        JournalEntry entry = (JournalEntry) editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        boolean publish = !aborted;
        if (publish && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!((boolean[]) editor.written)[i] || !entry.dirtyFiles[i].exists()) {
                    publish = false;
                }
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFiles[i];
            if (publish && dirty.exists()) {
                fileSystem.rename(dirty, entry.cleanFiles[i]);
                entry.lengths[i] = entry.cleanFiles[i].length();
            } else {
                fileSystem.delete(dirty);
            }
        }
        entry.currentEditor = null;
        if (publish) {
            entry.readable = true;
        }
    }
}
