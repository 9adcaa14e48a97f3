package com.renrafen.selvator.view.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list of adjust options that scrolls the chosen one to its centre.
 */
public class AdjustRecyclerView extends RecyclerView {
    public AdjustRecyclerView(Context context) {
        super(context);
    }

    public AdjustRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
