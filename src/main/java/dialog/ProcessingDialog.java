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
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        progressText = new TextView(context);
        progressText.setText("0%");
        root.addView(progressText);
    }

    @Override
    public ViewBinding createBinding() {
        return () -> root;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);
        if (listener != null) {
            setOnCancelListener(dialog -> listener.call());
        }
    }

    /** progress is a percentage, 0 to 100. */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }
}
