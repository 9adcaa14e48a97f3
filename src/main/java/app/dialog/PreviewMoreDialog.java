/*
 * Menu dialog for PreviewActivity with compress, share and save entries. createBinding inflates
 * dialog_preview_more and checks ten child views, throwing with the first missing ID. It then
 * keeps the root and the three entry layouts in a PreviewMoreBinding. initViews gives each entry a
 * PreviewDialogClickListener with its own code, and the PreviewHolder passed in is kept in
 * callback.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.PreviewMoreBinding;
import app.preview.PreviewHolder;
import com.renrafen.selvator.ui.preview.PreviewActivity;
import com.cam.pdf.R;

public final class PreviewMoreDialog extends BaseBindingDialog {
    public final PreviewHolder callback;

    public PreviewMoreDialog(PreviewActivity activity, PreviewHolder previewHolder) {
        super(activity);
        this.callback = previewHolder;
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_preview_more, null, false);
        // i tracks the ID being checked, so when a lookup returns null the exception names that
        // view.
        int i = R.id.compress_layout;
        View viewFindChildViewById = ViewBindings.findChildViewById(inflate, R.id.compress_layout);
        if (viewFindChildViewById != null) {
            i = R.id.guide25;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide25);
            if (guideline != null) {
                i = R.id.guide50;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide50);
                if (guideline2 != null) {
                    i = R.id.guide75;
                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide75);
                    if (guideline3 != null) {
                        i = R.id.icon_compress;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_compress);
                        if (imageView != null) {
                            i = R.id.icon_save;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_save);
                            if (imageView2 != null) {
                                i = R.id.icon_share;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_share);
                                if (imageView3 != null) {
                                    i = R.id.save_layout;
                                    View viewFindChildViewById2 = ViewBindings.findChildViewById(inflate, R.id.save_layout);
                                    if (viewFindChildViewById2 != null) {
                                        i = R.id.share_layout;
                                        View viewFindChildViewById3 = ViewBindings.findChildViewById(inflate, R.id.share_layout);
                                        if (viewFindChildViewById3 != null) {
                                            i = R.id.top_line;
                                            View subViewFindChildViewById3 = ViewBindings.findChildViewById(inflate, R.id.top_line);
                                            if (subViewFindChildViewById3 != null) {
                                                // The argument order is root, compress, save, share.
                                                // The guidelines, icons and top_line are only
                                                // checked for presence.
                                                return new PreviewMoreBinding(
                                                        (ConstraintLayout) inflate,
                                                        viewFindChildViewById,
                                                        viewFindChildViewById2,
                                                        viewFindChildViewById3);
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
        // Thrown instead of returning a partial binding, so initViews can cast getBinding() and
        // use all three layouts without null checks.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * The codes are 0 for compress, 1 for share and 2 for save, and each listener is built with
     * this dialog and its code.
     */
    @Override
    public final void initViews() {
        ((PreviewMoreBinding) getBinding()).compressLayout.setOnClickListener(new PreviewDialogClickListener(this, 0));
        ((PreviewMoreBinding) getBinding()).shareLayout.setOnClickListener(new PreviewDialogClickListener(this, 1));
        ((PreviewMoreBinding) getBinding()).saveLayout.setOnClickListener(new PreviewDialogClickListener(this, 2));
    }
}
