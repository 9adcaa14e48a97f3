/*
 * Receives back presses for a fragment and routes them by mode. Mode 0 pops a BaseBackFragment's
 * back stack. Any other mode asks a BaseEditFragment to finish its host activity. The callback
 * starts enabled.
 */
package app.base;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import scan.editor.BaseEditFragment;

public final class BackPressHandler extends OnBackPressedCallback {
    public final int mode;     // 0 = BaseBackFragment, otherwise BaseEditFragment
    public final BaseBindingFragment owner;

    public BackPressHandler(BaseBindingFragment owner, int _mode) {
        super(true);
        mode = _mode;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (mode) {
            case 0: // BaseBackFragment
                BaseBackFragment backFragment = (BaseBackFragment) owner;
                if (!backFragment.popBackStack()) {
                    // Nothing was popped, so the callback turns itself off before forwarding. If
                    // it stayed enabled, the dispatcher behind onBackPressed would hand the press
                    // straight back here in a loop.
                    setEnabled(false);
                    ComponentActivity activity = backFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                break;
            default: // BaseEditFragment
                ((BaseEditFragment) owner).finishHostActivity();
                break;
        }
    }
}
