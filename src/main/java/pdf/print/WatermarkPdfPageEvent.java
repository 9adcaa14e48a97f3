/*
 * Draws a watermark onto each PDF page as iText finishes it. onEndPage passes the page's right and
 * top bounds to drawWatermark. drawWatermark tiles the optional watermark text over a grid rotated
 * by 40 degrees and then, unless removeLogo is set, stamps two lines of string resources near the
 * lower-right corner. All sizes are scaled against a 1080-unit reference width, and the single
 * Font created in the constructor has its color and size changed on every call.
 */
package pdf.print;

import android.graphics.Color;
import android.graphics.Matrix;

import com.renrafen.selvator.bean.WatermarkInfo;
import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import app.core.BitmapUtilKt;

public final class WatermarkPdfPageEvent extends PdfPageEventHelper {
    public final com.itextpdf.text.Font font;
    public final WatermarkInfo watermark;

    public WatermarkPdfPageEvent(WatermarkInfo watermark) {
        this.watermark = watermark;
        BaseFont bf = null;
        try {
            bf = BaseFont.createFont("assets/roboto_bold.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        // Size 0 is a placeholder; drawWatermark sets size and color before each use.
        font = new com.itextpdf.text.Font(bf,0.0f, Font.NORMAL, new BaseColor(0x00, 0x00, 0x00));
    }

    public final void drawWatermark(PdfContentByte canvas, float width, float height){

        // Scale factor against a 1080-wide reference; e.g. a width of 540 gives 0.5, so every
        // offset and font size is halved.
        float ratio = width/1080f;
        d_2.j(this, "drawText: " + width + ", " + height + ", " + ratio, 4);
        WatermarkInfo watermark = this.watermark;
        String text = watermark.watermarkText;
        Font paint = this.font;

        if (text != null) {
            canvas.saveState();

            // watermarkAlpha is a percentage; 50 maps to alpha 127 after truncation.
            paint.setColor(new BaseColor(Color.red(watermark.watermarkColor), Color.green(watermark.watermarkColor), Color.blue(watermark.watermarkColor), (int)(watermark.watermarkAlpha * 255.0 / 100)));

            paint.setSize(BitmapUtilKt.spToPxInt(watermark.watermarkFontSize) * ratio);

            Phrase phrase = new Phrase(watermark.watermarkText, paint);
            float strWidth = ColumnText.getWidth(phrase);
            BaseFont baseFont = paint.getBaseFont();
            c_2.m(baseFont, "font.baseFont");
            float fontHeight = paint.getSize();
            float strHeight = baseFont.getAscentPoint(text, fontHeight) - baseFont.getDescentPoint(text, fontHeight);

            // The tile step is the text size plus a gap of 100 across and 80 down, both scaled by
            // ratio.
            float xOff = strWidth + 100 * ratio;
            float yOff = strHeight + 80 * ratio;
            d_2.j(this, "drawText: " + xOff + ", " + yOff, 4);
            float[] pts = {0, 0};
            float[] dst = {0, 0};

            float degrees = -40f;
            // The grid spans the page diagonal so the rotated tiles still cover the corners; e.g.
            // a 600 by 800 page gives len 1000.
            float len = (float) Math.hypot(width, height);
            Matrix m = new Matrix();
            // Centers a square of side len on the page before rotating it about the page center.
            m.postTranslate((width - len)/2, (height - len)/2);
            m.postRotate(degrees, width/2, height/2);
            // Tile the text over a rotated grid covering the whole page
            for (float i = (width - len); i < len; ) {
                float j;
                for (j = (height - len); j < len; j += yOff) {
                    pts[0] = i;
                    pts[1] = j;
                    // Maps the grid point through the translate-and-rotate matrix, then draws the
                    // text there tilted 40 degrees.
                    m.mapPoints(dst, pts);
                    ColumnText.showTextAligned(canvas, Element.ALIGN_LEFT, phrase, dst[0], dst[1], 40);
                }
                i += xOff;
                d_2.j(this, "onEndPage: " + i + ", " + j + ", " + dst[0] + ", " + dst[1], 4);
            }


            // Restores the graphics state saved before tiling, so the color and size changes apply
            // only inside it.
            canvas.restoreState();
        }
        if(!watermark.removeLogo) {
            String appName = BitmapUtilKt.getStringRes(R.string.app_name);
            String watermarkName = BitmapUtilKt.getStringRes(R.string.watermark_name);
            // font and paint are the same object, so this resizes the shared Font; the corner text
            // is 10 sp scaled by ratio, drawn at alpha 89.
            font.setSize(BitmapUtilKt.spToPx(10) * ratio);
            paint.setColor(new BaseColor(0x00, 0x00, 0x00, 89));
            canvas.saveState();
            Phrase appNamePhrase = new Phrase(appName, paint);
            float width1 = ColumnText.getWidth(appNamePhrase);
            BaseFont baseFont1 = paint.getBaseFont();
            c_2.m(baseFont1, "font.baseFont");
            float fontHeight1 = paint.getSize();
            float ascentPoint = baseFont1.getAscentPoint(appName, fontHeight1) - baseFont1.getDescentPoint(appName, fontHeight1);
            // The app name sits 16 units (scaled) in from the right edge, one text height above
            // the bottom plus a 9-unit margin.
            ColumnText.showTextAligned(canvas, Element.ALIGN_LEFT, appNamePhrase, width - width1 - 16 * ratio, ascentPoint + 9 * ratio, 0);

            Phrase appNamePhrase1 = new Phrase(watermarkName, paint);
            float width2 = ColumnText.getWidth(appNamePhrase1);
            // The second line takes the wider of the two widths for its x position and is stacked
            // one text height above the app name.
            if(width2 > width1) width1 = width2;
            BaseFont baseFont2 = paint.getBaseFont();
            c_2.m(baseFont2, "font.baseFont");
            float fontHeight2 = paint.getSize();
            float strHeight = baseFont2.getAscentPoint(watermarkName, fontHeight2) - baseFont2.getDescentPoint(watermarkName, fontHeight2);
            ColumnText.showTextAligned(canvas, Element.ALIGN_LEFT, appNamePhrase1, width - width1 - 16 * ratio, ascentPoint + strHeight + 9*ratio, 0);


            canvas.restoreState();
        }
    }
    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        c_2.n(writer, "writer");
        c_2.n(document, "document");
        PdfContentByte canvas = writer.getDirectContent();
        // right() and top() exclude the document margins, so with nonzero margins the watermark
        // area is smaller than the page.
        float width = document.right();
        float height = document.top();
        c_2.m(canvas, "canvas");
        drawWatermark(canvas, width, height);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
