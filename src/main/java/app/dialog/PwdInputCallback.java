/*
 * Lets the owner of a PwdInputDialog react to check changes and submitted passwords.
 */
package app.dialog;

public interface PwdInputCallback {
    void onCheckChanged(PwdInputDialog dialog);

    void onPasswordConfirm(PwdInputDialog dialog, String password, boolean carePurpose);
}
