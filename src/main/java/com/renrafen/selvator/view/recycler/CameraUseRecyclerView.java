package com.renrafen.selvator.view.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.CenterSmoothScroller;

/** The camera mode list; its smooth scroller brings an item to the middle of the list. */
public class CameraUseRecyclerView extends RecyclerView {
    public final RecyclerView.SmoothScroller smoothScroller;

    public CameraUseRecyclerView(Context context) {
        this(context, null);
    }

    public CameraUseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.smoothScroller = new CenterSmoothScroller(context);
    }
}
