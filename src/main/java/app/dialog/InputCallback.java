/*
 * Lets the owner of an InputDialog receive confirmed text or a cancellation.
 */
package app.dialog;

public interface InputCallback {

    void onConfirm(String value);

    void onCancel();
}
