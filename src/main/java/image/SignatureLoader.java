package image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.renrafen.selvator.bean.SignatureInfo;
import com.renrafen.selvator.bean.WatermarkInfo;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import scan.editor.ScannerHelper;

/**
 * Decodes a page's signatures in the background (androidx.browser.trusted.d_2 case 19 fills the
 * cache under lock) and draws them, with the page watermark, over the page shown in viewRef.
 */
public final class SignatureLoader {
    public final Object lock = new Object();
    public final Map<SignatureInfo, Bitmap> cache = new LinkedHashMap<>();
    /** The signature bitmaps of the page now shown; cleared before a page is loaded again. */
    public final Map<SignatureInfo, Bitmap> signatures = cache;
    public final WeakReference<View> viewRef;
    public WatermarkInfo watermarkInfo;

    public SignatureLoader(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    /** Decodes one signature into the cache, then redraws the view. */
    public void loadSignature(SignatureInfo signatureInfo) {
        new androidx.browser.trusted.d_2(19, signatureInfo, this).run();
        View view = viewRef.get();
        if (view != null) {
            view.postInvalidate();
        }
    }

    /**
     * Each signature is scaled to scale times the page width, turned by its rotation and placed
     * with its centre leftRatio / topRatio of the page away from the page's centre (as on the
     * editing screen); the watermark goes on top.
     */
    public void draw(Canvas canvas, RectF page) {
        synchronized (lock) {
            for (Map.Entry<SignatureInfo, Bitmap> entry : cache.entrySet()) {
                SignatureInfo info = entry.getKey();
                Bitmap bitmap = entry.getValue();
                float scale = page.width() * info.getScale() / bitmap.getWidth();
                Matrix matrix = new Matrix();
                matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
                matrix.postScale(scale, scale);
                matrix.postRotate(info.getRotate());
                matrix.postTranslate(page.centerX() + page.width() * info.getLeftRatio(), page.centerY() + page.height() * info.getTopRatio());
                canvas.drawBitmap(bitmap, matrix, null);
            }
        }
        if (watermarkInfo != null) {
            int save = canvas.save();
            canvas.translate(page.left, page.top);
            ScannerHelper.drawWatermark(canvas, watermarkInfo, (int) page.width(), (int) page.height());
            canvas.restoreToCount(save);
        }
    }
}
