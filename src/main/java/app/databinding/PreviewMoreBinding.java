/*
 * Holds fixed references to a more-actions sheet's views. compressLayout, saveLayout and
 * shareLayout are always present, while six fields stay null unless the full constructor receives
 * them. The short constructor delegates to the full one, so both paths assign every field exactly
 * once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binds both "more" sheets: dialog_preview_more (compress, save, share) and
 * dialog_preview_pdf_more, which adds OCR, mark, signature, PDF to Word and the password row.
 * The fields that only the PDF sheet has stay null for the short one.
 */
public final class PreviewMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View compressLayout;

    @NonNull
    public final View saveLayout;

    @NonNull
    public final View shareLayout;

    @Nullable
    public final Group groupPwdView;

    @Nullable
    public final View markLayout;

    @Nullable
    public final View ocrLayout;

    @Nullable
    public final View pdf2wordLayout;

    @Nullable
    public final View pwdViewLayout;

    @Nullable
    public final View signatureLayout;

    /**
     * Yields a binding where groupPwdView, markLayout, ocrLayout, pdf2wordLayout, pwdViewLayout
     * and signatureLayout are all null, so callers must null-check them before use.
     */
    public PreviewMoreBinding(@NonNull ConstraintLayout rootView, @NonNull View compressLayout,
            @NonNull View saveLayout, @NonNull View shareLayout) {
        // The five nulls fill groupPwdView through pwdViewLayout, then saveLayout and shareLayout
        // follow, and the last null is signatureLayout; required and optional views are
        // interleaved, so positions matter.
        this(rootView, compressLayout, null, null, null, null, null, saveLayout, shareLayout, null);
    }

    public PreviewMoreBinding(@NonNull ConstraintLayout rootView, @NonNull View compressLayout,
            Group groupPwdView, View markLayout, View ocrLayout, View pdf2wordLayout,
            View pwdViewLayout, @NonNull View saveLayout, @NonNull View shareLayout,
            View signatureLayout) {
        this.rootView = rootView;
        this.compressLayout = compressLayout;
        this.groupPwdView = groupPwdView;
        this.markLayout = markLayout;
        this.ocrLayout = ocrLayout;
        this.pdf2wordLayout = pdf2wordLayout;
        this.pwdViewLayout = pwdViewLayout;
        this.saveLayout = saveLayout;
        this.shareLayout = shareLayout;
        this.signatureLayout = signatureLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
