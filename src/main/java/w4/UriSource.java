package w4;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.github.barteksc.pdfium.PdfiumCore;

import java.io.IOException;

import app.pdf.DocumentState;
import app.source.DocumentSource;

/**
 * A PDF read from a content or file uri.
 */
public final class UriSource implements DocumentSource {
    public final Uri uri;

    public UriSource(Uri uri) {
        this.uri = uri;
    }

    /**
     * Opens the uri for reading and hands the descriptor to the core; a wrong password throws
     * PdfPasswordException from there.
     */
    @Override
    public DocumentState createDocument(Context context, PdfiumCore core, String password) throws IOException {
        ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(this.uri, "r");
        try {
            return core.newDocument(fd, password);
        } catch (IOException e) {
            try {
                fd.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
    }
}
