/*
 * Serves as the shared back-press and outside-touch cancel handler for five dialog types, picking
 * the type by the selector n. The listener casts the stored BaseDialog to the type that selector
 * implies, so the owning dialog must pass a matching value: 0 for ExitConfirmDialog, 1 for
 * ExitConfirmExtraDialog, 2 for PwdInputDialog, 3 for PasswordDialog, and anything else for
 * TripleChoiceDialog.
 */
package app.dialog;

import android.content.DialogInterface;

import app.base.BaseDialog;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int n = this.n;
        BaseDialog dialog = this.dialog;
        // A mismatched selector, say 0 with a TripleChoiceDialog, throws ClassCastException at the
        // cast.
        switch (n) {
            case 0: {
                ExitConfirmDialog confirmDialog = (ExitConfirmDialog) dialog;
                ConfirmCallback controller = confirmDialog.controller;
                if (controller != null) {
                    controller.onCancel();
                }
                confirmDialog.dismiss();
                return;
            }
            // Same behaviour as case 0, calling the optional onCancel and then dismissing, but for
            // the extra-checkbox dialog.
            case 1: {
                ExitConfirmExtraDialog extradialog = (ExitConfirmExtraDialog) dialog;
                int defaultId = ExitConfirmExtraDialog.DEFAULT_ID;
                ConfirmCallback controller = extradialog.controller;
                if (controller != null) {
                    controller.onCancel();
                }
                extradialog.dismiss();
                return;
            }
            case 2: {
                PwdInputDialog pwdInputDialog = (PwdInputDialog) dialog;
                int defaultValue = PwdInputDialog.defaultValue;
                // The callback is dereferenced without a null check, so this dialog must be built
                // with one.
                pwdInputDialog.callback.onCheckChanged(pwdInputDialog);
                return;
            }
            case 3: {
                PasswordDialog passwordDialog = (PasswordDialog) dialog;
                int mode = PasswordDialog.mode;
                // Only requires the preview to be set
                passwordDialog.preview.getClass();
                return;
            }
            default: {
                TripleChoiceDialog triple = (TripleChoiceDialog) dialog;
                int defaultType = TripleChoiceDialog.DEFAULT_TYPE;
                // Falls through for selector 4, which TripleChoiceDialog uses, and any other
                // unmatched value; no dismiss is called here.
                triple.callback.cancel();
                return;
            }
        }
    }

    public DialogCancelListener(BaseDialog inst, int n)
    {
        this.n = n;
        this.dialog = inst;
    }

    // Selects which dialog type this listener serves
    public final int n;
    public final BaseDialog dialog;


}
