package app.dialog;

import android.view.View;

/**
 * Buttons of TripleChoiceDialog by index: 0 redo, 1 go to the existing result, any other cancel.
 * The dialog closes after telling its callback.
 */
public final class TripleChoiceClickListener implements View.OnClickListener {
    public final TripleChoiceDialog dialog;
    public final int index;

    public TripleChoiceClickListener(TripleChoiceDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DialogCallback callback = dialog.callback;
        switch (index) {
            case 0:
                callback.onConfirm();
                break;
            case 1:
                callback.onDiscard();
                break;
            default:
                callback.cancel();
                break;
        }
        dialog.dismiss();
    }
}
