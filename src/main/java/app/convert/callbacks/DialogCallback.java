package app.convert.callbacks;

import app.dialog.InputCallback;
import kotlin.jvm.functions.Function2;

/**
 * Hands a password dialog's outcome to callback as (text, cancelled): confirm gives the typed
 * text and false, cancel an empty text and true. kind only tells the two screens apart
 * (0 convert, 1 encrypt); both are handled alike.
 */
public final class DialogCallback implements InputCallback {
    public final Function2 callback;
    public final int kind;

    public DialogCallback(Function2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onConfirm(String value) {
        callback.invoke(value, Boolean.FALSE);
    }

    @Override
    public void onCancel() {
        callback.invoke("", Boolean.TRUE);
    }
}
