/*
 * Streams the file through a MessageDigest and turns the digest into hex. Null input, a path that
 * is not a regular file, and any exception while reading all give null.
 */
package app.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of a file's bytes as lower-case hex, or null when the file can't be read.
 */
public final class Md5Utils {
    public static String getFileMd5(File file) {
        // Rejects directories and missing paths before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB chunks, so large files are never held in memory whole.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // The mask and %02x give two digits per byte, so the 16-byte MD5 becomes 32
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same result as getFileMd5 for every input.
     */
    public static String fileMd5(File file) {
        return getFileMd5(file);
    }
}
