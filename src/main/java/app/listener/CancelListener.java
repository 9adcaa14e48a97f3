package app.listener;

/**
 * Told when an ActionDialog is closed with its cancel button.
 */
public interface CancelListener {
    void onCancel();
}
