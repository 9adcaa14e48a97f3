/*
 * Base for dialogs built from a title, a message and one button label, all fixed at construction.
 * Subclasses get public slots for the title and message views and for a ConfirmCallback. Its
 * initViews sizes the window to height -2 (WRAP_CONTENT) and 91.1% of the display width, centred.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrafen.lib.tools.ToolUtils;

public abstract class BaseMessageDialog extends app.base.BaseDialog {
    public TextView messageView;
    public final String title;
    public final String message;
    public final String buttonLabel;
    public TextView titleView;
    public ConfirmCallback controller;

    @Override
    public void initViews() {
        Window window = getWindow();
        // When there is no window, sizing is skipped and the dialog keeps its default size.
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = -2;
            double rate = 0.911d;
            // The cast truncates, so on a 1080 px wide display 0.911 × 1080 = 983.88 becomes 983.
            attributes.width = (int) (rate * ToolUtils.getDisplayWidthPixels(getContext()));
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attributes);
        }
    }

    public BaseMessageDialog(Context context, String title, String message, String buttonLabel) {
        super(context);
        com.bumptech.glide.c_2.n(context, "context");
        this.title = title;
        this.message = message;
        this.buttonLabel = buttonLabel;
    }
}
