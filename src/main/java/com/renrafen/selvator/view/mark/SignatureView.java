/*
 * A single-touch drawing surface for signatures. A touch builds currentPath from DOWN through
 * MOVE, and UP pushes it onto donePaths with the brush color and stroke width of that moment.
 * onDraw paints every finished path with its own color and width, plus the live path while
 * drawing. When not drawing, it reports through the listener's activity whether the redo, undo and
 * erase buttons should be enabled.
 */
package com.renrafen.selvator.view.mark;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.renrafen.selvator.ui.mark.SignatureBaseEditActivity;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

import app.databinding.SignatureBinding;

import app.edit.listener.SignatureActivityHolder;

import java.util.Enumeration;
import java.util.Stack;

import app.signature.OnPathChangeListener;
import app.signature.SignaturePath;

/**
 * 暂不支持：Multi-Touch
 */
public final class SignatureView extends View {
    /**
     * One paint is shared by all strokes, so its color and width are reset before each path is
     * drawn.
     */
    public final Paint paint;

    public int brushColor;
    public int storkWidth;

    public boolean drawing;

    public Path currentPath;
    /**
     * Holds finished strokes as SignaturePath entries, oldest at the bottom; undonePaths is only
     * read here, to set the redo button state.
     */
    public final Stack donePaths;
    public final Stack undonePaths;

    public final int getBrushColor() {
        return this.brushColor;
    }

    public final void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
        this.paint.setColor(brushColor);
    }

    public final int getStorkWidth() {
        return this.storkWidth;
    }

    public final void setStorkWidth(int strokeWidth) {
        this.storkWidth = strokeWidth;
        this.paint.setStrokeWidth(strokeWidth);
    }

    public OnPathChangeListener onPathChangeListener;

    public final OnPathChangeListener getOnPathChangeListener() {
        return this.onPathChangeListener;
    }

    public final void setOnPathChangeListener(OnPathChangeListener onPathChangeListener) {
        this.onPathChangeListener = onPathChangeListener;
    }

    /**
     * Stack.elements runs from the bottom, so strokes are painted oldest first and later ones
     * overlap earlier ones. This leaves the paint holding the last stroke's values, which is why
     * onDraw resets it before drawing the live path.
     */
    public final void drawDonePaths(Canvas canvas) {
        Enumeration enumeration = this.donePaths.elements();
        while (enumeration.hasMoreElements()) {
            SignaturePath signaturePath = (SignaturePath) enumeration.nextElement();
            Paint drawPaint = this.paint;
            drawPaint.setStrokeWidth((float) signaturePath.strokeWidth);
            drawPaint.setColor(signaturePath.color);
            canvas.drawPath(signaturePath.path, drawPaint);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        d_2.j(this, "onDraw: ", 4);
        this.drawDonePaths(canvas);
        if (this.drawing) {
            Paint drawPaint = this.paint;
            drawPaint.setColor(this.brushColor);
            drawPaint.setStrokeWidth((float) this.storkWidth);
            canvas.drawPath(this.currentPath, drawPaint);
        } else {
            // For example, right after the first stroke donePaths has one entry and undonePaths
            // has none, so redo is disabled while undo and erase are enabled.
            boolean redoEnabled = !this.undonePaths.isEmpty();
            boolean undoEnabled = !this.donePaths.isEmpty();
            OnPathChangeListener pathChangeListener;
            if ((pathChangeListener = this.onPathChangeListener) != null) {
                // The listener must be a SignatureActivityHolder, because it is cast to one to
                // reach the activity and its binding.
                SignatureActivityHolder activityHolder = (SignatureActivityHolder) pathChangeListener;
                SignatureBaseEditActivity activity = activityHolder.activity;
                SignatureBaseEditActivity.setButtonEnabled(activity,
                        ((SignatureBinding) activity.getBinding()).redoIv, redoEnabled);
            }

            if ((pathChangeListener = this.onPathChangeListener) != null) {
                SignatureActivityHolder activityHolder = (SignatureActivityHolder) pathChangeListener;
                SignatureBaseEditActivity activity = activityHolder.activity;
                SignatureBaseEditActivity.setButtonEnabled(activity,
                        ((SignatureBinding) activity.getBinding()).undoIv, undoEnabled);
            }

            if ((pathChangeListener = this.onPathChangeListener) != null) {
                SignatureActivityHolder activityHolder = (SignatureActivityHolder) pathChangeListener;
                SignatureBaseEditActivity activity = activityHolder.activity;
                SignatureBaseEditActivity.setButtonEnabled(activity,
                        ((SignatureBinding) activity.getBinding()).eraseIv, redoEnabled | undoEnabled);
            }
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each DOWN starts a fresh Path, so the path pushed on the previous UP is never
                // changed afterwards. Returning true claims the gesture so that MOVE and UP
                // follow.
                currentPath = new Path();
                currentPath.moveTo(x, y);
                drawing = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                drawing = true;
                currentPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                Stack done = donePaths;
                Path path = currentPath;
                int color = brushColor;
                int width = storkWidth;
                done.add(new SignaturePath(color, width, path));
                break;
            // Other actions, such as CANCEL or a second pointer going down, return false without
            // changing the path or asking for a redraw.
            default:
                return false;
        }

        // MOVE and UP ask for a redraw. Returning false here does not stop later events, because
        // DOWN already made this view the touch target.
        this.postInvalidate();
        return false;
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        this.paint = new Paint();
        // An initial empty path lets a MOVE that arrives before any DOWN extend a path instead of
        // failing.
        this.currentPath = new Path();
        this.donePaths = new Stack();
        this.undonePaths = new Stack();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.cam.pdf.R.styleable.SignatureView);
        this.setBrushColor(typedArray.getColor(0,
                ResourcesCompat.getColor(this.getResources(), R.color.black, null)));
        this.setStorkWidth(typedArray.getInt(1, 2));
        typedArray.recycle();
        Paint strokePaint = this.paint;
        strokePaint.setAntiAlias(true);
        // STROKE style outlines paths instead of filling them, and round joins smooth the corners
        // between line segments.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

}
