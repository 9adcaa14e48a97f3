package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The permission rationale and "open settings" dialogs: a title, a message and two buttons; one
 * of the buttons must be chosen.
 */
public final class RationaleDialog {
    private RationaleDialog() {
    }

    /** theme 0 keeps the activity's own dialog theme. */
    public static void show(Activity host, String title, String message, String positiveText, String negativeText,
                            int theme, DialogInterface.OnClickListener onNegative,
                            DialogInterface.OnClickListener onPositive) {
        new AlertDialog.Builder(host, theme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .setCancelable(false)
                .show();
    }
}
