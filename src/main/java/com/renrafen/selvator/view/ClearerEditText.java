package com.renrafen.selvator.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.dialog.InputTextWatcher;

/**
 * Edit text with a clear icon (its end compound drawable) shown only while it has focus and holds
 * text. limit is the maximum length it was given (0 for none).
 */
public class ClearerEditText extends AppCompatEditText {
    public int limit;
    private final Drawable clearIcon;

    public ClearerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.clearIcon = getCompoundDrawablesRelative()[2];
        addTextChangedListener(new InputTextWatcher(this, 3));
        updateClearIcon(hasFocus());
    }

    public final void updateClearIcon(boolean hasFocus) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        boolean show = hasFocus && getText() != null && getText().length() > 0;
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }
}
