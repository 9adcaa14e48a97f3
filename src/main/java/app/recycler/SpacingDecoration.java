/*
 * Gives each item half the spacing on its left and right, so neighbouring items sit one full
 * spacing apart, while top and bottom keep the values the base class sets.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        c_2.n(outRect, "outRect");
        c_2.n(view, "view");
        c_2.n(parent, "parent");
        c_2.n(state, "state");
        // The base call comes first so that the left and right values below override it; e.g.
        // spacing 24 gives 12 per side.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spacing >> 1;
        outRect.right = spacing >> 1;
    }

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }
}
