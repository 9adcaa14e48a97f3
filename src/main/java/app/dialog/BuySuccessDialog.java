/*
 * Non-cancelable dialog opened from GoVipActivity. createBinding inflates dialog_buy_success,
 * requires four child views and wraps the root and the ok view in a TextOnlyBinding. initViews
 * then sizes the window and puts a click listener on that ok view, which it reaches through the
 * binding's hintText field.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.TextOnlyBinding;
import com.renrafen.selvator.ui.vip.GoVipActivity;
import com.renrafen.lib.tools.ToolUtils;
import com.cam.pdf.R;

public final class BuySuccessDialog extends app.base.BaseDialog {
    public static final int DEFAULT_STATE = 0;

    public BuySuccessDialog(GoVipActivity activity) {
        super(activity);
        // With both flags off, neither a tap outside the dialog nor the back key closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_success, null, false);
        // id always holds the view being looked up, so the exception below names the first child
        // that is missing.
        int id = R.id.des;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.des);
        if (textView != null) {
            id = R.id.ok;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ok);
            if (textView2 != null) {
                id = R.id.successIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.successIcon);
                if (imageView != null) {
                    id = R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                    if (textView3 != null) {
                        // des, successIcon and title are only checked for presence; the binding
                        // keeps just the root and the ok view.
                        return new TextOnlyBinding(
                                (ConstraintLayout)inflate,
                                textView2);
                    }
                }
            }
        }
        // Thrown instead of returning a partial binding, so initViews can cast the binding and use
        // its view without a null check.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void initViews() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -2 is WRAP_CONTENT, so the height follows the layout.
        attributes.height = -2;
        // 0.888 of the display width, truncated, so a 1080 px display gives 959.
        attributes.width = (int) (0.888d * ToolUtils.getDisplayWidthPixels(getContext()));
        window.setAttributes(attributes);
        ((TextOnlyBinding) binding).hintText.setOnClickListener(new androidx.navigation.b(this, 3));
    }
}
