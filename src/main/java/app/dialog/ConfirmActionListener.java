package app.dialog;

/**
 * Told how a confirm dialog was closed: confirmed, or dismissed (cancel, back, outside tap). Both
 * default to doing nothing.
 */
public interface ConfirmActionListener {
    default void onConfirm() {
    }

    default void onDismiss() {
    }
}
