package app.tracking.codeless;

import android.view.View;

import autofill.EventBindingInfo;

/** Reports a click that a codeless event binding matched: the binding's event name is logged. */
public final class CodelessHelper {
    private CodelessHelper() {
    }

    public static void fireEvent(EventBindingInfo binding, View hostView, View rootView) {
        Analytics.logEvent(hostView.getContext(), binding.name);
    }
}
