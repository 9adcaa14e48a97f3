package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseDialog;

/**
 * Progress of a batch: the message, a bar and "done/total". Each finished item moves the bar on
 * by the step.
 */
public final class ProgressDialog extends BaseDialog {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final DialogInterface.OnCancelListener cancelListener;
    public int progressStep;

    public ProgressDialog(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        super(context);
        this.cancelListener = cancelListener;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(message);
        root.addView(title);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        progressText = new TextView(context);
        root.addView(progressText);
    }

    @Override
    public ViewBinding createBinding() {
        return () -> root;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);
        setOnCancelListener(cancelListener);
    }

    public void setProgressStep(int step) {
        this.progressStep = step;
    }

    public void updateProgress(int done, int total) {
        progressBar.setProgress(Math.min(100, done * progressStep));
        progressText.setText(done + "/" + total);
    }
}
