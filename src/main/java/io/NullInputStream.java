/*
 * Each method ends in throw null, which Java raises as a NullPointerException. The array-only read
 * forwards to the ranged read, so a null array fails earlier, at buffer.length.
 */
package io;

import java.io.InputStream;

/**
 * Stream whose operations all fail with a {@link NullPointerException}.
 */
public final class NullInputStream extends InputStream
{
    @Override
    public int read() {
        throw null;
    }

    @Override
    public int read(byte[] buffer) {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        throw null;
    }

    @Override
    public int available() {
        throw null;
    }

    @Override
    public void close() {
        throw null;
    }
}
