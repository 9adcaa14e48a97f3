/*
 * A layout that stacks signature views and routes touches to whichever one currently shows its
 * box. Each dispatch finds the first child with a visible rect, maps the event into that child's
 * local space, including the child's own transform, and offers it there. If the child declines,
 * all boxes are hidden and the event takes the normal layout path. loadSignatures removes the old
 * signature children and hands the new list to a HomeTaskRunnable on a cached thread pool.
 */
package com.renrafen.selvator.view.mark;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.renrafen.selvator.ui.home.HomeTaskRunnable;

import java.util.List;

import app.signature.BaseSignatureView;

import app.core.ThreadPoolUtil;

import kotlin.jvm.functions.Function1;

/**
 * 触摸层叠的view事件分发
 */
public final class SignatureContainer extends RelativeLayout {
    public List signatureInfos;
    /**
     * A scratch matrix reused on each dispatch to hold the inverse of the active child's
     * transform.
     */
    public Matrix matrix;
    /**
     * Recomputed at the start of every dispatch; onTouchEvent reads it to decide whether to
     * consume the event.
     */
    public View activeView;
    public final Matrix getMMatrix() {
        return this.matrix;
    }

    public final void setMMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    /**
     * 获取显示WatermarkBox
     */
    private View getBoxVisibleView() {
        // Returns the lowest-index child whose rect is visible, or null when there is none.
        int count = this.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (child instanceof BaseSignatureView) {
                if (((BaseSignatureView)child).rectVisible) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * 让所有的WatermarkRect边框不显示
     */
    public final void hideAllRects() {
        int childCount = this.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView instanceof BaseSignatureView) {
                ((BaseSignatureView)childView).setRectVisible(false);
            }
        }
    }

    public final void removeBoxViews() {
        // Walks from the last index down, so removing a child never shifts an index that is still
        // to be visited.
        for (int index = getChildCount() - 1; index != -1; --index) {
            View childView = getChildAt(index);
            if (childView instanceof BaseSignatureView) {
                this.removeViewAt(index);
            }
        }
    }

    public final void loadSignatures(List signatureInfos,
                                     Function1 onAddFinish, boolean setEditable) {
        this.signatureInfos = signatureInfos;
        this.removeBoxViews();
        HomeTaskRunnable task = new HomeTaskRunnable(signatureInfos, this, setEditable, onAddFinish);
        ThreadPoolUtil.cachedPool.execute(task);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        activeView = getBoxVisibleView();
        if (activeView == null) {
            return super.dispatchTouchEvent(event);
        }
        // Works on a copy, so the untouched original can still go through normal dispatch if the
        // child declines.
        MotionEvent newEvent = MotionEvent.obtain(event);
        // For example, a child at left 100, top 50 turns a touch at (130, 80) into (30, 30); the
        // inverted child matrix then undoes the child's rotation or scale.
        float offsetX = -(float) activeView.getLeft();
        float offsetY = -(float) activeView.getTop();
        newEvent.offsetLocation(offsetX, offsetY);
        matrix.reset();
        Matrix activeMatrix = activeView.getMatrix();
        activeMatrix.invert(matrix);
        newEvent.transform(matrix);

        boolean result;
        boolean processed = activeView.dispatchTouchEvent(newEvent);
        newEvent.recycle();
        if (!processed) {
            hideAllRects();
            result = super.dispatchTouchEvent(event);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (activeView != null) {
            return true;
        }
        super.onTouchEvent(event);
        return false;
    }

    public SignatureContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public SignatureContainer(Context context, AttributeSet attrs, int defaultsMask) {
        // bit 2 of defaultsMask drops the attribute set
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        matrix = new Matrix();
    }

    public static final int DEFAULT_INDEX = 0;
}
