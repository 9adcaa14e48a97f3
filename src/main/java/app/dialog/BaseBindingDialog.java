package app.dialog;

import android.content.Context;

import app.base.BaseDialog;

/**
 * A menu or option dialog shown as an action sheet: the subclass inflates its binding and wires
 * its views in bindListeners (or overrides initViews).
 */
public abstract class BaseBindingDialog extends BaseDialog {

    public BaseBindingDialog(Context context) {
        super(context, 0);
    }

    @Override
    public void initViews() {
        bindListeners();
    }

    public void bindListeners() {
    }
}
