package app.dialog;

/**
 * Choices of TripleChoiceDialog: redo (onConfirm), go to the existing result (onDiscard), cancel.
 */
public interface DialogCallback {
    void onConfirm();

    void onDiscard();

    void cancel();
}
