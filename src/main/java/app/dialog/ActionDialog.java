/*
 * Builds a single-input dialog on a CreateFolderDialogBinding layout, sized to 328/360 of the
 * screen width when shown. initViews wires the cancel, confirm and clear views, applies the title,
 * hint, input type and optional starting text, and focuses the field. onClick then routes by view
 * id. Confirming with text passes it to callback and dismisses, confirming with nothing shows a
 * toast and keeps the dialog open, and cancel calls listener before dismissing.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.cam.pdf.R;

import app.base.BaseDialog;
import app.core.BitmapUtilKt;
import app.databinding.CreateFolderDialogBinding;
import app.listener.CancelListener;
import kotlin.jvm.functions.Function1;

/**
 * A one-field input dialog: title, hint, the input type (1 text, 2 number), the starting text and
 * the confirm button's text. Confirm hands the typed text to callback; cancel calls listener.
 */
public class ActionDialog extends BaseDialog implements View.OnClickListener {
    public final String title;
    public final String hint;
    public final int inputType;
    public final String initialText;
    public final String buttonText;
    public final Function1 callback;
    public final CancelListener listener;

    public ActionDialog(Context context, String title, String hint, int inputType, String initialText,
                        String buttonText, Function1 callback, CancelListener listener) {
        super(context);
        this.title = title;
        this.hint = hint;
        this.inputType = inputType;
        this.initialText = initialText;
        this.buttonText = buttonText;
        this.callback = callback;
        this.listener = listener;
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Multiplies before dividing to keep integer precision: a 1080 px wide screen gives
            // 1080 * 328 / 360 = 984 px.
            attributes.width = BitmapUtilKt.getScreenWidth() * 328 / 360;
            window.setAttributes(attributes);
        }
    }

    @Override
    public ViewBinding createBinding() {
        return CreateFolderDialogBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public void initViews() {
        CreateFolderDialogBinding binding = (CreateFolderDialogBinding) this.getBinding();
        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.clearIcon.setOnClickListener(this);
        binding.titleText.setText(title);
        // A null or empty buttonText keeps the confirm text the layout already has.
        if (!TextUtils.isEmpty(buttonText)) {
            binding.confirmButton.setText(buttonText);
        }
        EditText editText = binding.folderNameInput;
        editText.addTextChangedListener(new InputTextWatcher(this, 1));
        // Only 2 selects number input; 1 and any other value give plain text input.
        editText.setInputType(inputType == 2 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        editText.setHint(hint);
        editText.requestFocus();
        (new Handler(this.getContext().getMainLooper())).postDelayed(new androidx.camera.core.impl.j_2(binding, 7), 200L);
        // Set after the watcher is attached, so the watcher also sees the starting text; the
        // cursor is then moved to its end.
        if (initialText != null) {
            editText.setText(initialText);
            editText.setSelection(initialText.length());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Routes by resource id: iv_delete_all clears the field, tv_cancel cancels and tv_ok
        // confirms; a click from any other view does nothing.
        if (id == R.id.iv_delete_all) {
            ((CreateFolderDialogBinding) this.getBinding()).folderNameInput.setText("");
        } else if (id == R.id.tv_cancel) {
            listener.onCancel();
            dismiss();
        } else if (id == R.id.tv_ok) {
            String value = ((CreateFolderDialogBinding) this.getBinding()).folderNameInput.getText().toString();
            // Only an empty string is rejected; whitespace such as " " counts as input and reaches
            // callback.
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(this.getContext(), this.getContext().getString(R.string.input_value_empty), Toast.LENGTH_SHORT).show();
            } else {
                // callback runs before dismiss, while the dialog is still showing.
                callback.invoke(value);
                dismiss();
            }
        }
    }
}
