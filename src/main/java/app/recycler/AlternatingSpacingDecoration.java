/*
 * Spaces the items of a two-column grid: each item gets the full spacing above it and on its outer
 * side, and half the spacing on the side facing the other column.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

public final class AlternatingSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        c_2.n(outRect, "outRect");
        c_2.n(view, "view");
        c_2.n(parent, "parent");
        c_2.n(state, "state");
        int position = parent.getChildLayoutPosition(view);
        outRect.top = spacing;
        // Even positions form the left column, odd ones the right.
        if (position % 2 == 0) {
            outRect.left = spacing;
            // The two halves meet between the columns; e.g. spacing 20 gives 20 at each outer edge
            // and 10 + 10 between the columns.
            outRect.right = spacing >> 1;
        } else {
            outRect.left = spacing >> 1;
            outRect.right = spacing;
        }

    }

    public AlternatingSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }
}
