package action;

import app.listener.CancelListener;

/**
 * The cancel action that does nothing but let the dialog close.
 */
public final class DefaultAction implements CancelListener {
    public static final DefaultAction INSTANCE = new DefaultAction();

    private DefaultAction() {
    }

    @Override
    public void onCancel() {
    }
}
