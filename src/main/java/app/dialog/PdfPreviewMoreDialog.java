/*
 * Shows a menu of preview actions. createBinding builds the binding only when all 25 expected
 * views exist. bindListeners attaches a PreviewMoreClickListener to each action row, identified by
 * a code from 0 to 7. showCompress decides whether the password-view group is shown and whether
 * that row gets a listener; the compress row is wired either way. callback is held as a public
 * field and is not called by this class.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.PreviewMoreBinding;
import listener.PreviewMoreListener;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.cam.pdf.R;

public final class PdfPreviewMoreDialog extends BaseBindingDialog {
    /**
     * Whatever its name says, this flag controls only the password-view group and its click
     * handler, not the compress row.
     */
    public final boolean showCompress;
    /**
     * Not read by any method here; the click listeners receive the dialog itself and can reach the
     * callback through this public field.
     */
    public final PreviewMoreListener callback;

    /**
     * Takes a PreviewPdfActivity rather than any Context, so only that screen can create this
     * dialog.
     */
    public PdfPreviewMoreDialog(PreviewPdfActivity context, boolean showCompress, PreviewMoreListener callback) {
        super(context);
        this.showCompress = showCompress;
        this.callback = callback;

    }
    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent. The checks below run in alphabetical id order,
        // and that order decides which id an error names.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_preview_pdf_more, null, false);
        int id;
        // Every required view must be present, otherwise the missing id is reported
        missingId:
        {
            // Guidelines such as this one are checked but not kept. The binding receives only the
            // root, the group and the eight row containers.
            id = R.id.bottom_line;
            Guideline bottomLine = ViewBindings.findChildViewById(view, id);
            if (bottomLine == null) {
                break missingId;
            }
            id = R.id.compress_layout;
            View compressLayout = ViewBindings.findChildViewById(view, id);
            if (compressLayout == null) {
                break missingId;
            }
            id = R.id.group_pwd_view;
            Group groupPwdView = ViewBindings.findChildViewById(view, id);
            if (groupPwdView == null) {
                break missingId;
            }
            id = R.id.guide19;
            Guideline guide19 = ViewBindings.findChildViewById(view, id);
            if (guide19 == null) {
                break missingId;
            }
            id = R.id.guide25;
            Guideline guide25 = ViewBindings.findChildViewById(view, id);
            if (guide25 == null) {
                break missingId;
            }
            id = R.id.guide50;
            Guideline guide50 = ViewBindings.findChildViewById(view, id);
            if (guide50 == null) {
                break missingId;
            }
            id = R.id.guide69;
            Guideline guide69 = ViewBindings.findChildViewById(view, id);
            if (guide69 == null) {
                break missingId;
            }
            id = R.id.guide75;
            Guideline guide75 = ViewBindings.findChildViewById(view, id);
            if (guide75 == null) {
                break missingId;
            }
            // The eight icons, like tv_pwd_view further down, only have to be present.
            id = R.id.icon_compress;
            ImageView iconCompress = ViewBindings.findChildViewById(view, id);
            if (iconCompress == null) {
                break missingId;
            }
            id = R.id.icon_mark;
            ImageView iconMark = ViewBindings.findChildViewById(view, id);
            if (iconMark == null) {
                break missingId;
            }
            id = R.id.icon_ocr;
            ImageView iconOcr = ViewBindings.findChildViewById(view, id);
            if (iconOcr == null) {
                break missingId;
            }
            id = R.id.icon_pdf2word;
            ImageView iconPdf2word = ViewBindings.findChildViewById(view, id);
            if (iconPdf2word == null) {
                break missingId;
            }
            id = R.id.icon_pwd_view;
            ImageView iconPwdView = ViewBindings.findChildViewById(view, id);
            if (iconPwdView == null) {
                break missingId;
            }
            id = R.id.icon_save;
            ImageView iconSave = ViewBindings.findChildViewById(view, id);
            if (iconSave == null) {
                break missingId;
            }
            id = R.id.icon_share;
            ImageView iconShare = ViewBindings.findChildViewById(view, id);
            if (iconShare == null) {
                break missingId;
            }
            id = R.id.icon_signature;
            ImageView iconSignature = ViewBindings.findChildViewById(view, id);
            if (iconSignature == null) {
                break missingId;
            }
            id = R.id.mark_layout;
            View markLayout = ViewBindings.findChildViewById(view, id);
            if (markLayout == null) {
                break missingId;
            }
            id = R.id.ocr_layout;
            View ocrLayout = ViewBindings.findChildViewById(view, id);
            if (ocrLayout == null) {
                break missingId;
            }
            id = R.id.pdf2word_layout;
            View pdf2wordLayout = ViewBindings.findChildViewById(view, id);
            if (pdf2wordLayout == null) {
                break missingId;
            }
            id = R.id.pwd_view_layout;
            View pwdViewLayout = ViewBindings.findChildViewById(view, id);
            if (pwdViewLayout == null) {
                break missingId;
            }
            id = R.id.save_layout;
            View saveLayout = ViewBindings.findChildViewById(view, id);
            if (saveLayout == null) {
                break missingId;
            }
            id = R.id.share_layout;
            View shareLayout = ViewBindings.findChildViewById(view, id);
            if (shareLayout == null) {
                break missingId;
            }
            id = R.id.signature_layout;
            View signatureLayout = ViewBindings.findChildViewById(view, id);
            if (signatureLayout == null) {
                break missingId;
            }
            id = R.id.top_line;
            Guideline topLine = ViewBindings.findChildViewById(view, id);
            if (topLine == null) {
                break missingId;
            }
            id = R.id.tv_pwd_view;
            TextView tvPwdView = ViewBindings.findChildViewById(view, id);
            if (tvPwdView == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout; a different root type
            // throws ClassCastException instead of the missing-view error.
            return new PreviewMoreBinding((ConstraintLayout) view, compressLayout, groupPwdView, markLayout,
                    ocrLayout, pdf2wordLayout, pwdViewLayout, saveLayout, shareLayout, signatureLayout);
        }
        // Reached only through a break, with id naming the first absent view. For example, it is
        // R.id.guide50 when guide19 and guide25 exist but guide50 does not.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Codes follow the order below: ocr 0, mark 1, signature 2, share 3, save 4, compress 5,
     * pdf2word 6, password view 7. Each row gets a new listener instance.
     */
    @Override
    public final void bindListeners() {
        ((PreviewMoreBinding) getBinding()).ocrLayout.setOnClickListener(new PreviewMoreClickListener(this, 0));
        ((PreviewMoreBinding) getBinding()).markLayout.setOnClickListener(new PreviewMoreClickListener(this, 1));
        ((PreviewMoreBinding) getBinding()).signatureLayout.setOnClickListener(new PreviewMoreClickListener(this, 2));
        ((PreviewMoreBinding) getBinding()).shareLayout.setOnClickListener(new PreviewMoreClickListener(this, 3));
        ((PreviewMoreBinding) getBinding()).saveLayout.setOnClickListener(new PreviewMoreClickListener(this, 4));
        ((PreviewMoreBinding) getBinding()).compressLayout.setOnClickListener(new PreviewMoreClickListener(this, 5));
        ((PreviewMoreBinding) getBinding()).pdf2wordLayout.setOnClickListener(new PreviewMoreClickListener(this, 6));
        // When false, the group is GONE and pwdViewLayout gets no listener, so no listener with
        // code 7 is created; when true, both are set up.
        if (showCompress) {
            ((PreviewMoreBinding) getBinding()).groupPwdView.setVisibility(View.VISIBLE);
            ((PreviewMoreBinding) getBinding()).pwdViewLayout.setOnClickListener(new PreviewMoreClickListener(this, 7));
        } else {
            ((PreviewMoreBinding) getBinding()).groupPwdView.setVisibility(View.GONE);
        }
    }

}
