package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.renrafen.selvator.CamApplication;

import app.core.TaskCallback;
import app.pdf.DocumentState;
import app.source.DocumentSource;
import com.github.barteksc.pdfium.PdfiumCore;
import com.github.barteksc.pdfium.util.Size;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The app's own merged helpers: Kotlin-style null checks, equality, the app's storage folders,
 * the "cam_pdf" preference flags and small file helpers.
 */
public final class c_2 {

    private c_2() {
    }

    /** Checks a parameter; a null value throws NullPointerException naming the parameter. */
    public static void n(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    /** Checks the value of an expression; a null value throws naming the expression. */
    public static void m(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Checks a value the code relies on to be present. */
    public static void k(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Throws for a lateinit property that is read before it was set. */
    public static void e0(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    /** Null-safe equality. */
    public static boolean e(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static Context context() {
        return CamApplication.instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cam_pdf", Context.MODE_PRIVATE);
    }

    /** True until the first MainActivity has been destroyed ("user_is_new"). */
    public static boolean F() {
        return prefs(context()).getBoolean("user_is_new", true);
    }

    /** Whether the guide step stored under key has been shown. */
    public static boolean L(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /** Marks the guide step stored under key as shown. */
    public static void f0(Context context, String key) {
        prefs(context).edit().putBoolean(key, true).apply();
    }

    private static File baseDir() {
        Context context = context();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** Folder of the crop images, ending with a separator. */
    public static String E() {
        return new File(baseDir(), "crop").getAbsolutePath() + File.separator;
    }

    /** Folder of the saved signatures, ending with a separator. */
    public static String J() {
        return new File(baseDir(), "signature").getAbsolutePath() + File.separator;
    }

    /** Folder of the PDF files. */
    public static String H() {
        File dir = new File(baseDir(), "pdf");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Folder of the Word files, or null when no storage is available. */
    public static String K() {
        File base = context().getExternalFilesDir(null);
        if (base == null) {
            return null;
        }
        File dir = new File(base, "word");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Creates the folder at path with its parents. */
    public static void P(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Deletes the file at path; a missing file is left alone. */
    public static boolean w(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /** Length in bytes of the file at path, 0 when there is none. */
    public static long C(String path) {
        return path == null ? 0L : new File(path).length();
    }

    /** Reads the whole text file at path (UTF-8). */
    public static StringBuilder U(String path) throws IOException {
        StringBuilder text = new StringBuilder();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                text.append(buffer, 0, read);
            }
        }
        return text;
    }

    /** Writes text to the file at path (UTF-8), replacing what was there. */
    public static void j0(String path, String text) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            writer.write(text == null ? "" : text);
        }
    }

    /**
     * Copies input into file, then closes input. Progress goes to callback in percent when the
     * stream tells its size; the outcome goes to onComplete or onError.
     */
    public static void k0(File file, InputStream input, TaskCallback callback) {
        if (input == null) {
            callback.onError(new IOException("no input stream"));
            return;
        }
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long total = input.available();
            long copied = 0;
            int lastPercent = -1;
            try (InputStream in = input; FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                    if (total > 0) {
                        int percent = (int) Math.min(100, copied * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callback.onProgress(percent);
                        }
                    }
                }
                out.flush();
            }
            callback.onComplete();
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /**
     * Renders the first page of the PDF behind source at its page size, opened with password;
     * null when the document cannot be opened or rendered.
     */
    public static Bitmap D(Context context, DocumentSource source, String password) {
        PdfiumCore core = null;
        DocumentState document = null;
        try {
            core = new PdfiumCore(context);
            document = source.createDocument(context, core, password);
            core.openPage(document, 0);
            Size size = core.getPageSize(document, 0);
            Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            core.renderPageBitmap(document, bitmap, 0, 0, 0, size.getWidth(), size.getHeight(), false);
            return bitmap;
        } catch (Throwable ignored) {
            return null;
        } finally {
            if (core != null && document != null) {
                core.closeDocument(document);
            }
        }
    }
}
