/*
 * A RecyclerView that overrides touch interception: on touch-down it reads the raw screen
 * coordinates of the event, and every event, touch-down included, is then left to RecyclerView's
 * own interception decision.
 */
package com.renrafen.selvator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CoordsRecycleView extends RecyclerView {
    public CoordsRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            float x = me.getRawX();
            float y = me.getRawY();
        }
        return super.onInterceptTouchEvent(me);
    }
}
