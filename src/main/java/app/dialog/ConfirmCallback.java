package app.dialog;

/**
 * Result of a confirm dialog's two buttons.
 */
public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
