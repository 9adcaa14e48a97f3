package dialog;

import android.content.DialogInterface;

import app.permission.HeaderReader;
import app.permission.PermissionDispatcher;

/**
 * Buttons of the permission dialogs. 0: the rationale was declined, so the request ends with the
 * permissions as they stand (already reported when a system request was made). 1: the rationale
 * was accepted, so the system request follows. Any other: the settings dialog was declined after
 * a denial that was already reported.
 */
public final class DialogAction implements DialogInterface.OnClickListener {
    public final PermissionDispatcher dispatcher;
    public final HeaderReader request;
    public final int kind;

    public DialogAction(PermissionDispatcher dispatcher, HeaderReader request, int kind) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                if (request.tableByteCount > 0) {
                    dispatcher.clearPending();
                } else {
                    dispatcher.notifyResult(request);
                }
                break;
            case 1:
                dispatcher.requestPermissionsNow(request);
                break;
            default:
                dispatcher.clearPending();
                break;
        }
    }
}
