package com.renrafen.cropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.renrafen.cropperlib.SmartCropper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import scan.ScanStateListener;

/**
 * Shows an image with a four-corner crop frame the user can drag. The crop points are in the
 * coordinates of the shown image (displayWidth x displayHeight), in the order top-left, top-right,
 * bottom-right, bottom-left. Without an image (over the camera preview) it only draws the frame it
 * is given, stretched over the view.
 */
public class PelteRexView extends AppCompatImageView {
    private static final ExecutorService SCAN_THREAD = Executors.newSingleThreadExecutor();

    /** The crop points, in shown-image coordinates. */
    public Point[] points;
    /** The full-resolution image the shown one was scaled from, when there is one. */
    public Bitmap fullBitmap;
    public int displayWidth;
    public int displayHeight;
    /** True while the points come from detection, false when they frame the whole image. */
    public boolean autoMode = true;
    /** Set once a scan has put its points in place. */
    public boolean pointsDetected;
    /** Whether a magnifier may show while a corner is dragged (this view draws none). */
    public boolean showMagnifier = true;
    /** False leaves the corners fixed (over the camera preview). */
    public boolean touchable = true;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private final float[] mapped = new float[8];
    private int draggedCorner = -1;

    public PelteRexView(Context context) {
        this(context, null);
    }

    public PelteRexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        linePaint.setColor(Color.parseColor("#3586FF"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(0x86000000);
        maskPaint.setStyle(Paint.Style.FILL);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        displayWidth = bm == null ? 0 : bm.getWidth();
        displayHeight = bm == null ? 0 : bm.getHeight();
    }

    /** The shown image, or null. */
    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public void setShowMagnifier(boolean showMagnifier) {
        this.showMagnifier = showMagnifier;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public Point[] getCropPoints() {
        return points;
    }

    /** Shows the bitmap and finds its crop points off the main thread; listener hears when the scan starts and when the points are set. */
    public void scanImage(Bitmap bitmap, ScanStateListener listener) {
        setImageBitmap(bitmap);
        autoMode = true;
        pointsDetected = false;
        listener.onScanStart();
        SCAN_THREAD.execute(new androidx.room.e(this, 27, bitmap, listener));
    }

    /** Frames the whole image and leaves auto mode. */
    public void cropFullImage() {
        autoMode = false;
        points = fullImagePoints();
        invalidate();
    }

    private Point[] fullImagePoints() {
        return new Point[]{new Point(0, 0), new Point(displayWidth, 0),
                new Point(displayWidth, displayHeight), new Point(0, displayHeight)};
    }

    /** Takes the points; anything but four points frames the whole image. */
    public void setCropPoints(Point[] cropPoints) {
        if (!SmartCropper.checkPoints(cropPoints)) {
            points = fullImagePoints();
        } else {
            points = new Point[4];
            for (int i = 0; i < 4; i++) {
                points[i] = new Point(cropPoints[i]);
            }
        }
        invalidate();
    }

    /**
     * Points found on a width x height frame, kept scaled by scale (to the capture size). Null
     * points or a 0 x 0 frame clear the frame.
     */
    public void setCropPoints(Point[] cropPoints, int width, int height, float scale) {
        if (!SmartCropper.checkPoints(cropPoints) || width <= 0 || height <= 0) {
            points = null;
            displayWidth = 0;
            displayHeight = 0;
        } else {
            displayWidth = Math.round(width * scale);
            displayHeight = Math.round(height * scale);
            points = SmartCropper.scalePoints(cropPoints, width, height, displayWidth, displayHeight);
        }
        invalidate();
    }

    /** True when the four points make a convex quadrilateral, so the crop comes out right. */
    public boolean canRightCrop() {
        if (!SmartCropper.checkPoints(points)) {
            return false;
        }
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = points[i];
            Point b = points[(i + 1) % 4];
            Point c = points[(i + 2) % 4];
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            if (cross == 0) {
                return false;
            }
            int s = cross > 0 ? 1 : -1;
            if (sign != 0 && s != sign) {
                return false;
            }
            sign = s;
        }
        return true;
    }

    /** Shown-image to view coordinates: through the image matrix, or stretched without an image. */
    private Matrix imageToView() {
        Matrix matrix = new Matrix();
        if (getDrawable() != null) {
            matrix.set(getImageMatrix());
            matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        } else if (displayWidth > 0 && displayHeight > 0) {
            matrix.setScale((float) getWidth() / displayWidth, (float) getHeight() / displayHeight);
        }
        return matrix;
    }

    private boolean mapPoints() {
        if (!SmartCropper.checkPoints(points)) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            mapped[i * 2] = points[i].x;
            mapped[i * 2 + 1] = points[i].y;
        }
        imageToView().mapPoints(mapped);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mapPoints()) {
            return;
        }
        Path frame = new Path();
        frame.moveTo(mapped[0], mapped[1]);
        for (int i = 1; i < 4; i++) {
            frame.lineTo(mapped[i * 2], mapped[i * 2 + 1]);
        }
        frame.close();
        if (getDrawable() != null) {
            Path mask = new Path(frame);
            mask.setFillType(Path.FillType.EVEN_ODD);
            mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
        }
        canvas.drawPath(frame, linePaint);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(mapped[i * 2], mapped[i * 2 + 1], touchRadius / 2, cornerPaint);
            canvas.drawCircle(mapped[i * 2], mapped[i * 2 + 1], touchRadius / 2, linePaint);
        }
    }

    /** Drags the corner nearest the finger, kept inside the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || getDrawable() == null || !mapPoints()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = -1;
                float best = touchRadius * 2;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(event.getX() - mapped[i * 2], event.getY() - mapped[i * 2 + 1]);
                    if (d < best) {
                        best = d;
                        draggedCorner = i;
                    }
                }
                return draggedCorner >= 0 || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner < 0) {
                    return super.onTouchEvent(event);
                }
                Matrix viewToImage = new Matrix();
                imageToView().invert(viewToImage);
                float[] touch = {event.getX(), event.getY()};
                viewToImage.mapPoints(touch);
                points[draggedCorner].set(
                        Math.round(Math.max(0, Math.min(displayWidth, touch[0]))),
                        Math.round(Math.max(0, Math.min(displayHeight, touch[1]))));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean dragging = draggedCorner >= 0;
                draggedCorner = -1;
                return dragging || super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }
}
