/*
 * Presents three choices (redo, go to, cancel) on a card and forwards them through
 * TripleChoiceClickListener to the dialog's callback. A back press or outside tap is handled by
 * DialogCancelListener, which calls callback.cancel() without dismissing the dialog itself.
 */
package app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;

import app.base.BaseDialog;
import app.databinding.DialogTripleBinding;

public final class TripleChoiceDialog extends BaseDialog {

    @Override
    public final void initViews() {
        DialogTripleBinding dialogtripplebinding = (DialogTripleBinding) getBinding();
        // The selectors 0, 1 and 2 tie the redo, go-to and cancel views to their branches in
        // TripleChoiceClickListener.
        TripleChoiceClickListener redoListener = new TripleChoiceClickListener(this, 0);
        dialogtripplebinding.viewRedo.setOnClickListener(redoListener);
        TripleChoiceClickListener gotoListener = new TripleChoiceClickListener(this, 1);
        dialogtripplebinding.viewGoto.setOnClickListener(gotoListener);
        TripleChoiceClickListener cancelListener = new TripleChoiceClickListener(this, 2);
        dialogtripplebinding.viewCancel.setOnClickListener(cancelListener);
        // Selector 4 reaches DialogCancelListener's default branch, which is the one that casts to
        // TripleChoiceDialog.
        setOnCancelListener(new DialogCancelListener(this, 4));
    }

    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * DialogCancelListener calls cancel() on this with no null check, so the dialog needs a
     * non-null callback.
     */
    public final DialogCallback callback;

    public TripleChoiceDialog(Activity activity, DialogCallback dialogCallback) {
        super(activity);
        this.callback = dialogCallback;
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tripple, null, false);
        // The title is required to exist but is not kept in the binding.
        int i = R.id.tv_title;
        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title)) != null) {
            i = R.id.view_cancel;
            View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.view_cancel);
            if (findChildViewById != null) {
                i = R.id.view_goto;
                View findChildViewById2 = ViewBindings.findChildViewById(inflate, R.id.view_goto);
                if (findChildViewById2 != null) {
                    i = R.id.view_redo;
                    View findChildViewById3 = ViewBindings.findChildViewById(inflate, R.id.view_redo);
                    if (findChildViewById3 != null) {
                        // The root must be a CardView, and the three choice views are passed in
                        // the order cancel, go to, redo.
                        return new DialogTripleBinding((CardView) inflate, findChildViewById, findChildViewById2, findChildViewById3);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
