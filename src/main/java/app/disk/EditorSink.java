/*
 * Wraps the okio sink that writes one value file of a DiskLruEditor. The first IOException from
 * write, flush or close marks the sink as failed and reverts the editor under its owner's lock.
 * After that, writes only consume their input and flushes do nothing. Callers never see the
 * exception.
 */
package app.disk;

import app.cache.DiskLruEditor;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/** Sink for one value file: a write failure reverts the editor, and later writes are dropped. */
public final class EditorSink extends ForwardingSink {
    private final DiskLruEditor editor;
    private boolean hasErrors;

    public EditorSink(DiskLruEditor editor, Sink delegate) {
        super(delegate);
        this.editor = editor;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Skipping the bytes drains the caller's buffer as if they had been written.
        if (hasErrors) {
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            fail();
        }
    }

    @Override
    public void flush() throws IOException {
        if (hasErrors) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            fail();
        }
    }

    @Override
    public void close() throws IOException {
        // close reaches the delegate even after an earlier failure, so a close error can call fail
        // a second time.
        try {
            super.close();
        } catch (IOException e) {
            fail();
        }
    }

    private void fail() {
        hasErrors = true;
        // The revert runs while holding editor.owner, the same lock other editor changes use.
        synchronized (editor.owner) {
            editor.revert();
        }
    }
}
