package com.renrafen.selvator.view.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The page and signature lists of the signature placement screen.
 */
public class SignatureRecyclerView extends RecyclerView {
    public SignatureRecyclerView(Context context) {
        super(context);
    }

    public SignatureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
