package app.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    // Distance that moves the view's centre onto the centre of the box.
    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // For example, box 0–1000 and view 100–300 give 500 − 200 = 300. snapPreference is
        // ignored.
        return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
    }

    public CenterSmoothScroller(Context context) {
        super(context);
    }
}
