/*
 * Reads lines from a file stream through its own 8192-byte buffer, splitting on line feeds and
 * dropping a carriage return directly before one. A line that fits in the buffered bytes is cut
 * straight out of the buffer. A line that runs past them is gathered in a LineBuffer across
 * refills. readLine and close both lock on the stream, and close releases the buffer so later
 * reads fail.
 */
package app.cache;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buf;
    public int end;
    public int pos;
    public final InputStream reader;

    public LineReader(FileInputStream inputStream, Charset charset) {
        if (charset == null) {
            // A null charset ends in a NullPointerException.
            throw null;
        }
        // Only US-ASCII is accepted; any other charset is rejected here.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.reader = inputStream;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    public final String readLine() throws IOException {
        byte[] buffer;
        // A null buffer marks a reader that has been closed.
        synchronized (this.reader) {
            buffer = this.buf;
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            int start = this.pos;
            // The buffer is refilled only once every buffered byte has been consumed. End of
            // stream at the start of a line raises EOFException rather than returning null.
            if (start >= this.end) {
                int length = buffer.length;
                InputStream inputStream = this.reader;
                int read = inputStream.read(buffer, 0, length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            // look for a line feed in what is already buffered
            for (int i = this.pos; i != this.end; i++) {
                byte[] current = this.buf;
                if (current[i] == 10) {
                    int lineStart = this.pos;
                    int lineEnd = i;
                    if (i != lineStart) {
                        int beforeNewline = i - 1;
                        // A carriage return is dropped only when it lies inside the buffered line.
                        // For example, buffered "ab\r\ncd" at pos 0 finds the line feed at 3,
                        // returns "ab" and leaves pos at 4.
                        if (current[beforeNewline] == 13) {
                            lineEnd = beforeNewline;
                        }
                    }
                    String line = new String(current, lineStart, lineEnd - lineStart, this.charset.name());
                    this.pos = i + 1;
                    return line;
                }
            }
            // the line runs past the buffer: collect it until a line feed is read
            LineBuffer lineBuffer = new LineBuffer(this, (this.end - this.pos) + 80);
            while (true) {
                byte[] current = this.buf;
                int chunkStart = this.pos;
                lineBuffer.write(current, chunkStart, this.end - chunkStart);
                // end is set to -1 before the read. If read throws, the next call sees pos at or
                // above end and refills instead of reusing stale bytes.
                this.end = -1;
                byte[] refill = this.buf;
                int length2 = refill.length;
                InputStream inputStream2 = this.reader;
                int read2 = inputStream2.read(refill, 0, length2);
                if (read2 == -1) {
                    // End of stream in the middle of a line throws, and the part of the line
                    // collected so far is lost.
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read2;
                for (int j = 0; j != this.end; j++) {
                    byte[] scanned = this.buf;
                    if (scanned[j] == 10) {
                        int chunk = this.pos;
                        if (j != chunk) {
                            // A line feed at index 0 adds nothing here. A carriage return left at
                            // the end of the previous chunk is removed by LineBuffer.toString.
                            lineBuffer.write(scanned, chunk, j - chunk);
                        }
                        this.pos = j + 1;
                        return lineBuffer.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.reader) {
            byte[] buffer = this.buf;
            // A second close does nothing; only the first call closes the stream.
            if (buffer != null) {
                this.buf = null;
                this.reader.close();
            }
        }
    }
}
