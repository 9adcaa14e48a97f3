/*
 * Shared TextWatcher whose kind decides both what target is and how the watcher reacts. Kind 0
 * expects a CreateFolderDialogBinding, 1 an ActionDialog whose binding is a
 * CreateFolderDialogBinding, 2 a PreviewPdfActivity, and any other value a ClearerEditText. Only
 * afterTextChanged changes the UI: it switches a clear control between shown and hidden depending
 * on whether text is present. A target that does not match its kind fails with ClassCastException
 * on the first edit.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.databinding.CreateFolderDialogBinding;
import app.databinding.PdfViewerBinding;

import com.renrafen.selvator.ui.pdf.PreviewPdfActivity;
import com.renrafen.selvator.view.ClearerEditText;

public final class InputTextWatcher implements TextWatcher {

    /**
     * Picks the branch in every callback and fixes the type that target must have.
     */
    public final int kind;
    public final Object target;

    public InputTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                com.bumptech.glide.c_2.n(s, "s");
                break;
            case 1:
            case 2:
                break;
            default:
                if (((ClearerEditText) this.target).limit > 0) {
                    int unused = s.length();
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                com.bumptech.glide.c_2.n(s, "s");
                break;
            default:
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                com.bumptech.glide.c_2.n(editable, "s");
                if (editable.toString().length() > 0) {
                    ((CreateFolderDialogBinding) this.target).clearIcon.setVisibility(View.VISIBLE);
                } else {
                    ((CreateFolderDialogBinding) this.target).clearIcon.setVisibility(View.GONE);
                }
                break;
            case 1:
                // Null is handled here, so a null or empty editable hides the icon.
                if (editable == null || editable.length() == 0) {
                    ((CreateFolderDialogBinding) ((ActionDialog) this.target).getBinding()).clearIcon.setVisibility(View.GONE);
                } else {
                    ((CreateFolderDialogBinding) ((ActionDialog) this.target).getBinding()).clearIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // This branch hides with INVISIBLE rather than GONE, so the clear button keeps its
                // space in the layout.
                if (String.valueOf(editable).length() > 0) {
                    ((PdfViewerBinding) ((PreviewPdfActivity) this.target).getBinding()).clearButton.setVisibility(View.VISIBLE);
                } else {
                    ((PdfViewerBinding) ((PreviewPdfActivity) this.target).getBinding()).clearButton.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // The current focus state is passed on so the edit text can update its own icon;
                // this branch does not examine the text length.
                final ClearerEditText editText = (ClearerEditText) this.target;
                boolean hasFocus = editText.hasFocus();
                editText.updateClearIcon(hasFocus);
        }

    }
}
