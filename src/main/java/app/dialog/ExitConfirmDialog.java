/*
 * Shows a two-button confirmation with a description line and routes both buttons and a cancel to
 * an optional ConfirmCallback. createBinding checks the three text views, and initViews puts the
 * texts on them and attaches DialogButtonListener to the buttons and DialogCancelListener for a
 * cancel. A back press or outside tap therefore behaves like the cancel button.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;

import app.databinding.ExitConfirmBinding;

public final class ExitConfirmDialog extends BaseConfirmDialog {

    @Override
    public final void initViews()
    {
        // The base setup runs before the button fields are filled from the binding; the lines that
        // follow then use those fields.
        super.initViews();
        TextView textview = ((ExitConfirmBinding)getBinding()).tvDialogYes;
        mConfirmTv = textview;
        textview = ((ExitConfirmBinding)getBinding()).tvDialogCancel;
        mCancelTv = textview;

        TextView textview1 = ((ExitConfirmBinding)getBinding()).tvDialogDes;
        textview1.setText(description);

        // Selector 0 makes the shared cancel listener call onCancel and dismiss, matching the
        // cancel button.
        setOnCancelListener(new DialogCancelListener(this, 0));
        String s = confirmText;
        // TextUtils.isEmpty is true for null and "", so a dialog built without custom labels keeps
        // the layout's own button texts.
        if(!TextUtils.isEmpty(s))
        {
            textview1 = mConfirmTv;
            textview1.setText(s);
        }
        s = cancelText;
        if(!TextUtils.isEmpty(s))
        {
            textview1 = mCancelTv;
            textview1.setText(s);
        }


        // Selector 0 is confirm; the cancel button uses 1, and any non-zero value would also mean
        // cancel.
        DialogButtonListener confirmListener = new DialogButtonListener(this, 0);

        View view = mConfirmTv;

        view.setOnClickListener(confirmListener);

        DialogButtonListener cancelListener = new DialogButtonListener(this, 1);
        view = mCancelTv;
        view.setOnClickListener(cancelListener);
    }

    @Override
    public final ViewBinding createBinding()
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exit_confim, null, false);
        // i is kept equal to the id being looked up, so the exception below names whichever view
        // is missing first.
        int i = R.id.tv_dialog_cancel;
        TextView view1 = ((TextView)ViewBindings.findChildViewById(view, R.id.tv_dialog_cancel));
        if (view1 != null) {
            i = R.id.tv_dialog_des;
            TextView textview = (TextView)ViewBindings.findChildViewById(view, R.id.tv_dialog_des);
            if (textview != null) {
                i = R.id.tv_dialog_yes;
                TextView yesView = (TextView)ViewBindings.findChildViewById(view, R.id.tv_dialog_yes);
                if (yesView != null) {
                    return new ExitConfirmBinding((ConstraintLayout)view, view1, textview, yesView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ExitConfirmDialog(Activity activity, String description) {
        // Passing null labels leaves both buttons with their layout text.
        super(activity, description, null, null);
    }


    public ExitConfirmDialog(Activity activity, int descriptionRes, int confirmRes)
    {
        // The cancel label is always the app's generic cancel string; only the description and
        // confirm label vary.
        super(activity, activity.getString(descriptionRes), activity.getString(confirmRes), activity.getString(R.string.cancel));
    }

    public ExitConfirmDialog(Context context, String description, String confirmText, String cancelText) {
        super(context, description, confirmText, cancelText);

    }



}
