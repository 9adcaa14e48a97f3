/*
 * Overlay that dims the image area outside the crop window and lets the user resize the window by
 * its edges and corners or move it whole. Its bounds and initialised flag are set by the owning
 * CropImageView when it lays out the image. Touches pick a drag mode on press, apply clamped
 * deltas while moving, and report the change to the owner's listener on release.
 */
package com.renrafen.selvator.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window over a CropImageView: the area outside it is dimmed, its corners and edges can
 * be dragged and its inside moved, always within the image bounds.
 */
public class CropOverlayView extends View {
    /**
     * Edge values are separate bits so a corner combines two, e.g. LEFT | TOP = 6; MOVE is only
     * used alone.
     */
    private static final int NONE = 0, MOVE = 1, LEFT = 2, TOP = 4, RIGHT = 8, BOTTOM = 16;

    /**
     * The image's on-screen area, clipped to the view; the window is kept inside it.
     */
    public final RectF bounds = new RectF();
    public final RectF cropWindow = new RectF();
    /**
     * While false, nothing is drawn and touches are not handled.
     */
    public boolean initializedCropWindow;
    /**
     * Set by CropImageView; its listener receives the change notices.
     */
    public CropImageView owner;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    /**
     * Grab distance around an edge, 24dp, e.g. 48px at density 2.
     */
    private final float touchRadius;
    /**
     * Smallest window side an edge drag allows, 42dp, e.g. 84px at density 2.
     */
    private final float minSize;
    private int dragMode = NONE;
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 42 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        // ARGB black with alpha 0x99, about 60% opaque.
        dimPaint.setColor(0x99000000);
    }

    /** The window goes back to the whole image. */
    public void resetCropWindow() {
        cropWindow.set(bounds);
        // Empty bounds, as before any image is laid out, leave the window uninitialised.
        initializedCropWindow = !bounds.isEmpty();
    }

    /** Tells the image view's listener that the window has changed (inProgress while dragging). */
    public void notifyCropWindowChanged(boolean inProgress) {
        // Notices during a drag are swallowed; the listener hears only final changes, on release,
        // cancel or rotation.
        if (!inProgress && owner != null && owner.onCropWindowChangedListener != null) {
            owner.onCropWindowChangedListener.onCropWindowChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initializedCropWindow) {
            return;
        }
        Path outside = new Path();
        // With even-odd filling the window rectangle cuts a hole in the bounds rectangle, so only
        // the area outside the window is dimmed.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(bounds, Path.Direction.CW);
        outside.addRect(cropWindow, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(cropWindow, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before the window exists lets touches reach views below.
        if (!initializedCropWindow) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = pick(x, y);
                lastX = x;
                lastY = y;
                // Claiming the press only when something was grabbed means MOVE and UP events come
                // here only for a real drag.
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NONE) {
                    return false;
                }
                // Deltas are taken from the previous event, not from the press, so each clamp acts
                // on the current window.
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                notifyCropWindowChanged(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag that was started sends the final notice.
                if (dragMode != NONE) {
                    dragMode = NONE;
                    notifyCropWindowChanged(false);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private int pick(float x, float y) {
        int mode = NONE;
        // Edge bands reach touchRadius beyond the window in both directions, so a touch just
        // outside a corner still grabs it.
        boolean inY = y > cropWindow.top - touchRadius && y < cropWindow.bottom + touchRadius;
        boolean inX = x > cropWindow.left - touchRadius && x < cropWindow.right + touchRadius;
        // Several bits can be set at once, e.g. near the top-left corner LEFT and TOP, which gives
        // a corner drag.
        if (inY && Math.abs(x - cropWindow.left) < touchRadius) mode |= LEFT;
        if (inY && Math.abs(x - cropWindow.right) < touchRadius) mode |= RIGHT;
        if (inX && Math.abs(y - cropWindow.top) < touchRadius) mode |= TOP;
        if (inX && Math.abs(y - cropWindow.bottom) < touchRadius) mode |= BOTTOM;
        // The whole window moves only when no edge was grabbed and the touch lies inside it.
        if (mode == NONE && cropWindow.contains(x, y)) mode = MOVE;
        return mode;
    }

    private void drag(float dx, float dy) {
        RectF w = cropWindow;
        if (dragMode == MOVE) {
            // The delta is clamped so the window stops at the bounds, e.g. left 10, bounds.left 0
            // and dx -30 give dx -10.
            dx = Math.max(bounds.left - w.left, Math.min(bounds.right - w.right, dx));
            dy = Math.max(bounds.top - w.top, Math.min(bounds.bottom - w.bottom, dy));
            w.offset(dx, dy);
            return;
        }
        // Each edge stays inside the bounds and at least minSize from its opposite edge, e.g.
        // right 300, minSize 84 and a new left of 250 give left 216.
        if ((dragMode & LEFT) != 0) w.left = Math.max(bounds.left, Math.min(w.right - minSize, w.left + dx));
        if ((dragMode & RIGHT) != 0) w.right = Math.min(bounds.right, Math.max(w.left + minSize, w.right + dx));
        if ((dragMode & TOP) != 0) w.top = Math.max(bounds.top, Math.min(w.bottom - minSize, w.top + dy));
        if ((dragMode & BOTTOM) != 0) w.bottom = Math.min(bounds.bottom, Math.max(w.top + minSize, w.bottom + dy));
    }
}
