package scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import listener.GestureListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import app.device.BackgroundTask;

/**
 * The PDF view's page handle: shows the current page while the pages move and hides itself
 * (BackgroundTask 13) a second after the last move. A tap opens the go-to-page dialog of the
 * activity it was made with.
 */
public final class ProgressView extends TextView implements ScrollHandle, View.OnClickListener {
    private final BackgroundTask hideTask = new BackgroundTask(this, 13);

    public ProgressView(Context context) {
        super(context);
        setPadding(24, 12, 24, 12);
        setBackgroundColor(0x99000000);
        setTextColor(Color.WHITE);
        setOnClickListener(this);
    }

    @Override
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
        setVisibility(VISIBLE);
        removeCallbacks(hideTask);
        postDelayed(hideTask, 1000L);
    }

    @Override
    public void onClick(View v) {
        ((GestureListener) getContext()).showOptionsMenu();
    }
}
