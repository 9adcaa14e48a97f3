/*
 * Holds one CompleteEditActivity reference, set once in the constructor and never reassigned.
 */
package app.edit2;

import com.renrafen.selvator.ui.extension.CompleteEditActivity;

public final class ActivityHolder {
    public final CompleteEditActivity activity;

    public ActivityHolder(CompleteEditActivity completeEditActivity) {
        this.activity = completeEditActivity;
    }
}
