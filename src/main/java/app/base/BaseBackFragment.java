/*
 * Binding fragment that answers back presses through a mode 0 BackPressHandler, which is active
 * only while the fragment is resumed. onCreate registers the handler, onPause and onResume switch
 * it off and on, and popBackStack supplies the result the handler acts on.
 */
package app.base;

import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.facebook.share.internal.d_2;

public abstract class BaseBackFragment<T extends ViewBinding> extends BaseBindingFragment<T> {
    public final BackPressHandler backCallback = new BackPressHandler(this, 0);

    /**
     * Tries the parent fragment's child manager first, and the activity's support manager only if
     * that pop failed. A false result makes BackPressHandler forward the press to the activity.
     */
    public boolean popBackStack() {
        Fragment parent = getParentFragment();
        boolean success = false;
        if (parent != null) {
            FragmentManager pm = parent.getChildFragmentManager();
            if (pm != null) {
                success = pm.popBackStackImmediate();
            }
        }
        if (!success) {
            FragmentActivity act = getActivity();
            if (act != null) {
                FragmentManager pm = act.getSupportFragmentManager();
                if (pm != null) {
                    success = pm.popBackStackImmediate();
                }
            }
        }
        return success;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity act = getActivity();
        if (act != null) {
            OnBackPressedDispatcher dispatcher = act.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // Registering with this fragment as lifecycle owner ties the callback to the
                // fragment's lifecycle, so the dispatcher drops it on destroy.
                dispatcher.addCallback(this, backCallback);
            }
        }
    }

    @Override
    public final void onPause() {
        d_2.j(this, "onPause: ", 4);
        super.onPause();
        // While paused, back presses reach other callbacks. onResume also re-enables the handler
        // after it has turned itself off following a failed pop.
        backCallback.setEnabled(false);
    }

    @Override
    public final void onResume() {
        d_2.j(this, "onResume: ", 4);
        super.onResume();
        backCallback.setEnabled(true);
    }
}
