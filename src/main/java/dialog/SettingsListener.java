/*
 * Opens this app's details page in the system settings. It launches from whichever holder the
 * dispatcher wraps, so the result returns to that holder with request code 9633.
 */
package dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import app.permission.HeaderReader;
import app.permission.HolderDispatcher;

/**
 * "Open settings" of the denied-forever dialog: opens this app's details page in the system
 * settings; coming back (request code 9633) re-checks the permissions.
 */
public final class SettingsListener implements DialogInterface.OnClickListener {
    public final HolderDispatcher dispatcher;
    public final HeaderReader request;

    public SettingsListener(HolderDispatcher dispatcher, HeaderReader request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", dispatcher.activity.getPackageName(), null));
        Object holder = dispatcher.holder;
        // holderType picks the launcher: 0 an AndroidX Fragment, 1 the activity, any other value a
        // platform android.app.Fragment. The holder's real class must match, or the cast fails.
        switch (dispatcher.holderType) {
            case 0:
                ((Fragment) holder).startActivityForResult(intent, 9633);
                break;
            case 1:
                dispatcher.activity.startActivityForResult(intent, 9633);
                break;
            default:
                ((android.app.Fragment) holder).startActivityForResult(intent, 9633);
                break;
        }
    }
}
