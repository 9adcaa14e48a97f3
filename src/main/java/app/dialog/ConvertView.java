package app.dialog;

/**
 * A confirm dialog's result under the names these screens use: onConfirm, and onDismiss for the
 * cancel button, back or an outside tap. It serves as the dialog's ConfirmCallback.
 */
public interface ConvertView extends ConfirmCallback {
    void onDismiss();

    @Override
    default void onCancel() {
        onDismiss();
    }
}
