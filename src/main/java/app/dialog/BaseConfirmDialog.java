package app.dialog;

import android.content.Context;
import android.widget.TextView;

import app.base.BaseDialog;

/**
 * Base of the yes/cancel dialogs: holds the message, the optional button labels (null keeps the
 * layout's own), the two button views the subclass takes from its binding, and the controller
 * told of the result (may stay null).
 */
public abstract class BaseConfirmDialog extends BaseDialog {
    public final String description;
    public final String confirmText;
    public final String cancelText;
    public TextView mConfirmTv;
    public TextView mCancelTv;
    public ConfirmCallback controller;

    public BaseConfirmDialog(Context context, String description, String confirmText, String cancelText) {
        super(context);
        this.description = description;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    /**
     * Subclasses take the button views from their binding and wire them after this call.
     */
    @Override
    public void initViews() {
    }
}
