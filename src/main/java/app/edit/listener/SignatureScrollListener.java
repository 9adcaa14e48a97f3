/*
 * Keeps the activity's current page in step with a paging RecyclerView. Once a scroll settles, it
 * asks the snap helper which child is snapped and reads that child's position from the activity's
 * layout manager. If the position changed, it stores the new position on the activity and
 * refreshes the page indicator against the size of pendingPages.
 */
package app.edit.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.selvator.ui.mark.SignatureActivityBase;

public final class SignatureScrollListener extends RecyclerView.OnScrollListener {
    public final SignatureActivityBase activity;
    public final PagerSnapHelper snapHelper;

    public SignatureScrollListener(PagerSnapHelper pagerSnapHelper, SignatureActivityBase signatureActivityBase) {
        this.snapHelper = pagerSnapHelper;
        this.activity = signatureActivityBase;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        com.bumptech.glide.c_2.n(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, i);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the page is read only after scrolling and
        // snapping have stopped.
        if (i == 0) {
            SignatureActivityBase signatureActivityBase = this.activity;
            LinearLayoutManager layoutManager = signatureActivityBase.layoutManager;
            if (layoutManager == null) {
                com.bumptech.glide.c_2.e0("layoutManager");
                throw null;
            }
            View findSnapView = this.snapHelper.findSnapView(layoutManager);
            if (findSnapView != null) {
                RecyclerView.LayoutManager snapLayoutManager = signatureActivityBase.layoutManager;
                if (snapLayoutManager == null) {
                    com.bumptech.glide.c_2.e0("layoutManager");
                    throw null;
                }
                int position = snapLayoutManager.getPosition(findSnapView);
                // Updating only on a change avoids refreshing the indicator when a scroll settles
                // back on the same page.
                if (signatureActivityBase.position != position) {
                    signatureActivityBase.position = position;
                    signatureActivityBase.updatePageIndicator(position, signatureActivityBase.pendingPages.size());
                }
            }
        }
    }
}
