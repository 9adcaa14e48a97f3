/*
 * Handles two PwdInputDialog clicks, chosen by which constructor built the listener. Mode 0 flips
 * ivCheck's selected state and copies it into dialog.checked; for example, an unselected image
 * becomes selected and checked becomes true. Mode 1 reads etPwd's text and passes it, with
 * dialog.checked, to the dialog's callback.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import app.databinding.PwdInputBinding;

public final class ViewClickListener implements View.OnClickListener {

    public final PwdInputBinding binding;
    public final PwdInputDialog dialog;
    /**
     * Fixed by the constructor; only 0 and 1 are ever assigned.
     */
    public final int mode;

    public ViewClickListener(PwdInputDialog dialog, PwdInputBinding binding) {
        this.mode = 1;
        this.dialog = dialog;
        this.binding = binding;
    }

    public ViewClickListener(PwdInputBinding binding, PwdInputDialog dialog) {
        this.mode = 0;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                com.bumptech.glide.c_2.n(this.binding, "$this_apply");
                com.bumptech.glide.c_2.n(this.dialog, "this$0");
                final ImageView ivCheck = this.binding.ivCheck;
                ivCheck.setSelected(!ivCheck.isSelected());
                this.dialog.checked = ivCheck.isSelected();
                break;
            default:
                com.bumptech.glide.c_2.n(this.dialog, "this$0");
                com.bumptech.glide.c_2.n(this.binding, "$this_apply");
                // The callback is used without a null check, so the dialog must have been created
                // with one.
                String passwd = this.binding.etPwd.getText().toString();
                this.dialog.callback.onPasswordConfirm(this.dialog, passwd, this.dialog.checked);
        }

    }
}
