/*
 * Lays a ScannerInfo's watermark and signature images over each page as the PDF view draws it. A
 * non-empty watermark text is drawn first, clipped to the page and scaled from a 1080 by 1528
 * layout. Then the signatures listed in cropImageInfos at the page's index are drawn as bitmaps
 * from a three-entry pool. Each one is scaled, rotated about its centre and placed by ratios. A
 * bitmap missing from the pool starts a background load and is skipped in this pass.
 */
package preview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.bean.SignatureInfo;
import com.github.barteksc.pdfviewer.PDFView;

import app.core.ThreadPoolUtil;
import app.edit2.TaskRunnable;

import drawing.OnPageDrawListener;

import imagecache.BitmapPool;

import java.lang.ref.WeakReference;
import java.util.List;

import scan.editor.ScannerHelper;

public final class SignatureOverlayDrawer implements OnPageDrawListener {
    public final BitmapPool bitmapPool;
    /**
     * Reused on every draw so that no rectangle or matrix is allocated per signature.
     */
    public final RectF tmpRect;
    public final Matrix tmpMatrix;
    public final ScannerInfo scannerInfo;
    public final TextPaint textPaint;
    /**
     * Held weakly, so this drawer does not keep the view reachable.
     */
    public final WeakReference<PDFView> viewRef;

    public SignatureOverlayDrawer(ScannerInfo scannerInfo, PDFView view) {
        this.scannerInfo = scannerInfo;
        TextPaint paint = new TextPaint();
        paint.setTextAlign(Paint.Align.CENTER);
        this.textPaint = paint;
        this.viewRef = new WeakReference<>(view);
        this.bitmapPool = new BitmapPool(3);
        this.tmpRect = new RectF();
        this.tmpMatrix = new Matrix();
    }

    @Override
    public void onPageDraw(Canvas canvas, float maxPageWidth, float pageWidth, float pageHeight, float xOffset,
                  float zoom, int pageNum) {
        String watermarkText = this.scannerInfo.watermarkText;
        if (!(watermarkText == null || watermarkText.length() == 0)) {
            float scaledWidth = pageWidth * zoom;

            canvas.save();

            // Centres the page within the widest page. With maxPageWidth 400, pageWidth 300 and
            // zoom 2, offsetX is (800 - 600) / 2 = 100 and the scale is 600 / 1080.
            float offsetX = (maxPageWidth * zoom - scaledWidth) / 2;
            float offsetY = 0f;
            RectF clipRect = new RectF(
                    offsetX,
                    offsetY,
                    offsetX + scaledWidth,
                    offsetY + pageHeight * zoom
            );

            canvas.clipRect(clipRect);
            canvas.translate(offsetX, offsetY);

            // The watermark is laid out on a 1080-wide reference page
            float scale = scaledWidth / 1080f;
            canvas.scale(scale, scale);

            ScannerHelper.drawWatermark(canvas, this.scannerInfo.toWatermarkInfo(), 1080, 1528);

            canvas.restore();
        }

        canvas.save();

        List<CropImageInfo> cropInfos = this.scannerInfo.cropImageInfos;
        // Pages past the end of the list, or an empty or null list, get no signatures.
        if (!(cropInfos == null || cropInfos.isEmpty()) && pageNum < cropInfos.size()) {
            CropImageInfo cropInfo = cropInfos.get(pageNum);
            for (SignatureInfo info : cropInfo.getSignatureInfos()) {
                String path = info.getPath();
                if (path == null) continue;

                Bitmap bitmap = this.bitmapPool.get(path);
                if (bitmap != null) {
                    float totalWidth = pageWidth * zoom;
                    float totalHeight = pageHeight * zoom;

                    float targetWidth = info.getScale() * totalWidth;
                    float scaleFactorFinal = targetWidth / (float) bitmap.getWidth();
                    float scaledBitmapHeight = (float) bitmap.getHeight() * scaleFactorFinal;

                    // The ratios are offsets from the centre, horizontally from the centre of the
                    // widest page. With widths of 300, zoom 1 and leftRatio 0.1, centerX is 30 +
                    // 150 = 180. With pageHeight 400 and topRatio -0.25, centerY is -100 + 200 =
                    // 100.
                    float centerX = info.getLeftRatio() * totalWidth + maxPageWidth * zoom * 0.5f;
                    float centerY = info.getTopRatio() * totalHeight + 0.5f * totalHeight;

                    float left = centerX - targetWidth / 2.0f;
                    float top = centerY - scaledBitmapHeight / 2.0f;
                    RectF destRect = tmpRect;
                    destRect.set(left, top, left + targetWidth, top + scaledBitmapHeight);

                    Matrix matrix = tmpMatrix;
                    matrix.reset();
                    // The negative width is halved toward negative infinity, so a 121-wide bitmap
                    // moves by -61. This puts the bitmap's centre at the origin, so the scale and
                    // rotation act about it.
                    matrix.postTranslate(
                            -(bitmap.getWidth()) >> 1,
                            -(bitmap.getHeight()) >> 1
                    );
                    matrix.postScale(scaleFactorFinal, scaleFactorFinal);
                    // Rotation is in degrees. destRect only supplies the final centre for the last
                    // translation.
                    matrix.postRotate(info.getRotate());
                    matrix.postTranslate(destRect.centerX(), destRect.centerY());

                    canvas.drawBitmap(bitmap, matrix, null);
                } else {
                    // On a cache miss the load runs on the cached pool, and this signature is left
                    // out of this draw.
                    TaskRunnable loadTask = new TaskRunnable(9, path, this);
                    ThreadPoolUtil.cachedPool.execute(loadTask);
                }
            }
        }

        canvas.restore();
    }

}
