/*
 * Takes its whole view from ProcessingDialog.progressColumn and reaches the bar and the label by
 * child position. The caller sets a per-item step, then calls updateProgress after each item.
 * Cancelling is only possible through the supplied listener.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseDialog;
import dialog.ProcessingDialog;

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
        // The column must hold the bar at index 1 and the text at index 2, or the casts below
        // throw ClassCastException.
        root = ProcessingDialog.progressColumn(context, message);
        progressBar = (ProgressBar) root.getChildAt(1);
        progressText = (TextView) root.getChildAt(2);
    }

    @Override
    public ViewBinding createBinding() {
        return () -> root;
    }

    @Override
    public void initViews() {
        // Touching outside cannot close it, so a cancel (for example back) is the only way the
        // cancel listener fires.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(cancelListener);
    }

    /**
     * Must be set before updateProgress; with the default 0 the bar stays empty while the text
     * still counts.
     */
    public void setProgressStep(int step) {
        this.progressStep = step;
    }

    public void updateProgress(int done, int total) {
        // With step 10, done 3 gives 30; done 12 would give 120 and is capped at 100.
        progressBar.setProgress(Math.min(100, done * progressStep));
        progressText.setText(done + "/" + total);
    }
}
