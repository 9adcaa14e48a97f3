package com.renrafen.selvator.view.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal strip of filters that scrolls the chosen one to its centre.
 */
public class FilterRecyclerView extends RecyclerView {
    public FilterRecyclerView(Context context) {
        super(context);
    }

    public FilterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
