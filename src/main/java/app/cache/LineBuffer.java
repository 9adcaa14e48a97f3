/*
 * Collects the bytes of a line that spans more than one LineReader buffer fill and turns them into
 * a string in the reader's charset.
 */
package app.cache;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream {
    public final LineReader reader;

    public LineBuffer(LineReader lineReader, int size) {
        super(size);
        this.reader = lineReader;
    }

    @Override
    public final String toString() {
        int length = this.count;
        // drop a trailing carriage return
        if (length > 0 && this.buf[length - 1] == 13) {
            length--;
        }
        LineReader lineReader = this.reader;
        try {
            // The charset name comes from an existing Charset object, so the lookup is not
            // expected to fail; AssertionError marks that case.
            return new String(this.buf, 0, length, lineReader.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError((Object) e);
        }
    }
}
