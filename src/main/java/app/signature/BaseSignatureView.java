/*
 * Base view for a signature overlay that can be dragged, rotated, resized and closed inside its
 * parent. It measures as a square whose side is the diagonal of the scaled content plus one icon.
 * The content rect is centered in it, with the close and rotate icons centered on its top-left and
 * bottom-right corners, so setRotation about the center never clips them. Touch-down picks a mode
 * by hit tests, moves shift the offsets or recompute angle and scale, and release closes the view
 * or toggles the frame. Placement is written to the SignatureInfo as fractions of the parent size
 * and read back on each measure, so the info and base size must be set before measuring.
 */
package app.signature;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.renrafen.selvator.bean.SignatureInfo;
import com.cam.pdf.R;

import kotlin.jvm.functions.Function1;

public abstract class BaseSignatureView extends View {
    /**
     * Frame and icons are drawn only while true, and dragging works only while true.
     */
    public boolean rectVisible;
    /**
     * Spans from the close icon's top-left to the rotate icon's bottom-right.
     */
    public Rect touchBounds;
    /**
     * touchBounds grown by padding on every side; downs outside it are declined.
     */
    public Rect hitRect;
    public final int padding;
    /**
     * Static, so one drawable of each kind is shared by every instance; loaded by the first
     * constructor that finds it null.
     */
    public static Drawable closeIcon;
    public static Drawable rotateIcon;
    public Paint paint;
    public int drawableSize;
    /**
     * Half the icon size; icons are centered on content corners by offsetting them by this amount.
     */
    public int halfDrawable;
    public Rect contentRect;
    public Rect closeRect;
    public Rect rotateRect;
    public final Rect tmpRect;
    /**
     * Side of the square measured size, set by layoutBounds.
     */
    public int diagonal;
    public float scale;
    public boolean restrictScale;
    // 1 idle, 2 on the close icon, 3 on the rotate icon, 4 dragging, 5 short tap
    public int touchMode;
    /**
     * Down position in the view's coordinates, used for the hit tests.
     */
    public final PointF startPoint;
    public final PointF downPoint;
    public double degrees;
    /**
     * Half-diagonal of the unscaled content; a finger at this distance from the center yields
     * scale 1.
     */
    public float radius;
    /**
     * Angle of the center-to-bottom-right diagonal, so rotation reads 0 while the finger stays on
     * that line.
     */
    public double initialAngle;
    public long lastTouchTime;
    public OnSignatureActionListener listener;
    public int viewportWidth;
    public int viewportHeight;
    /**
     * Pixel shift added to the parent-assigned position in layout; derived from the info's ratios
     * on measure and changed by dragging.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Unscaled content size; 1 until a subclass sets it.
     */
    public int baseWidth;
    public int baseHeight;
    /**
     * Defaults that stay in force until onMeasure derives limits from the icon and viewport sizes.
     */
    public float minScale;
    public float maxScale;
    public SignatureInfo signatureInfo;
    public PointF lastRawPoint;

    public BaseSignatureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.rectVisible = false;
        this.touchBounds = new Rect();
        this.hitRect = new Rect();
        new Rect();
        this.padding = 20;
        this.tmpRect = new Rect();
        this.scale = 1.0f;
        this.restrictScale = true;
        this.touchMode = 1;
        this.startPoint = new PointF();
        this.downPoint = new PointF();
        this.degrees = 0.0d;
        this.radius = 1.0f;
        this.baseWidth = 1;
        this.baseHeight = 1;
        this.minScale = 0.1f;
        this.maxScale = 1.0f;
        this.lastRawPoint = new PointF();
        // Flags 3 are ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG; the stroke style draws only the
        // outline of the content rect.
        this.paint = new Paint(3);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(ResourcesCompat.getColor(getResources(), R.color.color_2AB543, null));
        this.paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_3));
        this.drawableSize = getResources().getDimensionPixelSize(R.dimen.dp_24);
        this.halfDrawable = this.drawableSize >> 1;
        this.touchBounds = new Rect();
        this.hitRect = new Rect();
        Resources resources = getResources();
        if (closeIcon == null) {
            closeIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_white_close, null);
        }
        if (rotateIcon == null) {
            rotateIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_rotate, null);
        }
    }

    /**
     * Clamps to [minScale, maxScale] only while restrictScale is set, then lays out for the
     * truncated scaled size: base 400×200 at scale 0.5 gives 200×100. It needs the rects that
     * onMeasure creates.
     */
    public final void applyScale(float rawScale) {
        this.scale = rawScale;
        if (this.restrictScale) {
            this.scale = Math.max(rawScale, this.minScale);
            this.scale = Math.min(this.scale, this.maxScale);
        }
        layoutBounds((int) (this.baseWidth * this.scale), (int) (this.baseHeight * this.scale));
    }

    public final void layoutBounds(int width, int height) {
        int extraWidth = this.drawableSize;
        int extraHeight = this.drawableSize;
        // Side of a square that holds the content grown by one icon under any rotation: 200×100
        // with 48 px icons gives hypot(248,148) ≈ 288.8, truncated to 288.
        int newWidth = (int) (float) Math.hypot((float) (width + extraWidth), (float) (height + extraHeight));
        this.diagonal = newWidth;
        // Centers the content in that square: left (288-200)>>1 = 44, top 94, right 244, bottom
        // 194.
        this.contentRect.set(((newWidth - width) + 0) >> 1, ((newWidth - height) + 0) >> 1, 0 + width + (newWidth - width >> 1), 0 + height + (newWidth - height >> 1));
        // Offsetting keeps each icon rect a drawableSize square, now centered on its corner.
        this.closeRect.offsetTo(this.contentRect.left - this.halfDrawable, this.contentRect.top - this.halfDrawable);
        this.rotateRect.offsetTo(this.contentRect.right - this.halfDrawable, this.contentRect.bottom - this.halfDrawable);
        this.touchBounds.set(this.closeRect.left, this.closeRect.top, this.rotateRect.right, this.rotateRect.bottom);
        this.hitRect.set(this.touchBounds.left - this.padding, this.touchBounds.top - this.padding, this.touchBounds.right + this.padding, this.touchBounds.bottom + this.padding);
    }

    public Rect getRect() {
        return this.contentRect;
    }

    public double getDegrees() {
        return this.degrees;
    }

    public float getScale() {
        return this.scale;
    }

    public int getDrawableSize() {
        return this.drawableSize;
    }

    public SignatureInfo getSignatureInfo() {
        return this.signatureInfo;
    }

    @Override
    public final void layout(int l, int t, int r, int b) {
        // Shifts the parent-assigned bounds by the drag offsets, so moving the view needs only a
        // relayout and no change to the parent.
        super.layout(l + this.offsetX, t + this.offsetY, r + this.offsetX, b + this.offsetY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.contentRect != null && this.rectVisible) {
            canvas.drawRect(this.contentRect, this.paint);
            // Bounds are set on every draw because the icon drawables are shared across instances.
            closeIcon.setBounds(this.closeRect);
            rotateIcon.setBounds(this.rotateRect);
            closeIcon.draw(canvas);
            rotateIcon.draw(canvas);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int containerWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int containerHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int specMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // only MeasureSpec.AT_MOST has the sign bit set
        if (containerWidth != 0 && containerHeight != 0 && specMode < 0) {
            // Runs on every AT_MOST measure with a non-zero size and rebuilds the rects from the
            // unscaled base size.
            this.viewportWidth = containerWidth;
            this.viewportHeight = containerHeight;
            this.contentRect = new Rect(0, 0, this.baseWidth, this.baseHeight);
            int l = this.contentRect.left;
            // r and b bound the content grown by one icon; the close icon takes the top-left
            // square and the rotate icon the bottom-right square before layoutBounds recenters
            // everything.
            int r = this.contentRect.right + this.drawableSize;
            int t = this.contentRect.top;
            int b = this.contentRect.bottom + this.drawableSize;
            this.contentRect.offset(this.halfDrawable, this.halfDrawable);
            this.closeRect = new Rect(l, t, l + this.drawableSize, t + this.drawableSize);
            this.rotateRect = new Rect(r - this.drawableSize, b - this.drawableSize, r, b);
            layoutBounds(this.contentRect.width(), this.contentRect.height());
            // Smallest scale that keeps both sides at least one icon long: base 400×200 with 48 px
            // icons gives max(0.12, 0.24) = 0.24.
            this.minScale = Math.max((float) this.drawableSize / this.contentRect.width(), (float) this.drawableSize / this.contentRect.height());
            // Largest scale that keeps the content plus one icon inside the viewport, capped at 3:
            // a 1080×1500 viewport gives min(3, 1080/448 ≈ 2.41, 1500/248 ≈ 6.05) ≈ 2.41.
            this.maxScale = Math.min(3.0f, Math.min((float) containerWidth / (this.contentRect.width() + this.drawableSize), (float) containerHeight / (this.contentRect.height() + this.drawableSize)));
            // For 400×200 this is hypot(200,100) ≈ 223.6, and initialAngle is atan2(200,400) ≈
            // 0.464 rad.
            this.radius = (float) Math.hypot((this.contentRect.width() >> 1) - 0, (this.contentRect.height() >> 1) - 0);
            this.initialAngle = Math.atan2(this.contentRect.height(), this.contentRect.width());
            // Content smaller than an icon on either side is enlarged to minScale at once.
            if (this.contentRect.width() < this.drawableSize || this.contentRect.height() < this.drawableSize) {
                applyScale(this.minScale);
            }
            requestLayout();
        }
        if (this.contentRect != null) {
            // A stored scale of 0 or less keeps the current scale and rotation. Otherwise the
            // stored fraction of viewport width becomes a scale again, inverting
            // pushToSignatureInfo: viewport 1000, base 400, stored 0.2 gives 0.5.
            if (this.signatureInfo.getScale() > 0.0f) {
                float scale = (this.viewportWidth * this.signatureInfo.getScale()) / this.baseWidth;
                this.degrees = this.signatureInfo.getRotate();
                this.scale = scale;
            }
            // signatureInfo is read without a null check, so it must be set before this point.
            this.offsetX = (int) (this.viewportWidth * this.signatureInfo.getLeftRatio());
            this.offsetY = (int) (this.viewportHeight * this.signatureInfo.getTopRatio());
            applyScale(this.scale);
            setRotation((float) this.degrees);
            // A square result lets the rotated content and icons fit at any angle.
            int finalSize = this.diagonal;
            setMeasuredDimension(finalSize, finalSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masked action: 0 down, 1 up, 2 move, 6 pointer up; every other action is consumed with
        // no change.
        int action = event.getAction() & 255;
        switch (action) {
            case 0:
                PointF startPointF = this.startPoint;
                startPointF.set(event.getX(), event.getY());
                this.lastRawPoint.set(event.getRawX(), event.getRawY());
                this.lastTouchTime = System.currentTimeMillis();
                // The touch point is mapped through the view's matrix, so the offset to the center
                // is taken in the parent's axes despite rotation.
                float[] copy = {startPointF.x, startPointF.y};
                getMatrix().mapPoints(copy);
                // raw position of the content center, used as pivot for rotating and scaling
                this.downPoint.set(event.getRawX() + (this.contentRect.centerX() - copy[0]), event.getRawY() + (this.contentRect.centerY() - copy[1]));
                int downX = (int) startPointF.x;
                int downY = (int) startPointF.y;
                // getX/getY are in the view's own unrotated coordinates, so the unrotated rects
                // are tested directly. Close wins over rotate where their padded areas overlap,
                // and both need the frame shown.
                if (this.hitRect.contains(downX, downY)) {
                    if (this.rectVisible) {
                        this.tmpRect.set(this.closeRect.left - this.padding, this.closeRect.top - this.padding, this.closeRect.right + this.padding, this.closeRect.bottom + this.padding);
                        if (this.tmpRect.contains(downX, downY)) {
                            this.touchMode = 2;
                            return true;
                        }
                        this.tmpRect.set(this.rotateRect.left - this.padding, this.rotateRect.top - this.padding, this.rotateRect.right + this.padding, this.rotateRect.bottom + this.padding);
                        if (this.tmpRect.contains(downX, downY)) {
                            this.touchMode = 3;
                            return true;
                        }
                    }
                    this.touchMode = 4;
                    return true;
                }
                // A down outside hides the frame and returns false, so the gesture goes to views
                // beneath.
                setRectVisible(false);
                return false;
            case 1:
            case 6:
                long elapsed = System.currentTimeMillis() - this.lastTouchTime;
                // A drag that ends within 100 ms counts as a tap.
                if (this.touchMode == 4 && elapsed < 100) {
                    this.touchMode = 5;
                }
                // toIndex maps mode 2 (close) to 1 and mode 5 (tap) to 4; rotate and drag need
                // nothing on release.
                switch (ArrayUtils.toIndex(this.touchMode)) {
                    case 1:
                        ((ViewGroup) getParent()).removeView(this);
                        if (this.listener != null) {
                            SignatureActionListener actionListener = (SignatureActionListener) this.listener;
                            Function1 callback = actionListener.callback;
                            switch (actionListener.action) {
                                case 0:
                                    callback.invoke(this.signatureInfo);
                                    break;
                                case 1:
                                    if (callback != null) {
                                        callback.invoke(this.signatureInfo);
                                    }
                                    break;
                                default:
                                    callback.invoke(this.signatureInfo);
                                    break;
                            }
                        }
                        break;
                    case 4:
                        setRectVisible(!this.rectVisible);
                        break;
                }
                // Back to idle for the next gesture.
                this.touchMode = 1;
                return true;
            case 2:
                PointF rawTouch = new PointF(event.getRawX(), event.getRawY());
                new PointF(event.getX(), event.getY());
                // Deltas are truncated to whole pixels, and lastRawPoint only advances when one of
                // them is non-zero, so sub-pixel movement builds up instead of being lost.
                int disX = (int) (rawTouch.x - this.lastRawPoint.x);
                int disY = (int) (rawTouch.y - this.lastRawPoint.y);
                if (disX != 0 || disY != 0) {
                    this.lastRawPoint = rawTouch;
                    // Dragging moves the view only while the frame is shown; each step is written
                    // back to the info before relayout.
                    if (this.touchMode == 4 && this.rectVisible) {
                        this.offsetX += disX;
                        this.offsetY += disY;
                        pushToSignatureInfo();
                        requestLayout();
                    } else if (this.touchMode == 3) {
                        PointF downPoint = this.downPoint;
                        float distance = (float) Math.hypot(rawTouch.x - downPoint.x, rawTouch.y - downPoint.y);
                        // Within 10 px of the center nothing changes, which avoids jumps in angle
                        // and tiny scales.
                        if (distance > 10.0f) {
                            // A finger at radius distance gives 1; with radius 223.6, 335 px gives
                            // about 1.5. The value is clamped later by applyScale during the
                            // remeasure.
                            float newScale = (distance / this.radius);
                            // radians to degrees, normalized to [-180, 180]
                            float newAngle = (float) ((Math.atan2(rawTouch.y - downPoint.y, rawTouch.x - downPoint.x) - this.initialAngle) * 57.29577951308232d);
                            if (newAngle > 180.0f) {
                                newAngle -= 360.0f;
                            } else if (newAngle < -180.0f) {
                                newAngle += 360.0f;
                            }
                            this.degrees = newAngle;
                            this.scale = newScale;
                            pushToSignatureInfo();
                            requestLayout();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Stores placement as fractions of the parent's measured size: offset 250 in a 1000 px parent
     * gives 0.25, and base 400 at scale 0.5 gives a width fraction of 0.2. Needs an attached
     * parent; a zero size yields infinity or NaN.
     */
    public final void pushToSignatureInfo() {
        View parent = (View) getParent();
        this.signatureInfo.setLeftRatio((float) this.offsetX / parent.getMeasuredWidth());
        this.signatureInfo.setTopRatio((float) this.offsetY / parent.getMeasuredHeight());
        this.signatureInfo.setRotate((float) this.degrees);
        this.signatureInfo.setScale((this.baseWidth * this.scale) / parent.getMeasuredWidth());
    }

    public void setListener(OnSignatureActionListener onSignatureActionListener) {
        this.listener = onSignatureActionListener;
    }

    public void setRectVisible(boolean rectVisible) {
        // Acts only on a change; hiding saves the placement, and invalidate redraws with or
        // without the frame.
        if (this.rectVisible != rectVisible) {
            this.rectVisible = rectVisible;
            if (!this.rectVisible && this.signatureInfo != null) {
                pushToSignatureInfo();
            }
            invalidate();
        }
    }

    public void setSignatureInfo(SignatureInfo signatureInfo) {
        this.signatureInfo = signatureInfo;
    }

    /**
     * When false, applyScale keeps scales outside the limits as given.
     */
    public void setRestrictScale(boolean restrictScale) {
        this.restrictScale = restrictScale;
    }
}
