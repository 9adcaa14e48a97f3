/*
 * Builds a confirmation dialog like ExitConfirmDialog but with an extra checkbox. Its buttons go
 * through ExtraDialogButtonListener and its cancel through DialogCancelListener selector 1, both
 * reaching the optional ConfirmCallback and then dismissing. Changes to the checkbox are handed to
 * a ToggleListener.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cam.pdf.R;

import app.databinding.ExitConfirmExtraBinding;
import app.listener.ToggleListener;

public final class ExitConfirmExtraDialog extends BaseConfirmDialog {

    @Override
    public final void initViews() {
        super.initViews();
        TextView textview = ((ExitConfirmExtraBinding)getBinding()).tvDialogYes;
        mConfirmTv = textview;
        textview = ((ExitConfirmExtraBinding)getBinding()).tvDialogCancel;
        mCancelTv = textview;

        textview = ((ExitConfirmExtraBinding)getBinding()).tvDialogDes;
        textview.setText(this.description);



        // Selector 1 is the branch that casts to ExitConfirmExtraDialog; any other value would
        // cast to the wrong type.
        setOnCancelListener(new DialogCancelListener(this, 1));
        String text = confirmText;
        // Null or empty labels leave the layout's default button texts in place.
        if(!TextUtils.isEmpty(text))
        {
            TextView textview1 = mConfirmTv;
            textview1.setText(text);
        }

        text = cancelText;
        if(!TextUtils.isEmpty(text)) {
            TextView textview2 = mCancelTv;
            textview2.setText(text);
        }



        View view = mConfirmTv;
        // A separate listener type is used here because DialogButtonListener only accepts
        // ExitConfirmDialog.
        view.setOnClickListener(new ExtraDialogButtonListener(this, 0));

        view = mCancelTv;
        view.setOnClickListener(new ExtraDialogButtonListener(this, 1));


        ExitConfirmExtraBinding exitconfirmextrabinding = (ExitConfirmExtraBinding)getBinding();
        // The checkbox's change events go to a ToggleListener created with selector 1 and this
        // dialog.
        ToggleListener toggleListener = new ToggleListener(this, 1);
        exitconfirmextrabinding.cbDialogExtraDelete.setOnCheckedChangeListener(toggleListener);


    }

    /**
     * Fixed at 0 by the static block below and read by DialogCancelListener's case 1.
     */
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exit_confirm_extra, null, false);
        // Views are checked in the order checkbox, cancel, description, confirm; i names the first
        // one missing in the exception.
        int i = R.id.cb_dialog_extra_delete;
        CheckBox checkbox = ((CheckBox)ViewBindings.findChildViewById(view, R.id.cb_dialog_extra_delete));
        if (checkbox != null) {
            i = R.id.tv_dialog_cancel;
            TextView textview = ((TextView)ViewBindings.findChildViewById(view, R.id.tv_dialog_cancel));
            if (textview != null) {
                i = R.id.tv_dialog_des;
                TextView desView = ((TextView)ViewBindings.findChildViewById(view, R.id.tv_dialog_des));
                if (desView != null) {
                    i = R.id.tv_dialog_yes;
                    TextView textview1 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_dialog_yes);
                    if (textview1 != null) {
                        return new ExitConfirmExtraBinding((ConstraintLayout)view, checkbox, textview, desView, textview1);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public ExitConfirmExtraDialog(FragmentActivity activity, String description) {
        // With null labels both buttons keep the layout's default text.
        super(activity, description, null, null);
    }
}
