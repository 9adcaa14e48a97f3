/*
 * Tracks vertical finger movement on a view and, while the view's ConstraintLayout parent would
 * stay within a set range, reports the proposed new top to a callback. A down event records the
 * start height and time. Move events work out the offset and check it against the range. An up
 * event logs an analytics event when the finger ended at a different height than it started.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrafen.selvator.CamApplication;
import com.bumptech.glide.c_2;

import app.tracking.codeless.Analytics;
import app.AppContextHolder;
import kotlin.jvm.functions.Function1;
import app.drive2.CallbackLambda;

public final class DragListener implements android.view.View.OnTouchListener {

    /**
     * Minimum time after the down event before moves are reported; at 0, every move passes the
     * check.
     */
    public final long dragDelay;
    public long downTime;
    public float startY;

    public final int minY;
    public final int maxY;
    public final Function1 onDrag;

    public DragListener(int minY, int maxY, CallbackLambda onDrag) {
        this.dragDelay = 0L;
        this.minY = minY;
        this.maxY = maxY;
        this.onDrag = onDrag;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        c_2.n(view, "v");
        c_2.n(motionEvent, "event");
        int action = motionEvent.getAction();
        if (action != 0) {
            boolean z = true;
            if (action == 1) {
                if (motionEvent.getY() - this.startY == 0.0f) {
                    z = false;
                }
                // Only report a drag when the finger actually moved
                if (z) {
                    CamApplication camApplication = CamApplication.instance;
                    Analytics.logEvent(AppContextHolder.getContext(), "ocr_result_drag");
                }
            } else if (action == 2) {
                if (System.currentTimeMillis() - this.downTime >= dragDelay) {
                    float y = motionEvent.getY() - this.startY;
                    boolean z2 = y == 0.0f;
                    if (!z2) {
                        ViewParent parent = view.getParent();
                        if (parent instanceof ConstraintLayout) {
                            // The offset is measured from the down point and added to the parent's
                            // current top. A parent at top 200 with a 35.5 px offset gives a
                            // proposed top of 235.5.
                            float top = ((float) ((ConstraintLayout) parent).getTop()) + y;
                            int i = (int) top;
                            // The proposal is passed on only when its truncated value lies within
                            // minY..maxY inclusive. With a range of 100..400, 235.5 truncates to
                            // 235 and is reported, while 401.2 is dropped.
                            if (this.minY > i || i > this.maxY) {
                                z = false;
                            }
                            if (z) {
                                this.onDrag.invoke(Float.valueOf(top));
                            }
                        }
                    }
                }
            }
        } else {
            motionEvent.getX();
            this.startY = motionEvent.getY();
            this.downTime = System.currentTimeMillis();
        }
        // Returning false leaves every event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
