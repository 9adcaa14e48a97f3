/*
 * Routes a click on either button of an ExitConfirmExtraDialog to its optional ConfirmCallback and
 * then closes the dialog. The selector n, fixed at construction, picks confirm or cancel.
 */
package app.dialog;

import android.view.View;

public final class ExtraDialogButtonListener implements View.OnClickListener {
    // 0: confirm button, otherwise cancel button
    public final int n;
    public final ExitConfirmExtraDialog dialog;

    public ExtraDialogButtonListener(ExitConfirmExtraDialog exitconfirmdialog, int i)
    {
        n = i;
        dialog = exitconfirmdialog;
    }

    @Override
    public final void onClick(View view) {
        int n = this.n;
        ExitConfirmExtraDialog dialog = this.dialog;
        // Only 0 triggers onConfirm; every other value calls onCancel, and the dialog is dismissed
        // in both cases even without a callback.
        switch (n) {

            case 0: {
                ConfirmCallback controller = dialog.controller;
                if (controller != null)
                    controller.onConfirm();
                dialog.dismiss();
                return;
            }

            default: {
                ConfirmCallback controller = dialog.controller;
                if (controller != null)
                    controller.onCancel();
                dialog.dismiss();
                return;
            }
        }
    }
}
