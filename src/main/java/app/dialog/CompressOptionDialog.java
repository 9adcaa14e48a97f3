/*
 * Presents a three-way compression choice plus a done button. createBinding inflates the layout
 * and builds a binding only when all ten checked views exist. bindListeners gives the basic,
 * significant and least rows and the done button each their own CompressOptionClickListener, with
 * codes 0 to 3. updateSelection mirrors selectedOption onto the three check images. selectedOption
 * starts at -1, so this class selects no check image until something assigns the field and calls
 * updateSelection. The listener passed in is kept only as a public field for other code to read.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.CompressOptionBinding;
import listener.CompressOptionListener;

import com.cam.pdf.R;

public final class CompressOptionDialog extends BaseBindingDialog {
    /**
     * Valid values are -1 through 2, the same codes the rows get in bindListeners: 0 is basic, 1
     * significant, 2 least.
     */
    public int selectedOption; // -1 when no option is selected
    public final CompressOptionListener listener;

    /**
     * No option is preselected: the selection starts at -1 whatever the caller passes.
     */
    public CompressOptionDialog(Context context, CompressOptionListener listener) {
        super(context);
        com.bumptech.glide.c_2.n(context, "context");
        this.listener = listener;
        this.selectedOption = -1;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_compress_option, null, false);
        // Holds the id being checked. When a lookup fails the labelled block is left with id still
        // naming that view, so the exception reports the first missing one in check order.
        int id;
        // Every required view must be present, otherwise the missing id is reported
        missingId:
        {
            id = R.id.basic;
            View basic = ViewBindings.findChildViewById(view, id);
            if (basic == null) {
                break missingId;
            }
            id = R.id.bt_done;
            AppCompatButton btDone = ViewBindings.findChildViewById(view, id);
            if (btDone == null) {
                break missingId;
            }
            id = R.id.cb_basic;
            ImageView cbBasic = ViewBindings.findChildViewById(view, id);
            if (cbBasic == null) {
                break missingId;
            }
            id = R.id.cb_least;
            ImageView cbLeast = ViewBindings.findChildViewById(view, id);
            if (cbLeast == null) {
                break missingId;
            }
            id = R.id.cb_significant;
            ImageView cbSignificant = ViewBindings.findChildViewById(view, id);
            if (cbSignificant == null) {
                break missingId;
            }
            id = R.id.least;
            View least = ViewBindings.findChildViewById(view, id);
            if (least == null) {
                break missingId;
            }
            id = R.id.significant;
            View significant = ViewBindings.findChildViewById(view, id);
            if (significant == null) {
                break missingId;
            }
            // The three title TextViews are looked up only to prove they exist; they are not
            // passed to the binding.
            id = R.id.tv_title_basic;
            TextView tvTitleBasic = ViewBindings.findChildViewById(view, id);
            if (tvTitleBasic == null) {
                break missingId;
            }
            id = R.id.tv_title_least;
            TextView tvTitleLeast = ViewBindings.findChildViewById(view, id);
            if (tvTitleLeast == null) {
                break missingId;
            }
            id = R.id.tv_title_significant;
            TextView tvTitleSignificant = ViewBindings.findChildViewById(view, id);
            if (tvTitleSignificant == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a layout with a different root type throws
            // ClassCastException here. Only seven of the ten checked views reach the binding.
            return new CompressOptionBinding((ConstraintLayout) view, basic, btDone, cbBasic, cbLeast,
                    cbSignificant, least, significant);
        }
        // Reached only through a break. For example, if cb_least is absent, id is R.id.cb_least
        // and the message ends with that view's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each row gets a separate listener instance tagged with its code. The done button uses 3, a
     * value that updateSelection ignores.
     */
    @Override
    public final void bindListeners() {
        ((CompressOptionBinding) getBinding()).basic.setOnClickListener(new CompressOptionClickListener(this, 0));
        ((CompressOptionBinding) getBinding()).significant.setOnClickListener(new CompressOptionClickListener(this, 1));
        ((CompressOptionBinding) getBinding()).least.setOnClickListener(new CompressOptionClickListener(this, 2));
        ((CompressOptionBinding) getBinding()).btDone.setOnClickListener(new CompressOptionClickListener(this, 3));
    }

    /**
     * Codes 0 to 2 select exactly one check image and -1 selects none. For example, selectedOption
     * 1 selects cbSignificant and clears cbBasic and cbLeast. Any other value leaves the current
     * states untouched.
     */
    public final void updateSelection() {
        switch (selectedOption) {
            case -1:
                ((CompressOptionBinding) getBinding()).cbBasic.setSelected(false);
                ((CompressOptionBinding) getBinding()).cbSignificant.setSelected(false);
                ((CompressOptionBinding) getBinding()).cbLeast.setSelected(false);
                break;
            case 0:
                ((CompressOptionBinding) getBinding()).cbBasic.setSelected(true);
                ((CompressOptionBinding) getBinding()).cbSignificant.setSelected(false);
                ((CompressOptionBinding) getBinding()).cbLeast.setSelected(false);
                break;
            case 1:
                ((CompressOptionBinding) getBinding()).cbBasic.setSelected(false);
                ((CompressOptionBinding) getBinding()).cbSignificant.setSelected(true);
                ((CompressOptionBinding) getBinding()).cbLeast.setSelected(false);
                break;
            case 2:
                ((CompressOptionBinding) getBinding()).cbBasic.setSelected(false);
                ((CompressOptionBinding) getBinding()).cbSignificant.setSelected(false);
                ((CompressOptionBinding) getBinding()).cbLeast.setSelected(true);
                break;
        }
    }
}
