/*
 * Shows the edit screen's bottom "more" menu and turns each of its eight rows into a click target.
 * createBinding inflates the layout and checks that every required view exists, and initViews then
 * attaches an EditMoreClickListener per row. Those listeners read the presenter field to reach the
 * editing activity.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrafen.selvator.ui.extension.CompleteEditActivity;
import com.cam.pdf.R;

import app.databinding.EditMoreBinding;
import app.edit2.ActivityHolder;

public final class EditMoreDialog extends BaseBindingDialog {

    /**
     * Each row gets its own listener instance whose index must stay aligned with the switch in
     * EditMoreClickListener; renumbering one side alone sends taps to the wrong action.
     */
    @Override
    public final void initViews() {
        ((EditMoreBinding)getBinding()).rescanLayout.setOnClickListener(new EditMoreClickListener(this, 0));
        ((EditMoreBinding)getBinding()).brightnessLayout.setOnClickListener(new EditMoreClickListener(this, 1));
        ((EditMoreBinding)getBinding()).filterLayout.setOnClickListener(new EditMoreClickListener(this, 2));
        ((EditMoreBinding)getBinding()).cropLayout.setOnClickListener(new EditMoreClickListener(this, 3));
        ((EditMoreBinding)getBinding()).deleteLayout.setOnClickListener(new EditMoreClickListener(this, 4));
        ((EditMoreBinding)getBinding()).printLayout.setOnClickListener(new EditMoreClickListener(this, 5));
        ((EditMoreBinding)getBinding()).shareLayout.setOnClickListener(new EditMoreClickListener(this, 6));
        ((EditMoreBinding)getBinding()).saveLayout.setOnClickListener(new EditMoreClickListener(this, 7));
    }

    /**
     * Reached by EditMoreClickListener through its activity field for every action, so it must not
     * be null when a row is tapped.
     */
    public final ActivityHolder presenter;

    public EditMoreDialog(CompleteEditActivity editActivity, ActivityHolder activityHolder) {
        super(editActivity);
        this.presenter = activityHolder;
    }


    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and attachToParent false, so the root is returned as is and
        // becomes the dialog's content.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_more, null, false);
        // i always holds the id being looked up, so if a lookup fails the exception below names
        // the first missing view.
        int i = R.id.bottom_line;
        // The four guidelines are required to exist but, being layout-only, are not kept in the
        // binding.
        if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.bottom_line)) != null) {
            i = R.id.brightness_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.brightness_layout);
            if (linearLayout != null) {
                i = R.id.crop_layout;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.crop_layout);
                if (linearLayout2 != null) {
                    i = R.id.delete_layout;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.delete_layout);
                    if (linearLayout3 != null) {
                        i = R.id.filter_layout;
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.filter_layout);
                        if (linearLayout4 != null) {
                            i = R.id.guide25;
                            if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guide25)) != null) {
                                i = R.id.guide50;
                                if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guide50)) != null) {
                                    i = R.id.guide75;
                                    if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guide75)) != null) {
                                        i = R.id.print_layout;
                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.print_layout);
                                        if (linearLayout5 != null) {
                                            i = R.id.rescan_layout;
                                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.rescan_layout);
                                            if (linearLayout6 != null) {
                                                i = R.id.save_layout;
                                                LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.save_layout);
                                                if (linearLayout7 != null) {
                                                    i = R.id.share_layout;
                                                    LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.share_layout);
                                                    if (linearLayout8 != null) {
                                                        i = R.id.top_line;
                                                        if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.top_line)) != null) {
                                                            // The eight rows are passed in id-alphabetical
                                                            // order: brightness, crop, delete, filter, print,
                                                            // rescan, save, share; the EditMoreBinding
                                                            // constructor must expect that order.
                                                            return new EditMoreBinding((ConstraintLayout) inflate, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
