/* Stand-in for HappyBubble's BubbleDialog (com.github.xujiaji:happy-bubble is not served): a plain
 * dialog placed just below an anchor view. c holds the anchor's bounds, n its screen location and
 * o the bubble content view. */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class d_2 extends Dialog {

    /** Anchor bounds, relative to the anchor. */
    public Rect c;

    /** Anchor location on screen. */
    public int[] n = new int[2];

    /** Bubble content view; null until content is set. */
    public View o;

    private int x;
    private int y;

    public d_2(Context context) {
        super(context);
    }

    /** Works out the window position: left of the anchor, just under it. */
    public void b() {
        int height = c != null ? c.height() : 0;
        x = n[0];
        y = n[1] + height;
    }

    /** Pins the window to the top-left so the position is in screen coordinates. */
    public void c() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.START);
        }
    }

    /** Applies the position to the window. */
    public void a() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = x;
            params.y = y;
            window.setAttributes(params);
        }
    }
}
