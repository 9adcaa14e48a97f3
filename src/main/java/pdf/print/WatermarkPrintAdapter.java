/*
 * Prints a list of cropped scan images as a PDF through the Android print framework, one image per
 * page. onLayout creates a fresh PrintedPdfDocument, fixes the page size to A4 in points (swapped
 * for landscape media) and reports one page per image. onWrite draws each requested page by
 * decoding the crop file, rendering overlays, fitting the bitmap and adding a watermark, then
 * writes the document to the destination. pdfDocument is the state shared between the two calls
 * and is closed and cleared after each write or cancellation, so onWrite needs a preceding
 * onLayout.
 */
package pdf.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import androidx.fragment.app.FragmentActivity;

import app.core.BitmapUtilKt;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.WatermarkInfo;
import com.bumptech.glide.c_2;
import com.facebook.share.internal.d_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import scan.editor.ScannerHelper;

public final class WatermarkPrintAdapter extends PrintDocumentAdapter {

   /**
    * Page height in points, set in onLayout.
    */
   public int pageHeight;

   public int pageWidth;

   /**
    * Built in onLayout and consumed by onWrite; null when no layout is pending.
    */
   public PrintedPdfDocument pdfDocument;

   public int pageCount;

   public final Context context;
   public final String documentName;
   public final WatermarkInfo watermark;
   public final List<CropImageInfo> cropImageInfos;

   public WatermarkPrintAdapter(FragmentActivity context, String name, WatermarkInfo watermark, List<CropImageInfo> cropImageInfos) {
      c_2.n(context, "context");
      c_2.n(name, "name");
      c_2.n(cropImageInfos, "cropImageInfos");
      this.context = context;
      this.documentName = name;
      this.watermark=watermark;
      pageCount=1;
      this.cropImageInfos = cropImageInfos;

   }

   @Override
   public void onLayout(PrintAttributes oldAttributes,
                        PrintAttributes newAttributes,
                        CancellationSignal cancellationSignal,
                        LayoutResultCallback callback,
                        Bundle metadata) {
      c_2.n(oldAttributes, "oldAttributes");
      c_2.n(newAttributes, "newAttributes");
      c_2.n(cancellationSignal, "cancellationSignal");
      c_2.n(callback, "callback");
      c_2.n(metadata, "metadata");

      // Closes any document left over from an earlier layout before replacing it.
      if (pdfDocument != null) {
         pdfDocument.close();
      }
      // Create a new PdfDocument with the requested page attributes
      pdfDocument = new PrintedPdfDocument(context,
              newAttributes);
      // Mils are thousandths of an inch and a point is 1/72 inch, so A4's 11690 by 8270 mils
      // become 841 by 595 points.
      pageHeight = PrintAttributes.MediaSize.ISO_A4.getHeightMils() *  72 / 1000;
      pageWidth = PrintAttributes.MediaSize.ISO_A4.getWidthMils() *  72 / 1000;
       int w = newAttributes.getMediaSize() != null ? newAttributes.getMediaSize().getWidthMils() : 0;
       int h = newAttributes.getMediaSize() != null ? newAttributes.getMediaSize().getHeightMils() : 0;
      d_2.j(this, "onLayout: " + pageWidth + ", " + pageHeight, 4);
       // Landscape media: swap the page dimensions
       if(w > h){
           int temp =pageHeight;
           pageHeight = pageWidth;
           pageWidth = temp;
       }

      if (cancellationSignal.isCanceled() ) {
         callback.onLayoutCancelled();
         return;
      }

      // One page per crop image; an empty list fails the layout.
      pageCount = cropImageInfos.size();
      if (pageCount > 0) {
         // Return print information to print framework
         PrintDocumentInfo info = new PrintDocumentInfo.Builder(documentName)
                 .setContentType(1)
                 .setPageCount(pageCount)
                 .build();
         // Content layout reflow is complete
         callback.onLayoutFinished(info, true);
      } else {
         // Otherwise report an error to the print framework
         callback.onLayoutFailed("Page count is zero.");
      }
   }

   @Override
   public void onWrite(final PageRange[] pageRanges,
                       ParcelFileDescriptor destination,
                       CancellationSignal cancellationSignal,
                       WriteResultCallback callback) {
      c_2.n(pageRanges, "pageRanges");
      c_2.n(destination, "destination");
      c_2.n(cancellationSignal, "cancellationSignal");
      c_2.n(callback, "callback");

      PdfDocument pdfDocument = this.pdfDocument;
      if(pdfDocument!=null) {
         // Page indexes are zero-based and PageRange ends are inclusive, so a range of 0 to 2
         // prints pages 0, 1 and 2.
         for (int i = 0; i < pageCount; i++) {
            boolean inRange = false;
            for (int range = 0, l = pageRanges.length; range < l; range++) {
               if (i >= pageRanges[range].getStart() && i <= pageRanges[range].getEnd()) {
                  inRange = true;
                  break;
               }
            }
            if (!inRange) continue;

            // Each page keeps its original index as its page number even when earlier pages are
            // skipped.
            PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth,
                    pageHeight, i).create();


            // Start the page
            PdfDocument.Page page = pdfDocument.startPage(newPage);
            // Check for cancellation
            if (cancellationSignal.isCanceled()) {
               // A cancelled write closes the document, so another onLayout is needed before the
               // next write.
               callback.onWriteCancelled();
               pdfDocument.finishPage(page);
               pdfDocument.close();
               this.pdfDocument = null;
               return;
            }
            // Draw page content for printing
            Canvas canvas = page.getCanvas();

            Bitmap bitmap;
            if (i < pageCount) {
               Paint paint = new Paint();
               CropImageInfo cropImageInfo = cropImageInfos.get(i);
               // If the file cannot be decoded, the page is left blank but is still finished and
               // printed.
               bitmap = BitmapUtilKt.decodeFileRotated(cropImageInfo.getCropPath());
               if (bitmap != null) {
                  Bitmap newBitmap =
                          ScannerHelper.renderBitmapWithOverlays(context, bitmap, bitmap.getWidth(), bitmap.getHeight(), null, cropImageInfo);
                  // Calculate dimensions to maintain aspect ratio and fit within page
                  int bitmapWidth = newBitmap.getWidth();
                  int bitmapHeight = newBitmap.getHeight();
                  float widthScale = (float) pageWidth / bitmapWidth;
                  float heightScale = (float) pageHeight / bitmapHeight;
                  // The smaller scale makes the whole image fit; e.g. a 1000 by 2000 bitmap on a
                  // 595 by 841 page uses 0.4205, giving 420.5 by 841, centered at x 87.25.
                  float scale = Math.min(widthScale, heightScale);

                  // Calculate position to center the bitmap
                  float x = (pageWidth - (bitmapWidth * scale)) / 2;
                  float y = (pageHeight - (bitmapHeight * scale)) / 2;

                  // Draw the bitmap scaled to fit the page
                  Matrix matrix = new Matrix();
                  matrix.postScale(scale, scale);
                  // Scale first, then translate, so the centering offset is in page units and is
                  // not itself scaled.
                  matrix.postTranslate(x, y);
                  canvas.drawBitmap(newBitmap, matrix, paint);
                  ScannerHelper.drawWatermark(canvas, watermark, pageWidth, pageHeight);
               }
            }
            // Rendering is complete, so page can be finalized
            pdfDocument.finishPage(page);

         }
         try {
            pdfDocument.writeTo(new FileOutputStream(
                    destination.getFileDescriptor()));
         } catch (IOException e) {
            // On an IO error the failure is reported and onWriteFinished is skipped; the finally
            // block still closes and clears the document.
            callback.onWriteFailed(e.toString());
            return;
         } finally {
            pdfDocument.close();
            this.pdfDocument = null;
         }
      }
      // Write is complete
      callback.onWriteFinished(pageRanges);
   }
}
