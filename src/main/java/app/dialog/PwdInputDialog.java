/*
 * Prompts for a password with a toggle that can be selected. createBinding requires ten views.
 * initViews wires ivView, viewCheck, tvCancel and tvOk, then seeds the toggle image from checked.
 * Toggle and OK clicks go through ViewClickListener. Toggling flips ivCheck and copies its state
 * into checked. OK sends the typed text plus checked to callback.onPasswordConfirm without
 * dismissing the dialog, so the owner can then call showErrorTip.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialog;
import app.core.BitmapUtilKt;
import app.databinding.PwdInputBinding;

import com.cam.pdf.R;

public final class PwdInputDialog extends BaseDialog {
    public final PwdInputCallback callback;
    /**
     * Mirrors the selected state of ivCheck: set by the constructor, pushed to the image in
     * initViews and updated on each toggle click.
     */
    public boolean checked;

    public PwdInputDialog(Context context, boolean checked, PwdInputCallback callback) {
        super(context);
        com.bumptech.glide.c_2.n(context, "context");
        this.callback = callback;
        this.checked = checked;
    }

    @Override
    public final void show() {
        super.show();
        Window window = this.getWindow();
        com.bumptech.glide.c_2.k(window);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 91% of the screen width, truncated to an int; 1080 * 0.91 = 982.8 becomes
        // 982. It is applied after super.show(), as in InputDialog.
        attributes.width = (int) ((double) BitmapUtilKt.getScreenWidth() * 0.91D);
        window = this.getWindow();
        com.bumptech.glide.c_2.k(window);
        window.setAttributes(attributes);
    }

    /**
     * Nothing in this class hides the error line again once it is shown.
     */
    public final void showErrorTip() {
        ((PwdInputBinding) this.getBinding()).tvErrorTip.setVisibility(View.VISIBLE);
    }

    @Override
    public final ViewBinding createBinding() {
        // tv_check, tv_des and tv_tip must exist but are not passed to the binding, and the root
        // must be a CardView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pwd_input, null, false);
        int id;
        // Every required view must be present, otherwise the missing id is reported
        missingId:
        {
            id = R.id.et_pwd;
            EditText etPwd = ViewBindings.findChildViewById(view, id);
            if (etPwd == null) {
                break missingId;
            }
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(view, id);
            if (ivCheck == null) {
                break missingId;
            }
            id = R.id.iv_view;
            ImageView ivView = ViewBindings.findChildViewById(view, id);
            if (ivView == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(view, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_check;
            TextView tvCheck = ViewBindings.findChildViewById(view, id);
            if (tvCheck == null) {
                break missingId;
            }
            id = R.id.tv_des;
            TextView tvDes = ViewBindings.findChildViewById(view, id);
            if (tvDes == null) {
                break missingId;
            }
            id = R.id.tv_error_tip;
            TextView tvErrorTip = ViewBindings.findChildViewById(view, id);
            if (tvErrorTip == null) {
                break missingId;
            }
            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(view, id);
            if (tvOk == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(view, id);
            if (tvTip == null) {
                break missingId;
            }
            id = R.id.view_check;
            View viewCheck = ViewBindings.findChildViewById(view, id);
            if (viewCheck == null) {
                break missingId;
            }
            return new PwdInputBinding((CardView) view, etPwd, ivCheck, ivView, tvCancel, tvErrorTip, tvOk,
                    viewCheck);
        }
        // Names the first view missing in check order, for example R.id.iv_view when et_pwd and
        // iv_check were found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The two ViewClickListener constructors differ only in argument order. (binding, dialog)
     * makes the toggle handler for viewCheck and (dialog, binding) makes the submit handler for
     * tvOk. ivCheck is seeded from checked here so the first toggle flips away from the value
     * given to the constructor.
     */
    @Override
    public final void initViews() {
        ((PwdInputBinding) getBinding()).ivView.setOnClickListener(
                new androidx.navigation.b((PwdInputBinding) this.getBinding(), 5));
        ((PwdInputBinding) getBinding()).viewCheck.setOnClickListener(new ViewClickListener(
                (PwdInputBinding) this.getBinding(), this));
        ((PwdInputBinding) getBinding()).tvCancel.setOnClickListener(new androidx.navigation.b(this, 6));

        ((PwdInputBinding) getBinding()).tvOk.setOnClickListener(new ViewClickListener(this,
                (PwdInputBinding) this.getBinding()));
        ((PwdInputBinding) getBinding()).ivCheck.setSelected(this.checked);
        // Cancelling the dialog is routed to a DialogCancelListener built with code 2.
        this.setOnCancelListener(new DialogCancelListener(this, 2));
    }

    public static final int defaultValue = 0;
}
