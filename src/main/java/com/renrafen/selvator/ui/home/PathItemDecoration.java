/*
 * Spaces the entries of a horizontal path strip. Each gap between neighbours gets half the dp_4
 * width from each side, while the outer edge of the first and last entries gets none; the sides
 * are mirrored for right-to-left layouts.
 */
package com.renrafen.selvator.ui.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cam.pdf.R;

public final class PathItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public PathItemDecoration(Context context) {
        // Shifting right by one halves the pixel value, e.g. 8 px becomes 4, so two facing halves
        // add up to the full dp_4.
        this.spacing = context.getResources().getDimensionPixelOffset(R.dimen.dp_4) >> 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        // Layout direction 0 is left-to-right, where the leading side is the left.
        boolean z2 = recyclerView.getLayoutDirection() == 0;
        int itemCount = state.getItemCount();
        // The adapter's count is preferred over the state's whenever an adapter is attached.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        }
        // A lone entry is at position 0 and only takes the offset on its trailing side.
        if (childLayoutPosition != 0) {
            if (childLayoutPosition != itemCount - 1) {
                int i = this.spacing;
                rect.right = i;
                rect.left = i;
            } else if (z2) {
                rect.left = this.spacing;
                rect.right = 0;
            } else {
                rect.right = this.spacing;
                rect.left = 0;
            }
        } else if (z2) {
            rect.right = this.spacing;
            rect.left = 0;
        } else {
            rect.left = this.spacing;
            rect.right = 0;
        }
    }
}
