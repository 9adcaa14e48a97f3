/*
 * Decrypts bytes from a wrapped stream by feeding 512-byte chunks through a caller-initialized
 * Cipher and serving reads from the cipher's output array. fillBuffer drives the flow: it reads
 * raw input and calls update until some plaintext appears. At end of input it calls finishCipher
 * once to get the final block. read, skip and available only work on the current window between
 * bufferPos and bufferEnd, and close finishes the cipher if reading stopped early.
 */
package crypto.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import org.bouncycastle.crypto.io.InvalidCipherTextIOException;

/**
 * InputStream which transparently decrypts the underlying stream.
 */
public final class CryptoInputStream
    extends FilterInputStream {
  public final byte inputBuffer[] = new byte[512];

  public final Cipher cipher;
  /**
   * Set once doFinal has been attempted; after that fillBuffer reports end of stream and
   * finishCipher returns null.
   */
  public boolean finished = false;
  public byte[] buffer;
  public int bufferPos;
  public int bufferEnd;

  /**
   * Construct a CryptoInputStream. It is assumed that the cipher is initialized and ready to use.
   *
   * @param in     The stream to wrap
   * @param cipher The cipher to feed data through
   */
  public CryptoInputStream(
      InputStream in,
      Cipher cipher) {
    super(in);
    this.cipher = cipher;
  }

  public final byte[] finishCipher()
      throws InvalidCipherTextIOException {
    try {
      if (!finished) {
        // Set before doFinal, so a doFinal that throws is not attempted again.
        finished = true;
        return cipher.doFinal();
      } else {
        return null;
      }
    } catch (GeneralSecurityException e) {
      throw new InvalidCipherTextIOException("Error finalising cipher", e);
    }

  }

  @Override
  public int available() {
    return bufferEnd - bufferPos;
  }

  /**
   * Refills the buffer with decrypted data; returns the number of bytes available or -1 at the end.
   */
  public final int fillBuffer() throws IOException {
    if (finished) {
      return -1;
    }
    bufferPos = 0;
    bufferEnd = 0;
    // Cipher.update may return null or an empty array while it holds a partial block, so keep
    // reading until some output is produced.
    while (bufferEnd == 0) {
      final int numObtained = in.read(inputBuffer);
      if (numObtained == -1) {
        // finishCipher wraps any GeneralSecurityException from doFinal in
        // InvalidCipherTextIOException.
        buffer = finishCipher();
        if ((buffer != null) && (buffer.length != 0)) {
          return bufferEnd = buffer.length;
        }
        return -1;
      }
      buffer = cipher.update(inputBuffer, 0, numObtained);
      if (buffer != null) {
        bufferEnd = buffer.length;
      }
    }
    return bufferEnd;
  }

  @Override
  public void close() throws IOException {
    try {
      in.close();
    } finally {
      // Runs even if closing the source throws, so the cipher is still finalized; a doFinal
      // failure here surfaces from close.
      if (!finished) {
        finishCipher();
      }
    }
    bufferPos = 0;
    bufferEnd = 0;
  }

  @Override
  public void mark(int readlimit) {
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public int read() throws IOException {
    if ((bufferPos >= bufferEnd) && (fillBuffer() < 0)) {
      return -1;
    }
    return (int) buffer[bufferPos++] & 0xFF;
  }

  @Override
  public void reset() {
  }

  @Override
  public long skip(long n) {
    if (n <= 0) {
      return 0;
    }
    // Only skips bytes already decrypted; with an empty buffer this returns 0 without reading the
    // source.
    int skipped = (int) Math.min(n, bufferEnd - bufferPos);
    bufferPos += skipped;
    return skipped;
  }

  @Override
  public int read(byte b[], int off, int len) throws IOException {
    if ((bufferPos >= bufferEnd) && (fillBuffer() < 0)) {
      return -1;
    }
    // Returns at most what is left in the current buffer, so a call may return fewer than len
    // bytes even before the end.
    final int toCopy = Math.min(len, bufferEnd - bufferPos);
    System.arraycopy(buffer, bufferPos, b, off, toCopy);
    bufferPos += toCopy;
    return toCopy;
  }
}
