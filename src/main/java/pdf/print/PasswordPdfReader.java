package pdf.print;

import com.itextpdf.text.pdf.PdfReader;

import java.io.IOException;
import java.io.InputStream;

/**
 * PdfReader that opens a password-protected document and clears its encrypted flag.
 */
public final class PasswordPdfReader extends PdfReader {

    /**
     * Instantiates a new pdf reader.
     *
     * @param inputStream the input stream
     * @param ownerPassword  the document's owner password
     * @throws IOException if the document cannot be read
     */
    public PasswordPdfReader(InputStream inputStream, byte[] ownerPassword) throws IOException {
        // The supplied password is used as the owner password. Clearing the flag afterwards makes
        // a PdfStamper write this document without encryption.
        super(inputStream, ownerPassword);
        // Treat the document as unencrypted so it can be stamped without restrictions
        encrypted = false;
    }
}
