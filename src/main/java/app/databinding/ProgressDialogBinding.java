/*
 * Binds a progress dialog layout. bind checks five children, then keeps the cancel icon, the
 * progress bar and the progress text alongside the ConstraintLayout root; the title text and the
 * guideline only have to be present. The viewer binding holds one of these as a nested binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;

public final class ProgressDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cancelIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    public ProgressDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelIcon,
            @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
        this.rootView = rootView;
        this.cancelIcon = cancelIcon;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressDialogBinding bind(@NonNull View rootView) {
        // Each required child is checked in turn; the first missing one is reported by its resource name.
        int id;
        // Checked in the order compress_title, guide39, iv_cancel, pb_progress, tv_progress. For
        // example, a root missing both iv_cancel and tv_progress reports iv_cancel, because the
        // block exits at the first null.
        missingId: {
            id = R.id.compress_title;
            TextView compressTitle = ViewBindings.findChildViewById(rootView, id);
            if (compressTitle == null) {
                break missingId;
            }

            // guide39 is the same R.id constant that the convert header's bind requires, so both
            // layouts need to declare it.
            id = R.id.guide39;
            Guideline guide39 = ViewBindings.findChildViewById(rootView, id);
            if (guide39 == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
            if (cancelIcon == null) {
                break missingId;
            }

            id = R.id.pb_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after every
            // check has passed.
            return new ProgressDialogBinding((ConstraintLayout) rootView, cancelIcon, progressBar, progressText);
        }
        // getResourceName gives the full package:type/entry form, so the message ends with
        // id/iv_cancel after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
