/*
 * Bitmap-backed signature overlay. setBitmap supplies the base size that the parent class measures
 * and scales from. onDraw paints the bitmap into the current content rect after the frame and
 * icons. Touch handling reaches the parent class only when a bitmap is set and view mode is off.
 */
package app.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public final class SignatureImageView extends BaseSignatureView {
    public Bitmap image;
    public boolean viewMode;
    public final Paint paint2;

    public SignatureImageView(Context context) {
        super(context, null, 0, 0);
        this.paint2 = new Paint(3);
        this.paint2.setAntiAlias(true);
        this.paint2.setDither(true);
    }

    public final Bitmap getBitmap() {
        return this.image;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = this.image;
        if (bitmap != null) {
            Rect rect = getRect();
            if (rect == null || bitmap.isRecycled()) {
                return;
            }
            canvas.drawBitmap(bitmap, (Rect) null, rect, this.paint2);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false leaves the event for views beneath, so in view mode the signature cannot
        // be moved, rotated or closed.
        if (this.image == null || this.viewMode) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    public final void setBitmap(Bitmap bitmap) {
        this.image = bitmap;
        if (bitmap != null) {
            this.baseWidth = bitmap.getWidth();
            this.baseHeight = bitmap.getHeight();
        }
    }

    public final void setViewMode(boolean z) {
        this.viewMode = z;
    }
}
