/*
 * Sets item offsets for a single-column or single-row list so that each item is centred across the
 * scroll direction and spaced along it. The cross-axis padding is half the space left over by the
 * item's layout size. Along the axis, the first and last items get wider outer margins and inner
 * edges get half the start spacing. In the horizontal case, layout direction swaps left and right.
 * A list of one item, or none, is only centred.
 */
package app.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.cam.pdf.R;
import com.facebook.share.internal.d_2;

public final class CenteredGridDecoration extends RecyclerView.ItemDecoration {
    /**
     * Half of startSpacing; it is used on each inner edge, so two neighbours together add up to
     * one startSpacing.
     */
    public final int halfSpacing;
    /**
     * Set to false in the constructor, so only the vertical branches run.
     */
    public final boolean horizontal;
    public final int startSpacing;
    public final int endSpacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        c_2.n(outRect, "outRect");
        c_2.n(view, "view");
        c_2.n(parent, "parent");
        c_2.n(state, "state");
        int itemCount = state.getItemCount();
        int verticalPadding;
        // Subtraction binds tighter than >>, so this is (parent width − item width) / 2; e.g. 1080
        // − 800 gives 140 on each side.
        int horizontalPadding = parent.getWidth() - view.getLayoutParams().width >> 1;
        verticalPadding = parent.getHeight() - view.getLayoutParams().height >> 1;
        d_2.j(this, "getItemOffsets: " + itemCount, 4);
        // 0 is View.LAYOUT_DIRECTION_LTR.
        boolean isLtr = parent.getLayoutDirection() == 0;
        // The count comes from the state, so it counts adapter items and not just the attached
        // children.
        if (itemCount > 1) {
            int position = parent.getChildLayoutPosition(view);
            if (position == 0) {
                if (horizontal) {
                    if (isLtr) {
                        outRect.left = this.startSpacing;
                        outRect.right = this.halfSpacing;
                    } else {
                        outRect.left = this.halfSpacing;
                        outRect.right = this.startSpacing;
                    }
                    outRect.top = verticalPadding;
                    outRect.bottom = verticalPadding;
                } else {
                    // The vertical first item takes endSpacing at its top, while a horizontal
                    // first item takes startSpacing.
                    outRect.top = this.endSpacing;
                    outRect.bottom = this.halfSpacing;
                    outRect.left = horizontalPadding;
                    outRect.right = horizontalPadding;
                }
            } else if (position == itemCount - 1) {
                if (horizontal) {
                    if (isLtr) {
                        outRect.left = this.halfSpacing;
                        outRect.right = this.startSpacing;
                    } else {
                        outRect.left = this.startSpacing;
                        outRect.right = this.halfSpacing;
                    }
                    outRect.top = verticalPadding;
                    outRect.bottom = verticalPadding;
                } else {
                    // The last item mirrors the first: half a gap toward its neighbour and
                    // endSpacing at the bottom.
                    outRect.top = this.halfSpacing;
                    outRect.bottom = this.endSpacing;
                    outRect.left = horizontalPadding;
                    outRect.right = horizontalPadding;
                }
            } else if (horizontal) {
                outRect.left = this.halfSpacing;
                outRect.right = this.halfSpacing;
                outRect.top = verticalPadding;
                outRect.bottom = verticalPadding;
            } else {
                outRect.top = this.halfSpacing;
                outRect.bottom = this.halfSpacing;
                outRect.left = horizontalPadding;
                outRect.right = horizontalPadding;
            }
        } else {
            // A single item has no neighbours, so it is centred on both axes and gets no extra
            // spacing.
            outRect.left = horizontalPadding;
            outRect.right = horizontalPadding;
            outRect.top = verticalPadding;
            outRect.bottom = verticalPadding;
        }
    }


    public CenteredGridDecoration(Context context) {
        super();
        c_2.n(context, "context");
        startSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        endSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_24);
        horizontal = false;
        // Derived from startSpacing, so it must be assigned after it; e.g. startSpacing 30 px
        // gives 15.
        halfSpacing = startSpacing >> 1;
    }
}
