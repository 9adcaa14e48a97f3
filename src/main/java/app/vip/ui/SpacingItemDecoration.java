/*
 * Adds vertical gaps between RecyclerView rows by giving each row half the spacing above and
 * below, with none at the list's outer edges.
 */
package app.vip.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int halfSpacing;

    /**
     * Splits the given spacing between neighbouring items. The first item gets no
     * top offset and the last item no bottom offset.
     */
    public SpacingItemDecoration(int spacing) {
        // The shift halves and rounds down, so a spacing of 9 gives 4 on each side and gaps of 8
        // between rows.
        halfSpacing = spacing >> 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        c_2.n(outRect, "outRect");
        c_2.n(view, "view");
        c_2.n(parent, "parent");
        c_2.n(state, "state");
        int itemCount = state.getItemCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        // When an adapter is set, its item count is used in place of the state's.
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        }
        final int childAdapterPosition = parent.getChildLayoutPosition(view);
        // Checked before the last-item case, so a list with a single row still gets a bottom
        // offset.
        if (childAdapterPosition == 0) {
            outRect.top = 0;
            outRect.bottom = halfSpacing;
        } else if (childAdapterPosition == itemCount - 1) {
            outRect.top = halfSpacing;
            outRect.bottom = 0;
        } else {
            outRect.top = halfSpacing;
            outRect.bottom = halfSpacing;
        }
    }
}
