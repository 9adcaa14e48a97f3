/*
 * RecyclerView decoration that adds vertical gaps between list items, using the mode value of a
 * ScannerHelper as the gap size in pixels.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import scan.editor.ScannerHelper;

public final class DividerDecoration extends RecyclerView.ItemDecoration {

    public final ScannerHelper config;

    public DividerDecoration(ScannerHelper scannerHelper) {
        Paint paint = new Paint(1);
        this.config = scannerHelper;
        scannerHelper.getClass();
        paint.setColor(-7829368);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        ScannerHelper helper = this.config;
        if (childAdapterPosition == 0) {
            helper.getClass();
            rect.top = 0;
            rect.bottom = helper.mode;
        } else if (childAdapterPosition == state.getItemCount() - 1) {
            helper.getClass();
            rect.bottom = 0;
        } else {
            rect.bottom = helper.mode;
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
        this.config.getClass();
    }
}
