/*
 * Sends a stored PDF file to the Android print framework. onLayout reports a document whose page
 * count is unknown. onWrite either copies the file bytes to the print destination unchanged or,
 * when a password is set, opens the file with PasswordPdfReader and rewrites it through
 * PdfStamper. Failures are passed to the write callback, and both streams are closed afterwards.
 */
package pdf.print;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.bumptech.glide.c_2;
import com.facebook.share.internal.d_2;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FilePdfPrintAdapter extends PrintDocumentAdapter {
   public final String documentName;
   public final String sourcePath;
   public final String password;

   public FilePdfPrintAdapter(String name, String sourcePath, String password) {
      super();
      c_2.n(name, "name");
      this.documentName = name;
      this.sourcePath = sourcePath;
      this.password = password;
   }

   @Override
   public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle bundle) {
      c_2.n(cancellationSignal, "cancellationSignal");
      c_2.n(callback, "callback");
      if (cancellationSignal.isCanceled()) {
         callback.onLayoutCancelled();
      } else {
         // Page count -1 tells the framework the count is unknown; content type 0 marks a
         // document.
         PrintDocumentInfo info = (new PrintDocumentInfo.Builder(this.documentName)).setContentType(0).setPageCount(-1).build();
         c_2.m(info, "Builder(name)\n          …\n                .build()");
         callback.onLayoutFinished(info, !c_2.e(oldAttributes, newAttributes));
      }
   }

   @Override
   public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
      c_2.n(pages, "pages");
      c_2.n(destination, "destination");
      c_2.n(cancellationSignal, "cancellationSignal");
      c_2.n(callback, "callback");
      FileInputStream input = null;
      OutputStream output = null;

      try {
         input = new FileInputStream(new File(sourcePath));
         output = new FileOutputStream(destination.getFileDescriptor());
         // Without a password the file is streamed as is, in 8192-byte chunks.
         if (password == null) kotlin.io.ByteStreamsKt.copyTo(input, output, 8192);
         else {
            PdfReader.unethicalreading = true;
            // The password reaches PdfReader as its UTF-8 bytes.
            byte[] bytes = password.getBytes(kotlin.text.Charsets.UTF_8);
            c_2.m(bytes, "getBytes(...)");
            PasswordPdfReader reader = new PasswordPdfReader(input, bytes);
            // Closing the stamper writes the rewritten PDF to the destination; no page changes are
            // applied here.
            PdfStamper pdfStamper = new PdfStamper(reader, output);

            pdfStamper.close();
            reader.close();
         }
         // Cancellation is only checked after the whole copy, and success always reports all
         // pages.
         if (cancellationSignal.isCanceled()) callback.onWriteCancelled();
         else callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
      } catch (Exception e) {
         // Failures go to the callback rather than being thrown; only a close error in the finally
         // block escapes, rethrown unchecked.
         callback.onWriteFailed(e.getMessage());
         d_2.l("PDFDocumentAdapter", "Could not write: " + e.getLocalizedMessage(), null);
      } finally {
         try {
            if (input != null) input.close();
            if (output != null) output.close();
         } catch (IOException e) {
            throw sneakyThrow(e);
         }
      }
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
