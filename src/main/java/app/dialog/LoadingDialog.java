/*
 * Builds its whole layout in code. The constructor creates a centered vertical LinearLayout
 * holding a ProgressBar, and createBinding hands that layout out as the binding root. The message
 * TextView is added on the first setDescription call and reused after that.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseDialog;

/** A spinner, with a message under it when one is given; not cancelable. */
public final class LoadingDialog extends BaseDialog {
    public final LinearLayout root;
    public TextView message;

    public LoadingDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 24 dp is converted to pixels and truncated: at density 2.0 this gives 48 px on each
        // side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
    }

    public LoadingDialog(Context context, int messageRes) {
        this(context);
        setDescription(context.getString(messageRes));
    }

    public String getDescription() {
        // Returns null only while setDescription has never been called.
        return message == null ? null : message.getText().toString();
    }

    /** Shows text under the spinner; null hides it. */
    public void setDescription(String text) {
        // Creating the TextView lazily adds it only once, below the spinner, however many times
        // this runs.
        if (message == null) {
            message = new TextView(root.getContext());
            root.addView(message);
        }
        message.setText(text);
        message.setVisibility(text == null ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    public ViewBinding createBinding() {
        return () -> root;
    }

    @Override
    public void initViews() {
        // Back presses do not close it.
        setCancelable(false);
    }
}
