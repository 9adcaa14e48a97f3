/*
 * Holds one in-progress write to a cache entry and finishes it through its owner. Callers get a
 * dirty file or a sink for a value index, write to it, then call commit or abort. Both hand the
 * editor to the owner's completeEdit, with a flag of false for commit and true for abort. The
 * entry's currentEditor field ties the entry to the editor allowed to write it. Once it points
 * elsewhere, sinks drop their bytes and completion is skipped. While the entry is not yet
 * readable, the written array records which value indexes received data.
 */
package app.cache;

import app.disk.DiskJournal;
import app.disk.EditorSink;
import app.disk.JournalEntry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

import okio.Okio;
import okio.Sink;

import org.w3c.dom.Attr;

/**
 * One editor class serving three owners, chosen by kind. 0 is a DiskLruCache entry, 1 is a
 * DiskJournal entry, and 2 wraps an XML attribute (owner is the Attr, entry its value, written the
 * name). Each method casts for one kind; using the wrong kind throws ClassCastException.
 */
public final class DiskLruEditor {
    public final Serializable written; // a boolean[] of written indexes, or the String given with an attribute
    public final Object entry;
    public boolean closed;
    public int kind;
    public final Object owner;

    public DiskLruEditor(Attr attribute, String name, boolean closed) {
        this.kind = 2;
        this.owner = attribute;
        this.written = name;
        this.closed = closed;
        this.entry = attribute != null ? attribute.getValue() : null;
    }

    public DiskLruEditor(DiskLruCache cache, DiskLruEntry entry) {
        this.kind = 0;
        this.owner = cache;
        this.entry = entry;
        // A readable entry already has its values on disk, so no per-index tracking is kept. A new
        // entry gets one flag per value, each false until that index is written.
        this.written = entry.readable ? null : new boolean[cache.valueCount];
    }

    public DiskLruEditor(DiskLruCache cache, DiskLruEntry entry, int ignored) {
        this(cache, entry);
        this.kind = 0;
    }

    public DiskLruEditor(DiskJournal journal, JournalEntry entry) {
        this.kind = 1;
        this.owner = journal;
        this.entry = entry;
        this.written = entry.readable ? null : new boolean[journal.valueCount];
    }

    public final void commit() throws IOException {
        switch (this.kind) {
            case 0:
                DiskLruCache.completeEdit((DiskLruCache) this.owner, this, false);
                break;
            default:
                // Kinds 1 and 2 both reach this branch. The journal lock guards closed and
                // currentEditor against other editors of the same journal.
                synchronized (((DiskJournal) this.owner)) {
                    if (this.closed) {
                        // A second commit, or a commit after abort, is rejected.
                        throw new IllegalStateException();
                    }
                    // An editor that has been replaced or detached still becomes closed but
                    // completes nothing.
                    if (((JournalEntry) this.entry).currentEditor == this) {
                        ((DiskJournal) this.owner).completeEdit(this, false);
                    }
                    this.closed = true;
                }
                break;
        }
    }

    public final void abort() throws IOException {
        switch (this.kind) {
            case 0:
                DiskLruCache.completeEdit((DiskLruCache) this.owner, this, true);
                this.closed = true;
                break;
            default:
                synchronized (((DiskJournal) this.owner)) {
                    if (this.closed) {
                        throw new IllegalStateException();
                    }
                    if (((JournalEntry) this.entry).currentEditor == this) {
                        ((DiskJournal) this.owner).completeEdit(this, true);
                    }
                    this.closed = true;
                }
                break;
        }
    }

    public final void revert() {
        Object entry = this.entry;
        // Runs only while this editor still owns the entry. It deletes the dirty file for every
        // index from 0 to valueCount - 1, then detaches the editor so the entry can be edited
        // again.
        if (((JournalEntry) entry).currentEditor == this) {
            int i = 0;
            while (true) {
                Object owner = this.owner;
                if (i >= ((DiskJournal) owner).valueCount) {
                    break;
                }
                try {
                    ((DiskJournal) owner).fileSystem.delete(((JournalEntry) entry).dirtyFiles[i]);
                } catch (IOException e) {
                    // a dirty file that cannot be deleted is left behind
                }
                i++;
            }
            ((JournalEntry) entry).currentEditor = null;
        }
    }

    public final File getDirtyFile() {
        synchronized (((DiskLruCache) this.owner)) {
            Object entry = this.entry;
            // A detached editor throws IllegalStateException instead of getting a file.
            if (((DiskLruEntry) entry).currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!((DiskLruEntry) entry).readable) {
                ((boolean[]) this.written)[0] = true;
            }
            File file = ((DiskLruEntry) entry).dirtyFiles[0];
            ((DiskLruCache) this.owner).directory.mkdirs();
            return file;
        }
    }

    public final Sink newSink(int index) {
        synchronized (((DiskJournal) this.owner)) {
            if (this.closed) {
                throw new IllegalStateException();
            }
            Object entry = this.entry;
            if (((JournalEntry) entry).currentEditor != this) {
                // Writes from an editor that no longer owns the entry go to a sink that discards
                // every byte.
                return Okio.blackhole();
            }
            if (!((JournalEntry) entry).readable) {
                ((boolean[]) this.written)[index] = true;
            }
            File file = ((JournalEntry) entry).dirtyFiles[index];
            try {
                ((DiskJournal) this.owner).fileSystem.getClass();
                try {
                    return new EditorSink(this, Okio.sink(file));
                } catch (FileNotFoundException e) {
                    // the parent directory may be missing: create it and retry once
                    file.getParentFile().mkdirs();
                    return new EditorSink(this, Okio.sink(file));
                }
            } catch (FileNotFoundException e) {
                // If the file still cannot be opened after the retry, the value is discarded
                // without an error.
                return Okio.blackhole();
            }
        }
    }
}
