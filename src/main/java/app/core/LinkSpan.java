/*
 * Clickable text span that runs a Kotlin Function0 when tapped. It draws its text underlined in
 * the link_color resource, resolved from the given TextView's context.
 */
package app.core;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cam.pdf.R;
import kotlin.jvm.functions.Function0;

public final class LinkSpan extends ClickableSpan {
    // Selects which of the merged span behaviours this instance uses.
    public final int variant;
    public final Function0 callback;
    public final TextView view;

    public LinkSpan(Function0 action, TextView view, int variant) {
        this.variant = variant;
        this.callback = action;
        this.view = view;
    }

    @Override
    public final void onClick(View widget) {
        // Both branches run the same code, so every variant value gives the same click behaviour.
        switch (this.variant) {
            case 0:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (this.variant) {
            case 0:
                // super runs first because ClickableSpan.updateDrawState sets the paint to the
                // default link colour and underline. The colour set afterwards replaces that
                // default.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(this.view.getContext(), R.color.link_color));
                ds.setUnderlineText(true);
                return;
            default:
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(this.view.getContext(), R.color.link_color));
                ds.setUnderlineText(true);
                return;
        }
    }
}
