package app.source;

import android.content.Context;

import com.github.barteksc.pdfium.PdfiumCore;

import java.io.IOException;

import app.pdf.DocumentState;

/**
 * Where a PDF is read from (a uri, a file, bytes): opens it as a document with a password.
 */
public interface DocumentSource {

    DocumentState createDocument(Context context, PdfiumCore core, String password) throws IOException;
}
