/*
 * Shows a single-line text prompt whose title and hint depend on mode: 0 for creating a folder, 1
 * for renaming, and any other value for a password. initViews wires the cancel, confirm and clear
 * controls to onClick. It also attaches an InputTextWatcher that shows the clear icon only while
 * text is present. Confirming with non-empty text hands the text to listener.onConfirm and
 * dismisses the dialog. Confirming with empty text only shows a toast and keeps the dialog open.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import app.base.BaseDialog;
import app.core.BitmapUtilKt;
import app.databinding.CreateFolderDialogBinding;

import com.cam.pdf.R;

public final class InputDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Equals the create-folder mode handled in initViews.
     */
    public static final int defaultMode = 0;
    public final String initialText;
    public final int mode;
    /**
     * Assigned by the caller after construction. The cancel branch calls it without a null check,
     * so it must be set before the cancel button can be tapped.
     */
    public InputCallback listener;

    public InputDialog(Context context, String initialText, int mode) {
        super(context);
        com.bumptech.glide.c_2.n(context, "context");
        this.initialText = initialText;
        this.mode = mode;
        // Outside touches do not close the dialog. After initViews also calls
        // setCancelable(false), the back key does not close it either.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public final void show() {
        super.show();
        Window window = this.getWindow();
        com.bumptech.glide.c_2.k(window);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 328/360 of the screen width, multiplied before dividing to keep integer
        // precision; a 1080-pixel screen gives 1080 * 328 / 360 = 984. It is applied after
        // super.show(), so it replaces the width the window was shown with.
        attributes.width = BitmapUtilKt.getScreenWidth() * 328 / 360;
        window = this.getWindow();
        com.bumptech.glide.c_2.k(window);
        window.setAttributes(attributes);
    }

    @Override
    public final ViewBinding createBinding() {
        return CreateFolderDialogBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public final void initViews() {
        this.setCancelable(false);
        final CreateFolderDialogBinding binding = (CreateFolderDialogBinding) this.getBinding();
        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        final TextView title = ((CreateFolderDialogBinding) this.getBinding()).titleText;
        com.bumptech.glide.c_2.m(title, "binding.tvTitle");
        binding.clearIcon.setOnClickListener(this);
        // The watcher is added before the initial text is set, so a non-empty initialText makes
        // the clear icon visible at once.
        final InputTextWatcher watcher = new InputTextWatcher(binding, 0);
        EditText editText = binding.folderNameInput;
        editText.addTextChangedListener(watcher);
        // Focus is requested right away, and a task built from the binding is posted on the main
        // looper 200 ms later.
        editText.setFocusable(true);
        editText.requestFocus();
        (new Handler(this.getContext().getMainLooper())).postDelayed(new androidx.camera.core.impl.j_2(binding, 7), 200L);
        if (initialText != null) {
            editText.setText(initialText);
            // Places the cursor after the prefilled text, for example at index 4 for "Docs".
            editText.setSelection(initialText.length());
        }
        switch (this.mode) {
            case 0:
                title.setText(R.string.create_folder);
                editText.setHint(R.string.folder_name);
                break;
            case 1:
                title.setText(R.string.rename);
                editText.setHint(R.string.rename);
                break;
            // Any mode other than 0 or 1, including negative values, is treated as password entry.
            default:
                title.setText(R.string.input_pwd);
                editText.setHint(R.string.enter_pwd_hint);
        }
    }

    @Override
    public final void onClick(View v) {
        com.bumptech.glide.c_2.n(v, "v");
        int id = v.getId();
        // Clearing the text also fires the watcher, which hides the clear icon again.
        if (id == R.id.iv_delete_all) {
            ((CreateFolderDialogBinding) this.getBinding()).folderNameInput.setText("");
        } else if (id == R.id.tv_cancel) {
            InputCallback callback = this.listener;
            com.bumptech.glide.c_2.k(callback);
            callback.onCancel();
            dismiss();
        } else if (id == R.id.tv_ok) {
            final String value = ((CreateFolderDialogBinding) this.getBinding()).folderNameInput.getText().toString();
            // TextUtils.isEmpty rejects only a zero-length string, so whitespace such as "  " is
            // accepted. When the text is rejected, the dialog stays open.
            if (TextUtils.isEmpty((CharSequence) value)) {
                Toast.makeText(this.getContext(),
                        this.getContext().getString(R.string.input_value_empty), Toast.LENGTH_SHORT
                ).show();
            } else {
                // Without a listener, confirming still closes the dialog, but the value is not
                // delivered.
                if (listener != null) {
                    listener.onConfirm(value);
                }
                dismiss();
            }
        }
    }
}
