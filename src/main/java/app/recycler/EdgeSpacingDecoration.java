/*
 * Sets item offsets for a horizontal list so each item is centred vertically and spaced along the
 * row, with a wider margin at both outer ends. The constructor reads the edge spacing from a
 * dimension the caller supplies and the item spacing from a fixed one. getItemOffsets then picks
 * the offsets from the item's position among the adapter's items. The vertical branches exist, but
 * horizontal is fixed at true, so only the horizontal ones run.
 */
package app.recycler;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.cam.pdf.R;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Margin before the first item and after the last, in pixels.
     */
    public final int edgeSpacing;
    /**
     * Applied on each inner side, so neighbours end up 2 × itemSpacing apart.
     */
    public final int itemSpacing;
    public final boolean horizontal = true;

    public EdgeSpacingDecoration(Context context, int edgeSpacingRes) {
        c_2.n(context, "context");
        int edgeSpacing = context.getResources().getDimensionPixelSize(edgeSpacingRes);
        int itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
        new Paint(1).setColor(-1);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        c_2.n(outRect, "outRect");
        c_2.n(view, "view");
        c_2.n(parent, "parent");
        c_2.n(state, "state");
        // The state count is the fallback; whenever an adapter is set, its count replaces it.
        int itemCount = state.getItemCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        }

        // Padding that centres the item across the scroll direction.
        int padding = parent.getWidth() - view.getLayoutParams().width >> 1;
        // Same precedence on the other axis: (parent height − item height) / 2; e.g. 600 − 400
        // gives 100 above and below.
        int verticalPadding = parent.getHeight() - view.getLayoutParams().height >> 1;
        // 0 is View.LAYOUT_DIRECTION_LTR; in right-to-left layouts the start edge is on the right,
        // so left and right swap.
        boolean isLtr = parent.getLayoutDirection() == 0;
        if (itemCount > 1) {
            int position = parent.getChildLayoutPosition(view);
            // E.g. with edgeSpacing 40 and itemSpacing 16 in LTR, the first item gets 40 left and
            // 16 right, middle items get 16 on both sides, and the last gets 16 left and 40 right.
            if (position == 0) {
                if (horizontal) {
                    if (isLtr) {
                        outRect.left = this.edgeSpacing;
                        outRect.right = this.itemSpacing;
                    } else {
                        outRect.right = this.edgeSpacing;
                        outRect.left = this.itemSpacing;
                    }

                    outRect.top = verticalPadding;
                    outRect.bottom = verticalPadding;
                } else {
                    outRect.top = this.edgeSpacing;
                    outRect.bottom = this.itemSpacing;
                    outRect.left = padding;
                    outRect.right = padding;
                }
            } else if (position == itemCount - 1) {
                if (horizontal) {
                    if (isLtr) {
                        outRect.right = this.edgeSpacing;
                        outRect.left = this.itemSpacing;
                    } else {
                        outRect.left = this.edgeSpacing;
                        outRect.right = this.itemSpacing;
                    }

                    outRect.top = verticalPadding;
                    outRect.bottom = verticalPadding;
                } else {
                    outRect.bottom = this.edgeSpacing;
                    outRect.top = this.itemSpacing;
                    outRect.left = padding;
                    outRect.right = padding;
                }
            } else if (horizontal) {
                outRect.left = this.itemSpacing;
                outRect.right = this.itemSpacing;
                outRect.top = verticalPadding;
                outRect.bottom = verticalPadding;
            } else {
                outRect.top = this.itemSpacing;
                outRect.bottom = this.itemSpacing;
                outRect.left = padding;
                outRect.right = padding;
            }
        } else {
            // One item, or none, is centred on both axes and gets no edge spacing.
            outRect.left = padding;
            outRect.right = padding;
            outRect.top = verticalPadding;
            outRect.bottom = verticalPadding;
        }

    }
}
