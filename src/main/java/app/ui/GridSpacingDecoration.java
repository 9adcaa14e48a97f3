/*
 * RecyclerView decoration that gives each item half the spacing on both horizontal sides and the
 * full spacing at the outer edges of the first and last items, mirrored for right-to-left layouts.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int halfSpacing;

    public final int spacing;

    public GridSpacingDecoration(int i) {
        this.spacing = i;
        // The right shift halves the spacing and rounds down, so a spacing of 15 gives 7.
        this.halfSpacing = i >> 1;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        c_2.n(rect, "outRect");
        c_2.n(view, "view");
        c_2.n(recyclerView, "parent");
        c_2.n(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // Layout direction 0 is left-to-right. In right-to-left layouts the first item's full
        // spacing goes on its right and the last item's on its left.
        boolean z2 = recyclerView.getLayoutDirection() == 0;
        int itemCount = state.getItemCount() - 1;
        rect.left = this.halfSpacing;
        rect.right = this.halfSpacing;
        if (childAdapterPosition == 0) {
            int i = this.spacing;
            if (z2) {
                rect.left = i;
            } else {
                rect.right = i;
            }
        }
        // This is a separate check, not an else-if, so an item that is both first and last, as in
        // a one-item list, gets full spacing on both sides.
        if (childAdapterPosition == itemCount) {
            int i2 = this.spacing;
            if (z2) {
                rect.right = i2;
            } else {
                rect.left = i2;
            }
        }
    }
}
