package pdf.print;

import android.util.SizeF;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.renrafen.selvator.bean.SignatureInfo;

import java.io.IOException;
import java.util.List;

/**
 * Stamps a page's signature images onto its PDF content, placed as on screen: the image is
 * scale × the page width wide, its centre lies leftRatio / topRatio of the page away from the
 * page's centre, and it is turned by rotate degrees clockwise.
 */
public final class SignatureDrawer {
    public static final SignatureDrawer INSTANCE = new SignatureDrawer();

    private SignatureDrawer() {
    }

    /** Signatures over a whole page of pageSize. */
    public void drawSignatures(PdfContentByte canvas, Rectangle pageSize, List<SignatureInfo> signatures)
            throws IOException, DocumentException {
        draw(canvas, 0f, 0f, pageSize.getWidth(), pageSize.getHeight(), signatures);
    }

    /** Signatures over a scan image of imageSize centred on the document's page. */
    public void drawSignatures(PdfContentByte canvas, Document document, SizeF imageSize, List<SignatureInfo> signatures)
            throws IOException, DocumentException {
        float pageWidth = document.getPageSize().getWidth();
        float pageHeight = document.getPageSize().getHeight();
        draw(canvas, (pageWidth - imageSize.getWidth()) / 2f, (pageHeight - imageSize.getHeight()) / 2f,
                imageSize.getWidth(), imageSize.getHeight(), signatures);
    }

    /** Draws into the area at (left, bottom), width × height, in PDF points (y up). */
    private void draw(PdfContentByte canvas, float left, float bottom, float width, float height,
                      List<SignatureInfo> signatures) throws IOException, DocumentException {
        if (signatures == null) {
            return;
        }
        for (SignatureInfo info : signatures) {
            String path = info.getPath();
            if (path == null) {
                continue;
            }
            Image image = Image.getInstance(path);
            float targetWidth = info.getScale() * width;
            image.scaleAbsolute(targetWidth, image.getHeight() * targetWidth / image.getWidth());
            // Screen rotation is clockwise, PDF rotation counter-clockwise.
            image.setRotationDegrees(-info.getRotate());
            float centerX = left + info.getLeftRatio() * width + width / 2f;
            float centerY = bottom + height - (info.getTopRatio() * height + height / 2f);
            image.setAbsolutePosition(centerX - image.getScaledWidth() / 2f, centerY - image.getScaledHeight() / 2f);
            canvas.addImage(image);
        }
    }
}
