/*
 * Shows progress in a dialog built in code rather than from a layout. progressColumn makes the
 * title, bar and text column, and the constructor keeps the bar and text by child position.
 * createBinding hands that column to BaseDialog as the binding root. setProgress moves the bar and
 * the percentage text together, and initViews sets cancelling to call the listener.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseDialog;
import listener.ProcessingListener;

/** The title over a bar with the percentage; cancelling it tells the listener. */
public final class ProcessingDialog extends BaseDialog {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final ProcessingListener listener;

    public ProcessingDialog(Context context, String title, ProcessingListener listener) {
        super(context);
        this.listener = listener;
        root = progressColumn(context, title);
        // Child indices follow the add order in progressColumn: 0 title, 1 bar, 2 text. Reordering
        // the adds there breaks these casts.
        progressBar = (ProgressBar) root.getChildAt(1);
        progressText = (TextView) root.getChildAt(2);
        progressText.setText("0%");
    }

    /** A padded column of the title, a horizontal bar of 0 to 100 and an empty text line. */
    public static LinearLayout progressColumn(Context context, String title) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // 24dp in pixels: at density 2.0 that is 48 pixels on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        column.addView(titleView);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        column.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        column.addView(new TextView(context));
        return column;
    }

    @Override
    public ViewBinding createBinding() {
        // A lambda is enough because getRoot is ViewBinding's only method; it returns the prebuilt
        // column.
        return () -> root;
    }

    @Override
    public void initViews() {
        // Touches outside no longer cancel the dialog. Without a listener, a cancel just closes
        // it.
        setCanceledOnTouchOutside(false);
        if (listener != null) {
            setOnCancelListener(dialog -> listener.call());
        }
    }

    /** progress is a percentage, 0 to 100. */
    public void setProgress(int progress) {
        // The bar keeps itself within 0 to 100 but the text shows the raw number, so 120 gives a
        // full bar and "120%".
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }
}
