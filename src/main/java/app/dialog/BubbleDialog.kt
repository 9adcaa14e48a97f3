/*
 * Adds anchoring to a view, a fading dismissal and guarded show and close paths to a base dialog.
 * dismiss() starts a 2-second alpha fade on the window's first content view and uses the
 * dismissing flag so the fade starts only once. close() clears that flag and calls the base
 * dismiss, catching any exception. It skips the dismiss when the context is an Activity that is
 * finishing or destroyed. show() resets the content alpha to 1 before showing, so a dialog that
 * faded out becomes visible again.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.j_2
import androidx.core.view.ViewCompat
import com.xujiaji.happybubble.d_2

internal class BubbleDialog(context: Context) : d_2(context) {
    private val visibleRect = Rect()
    /**
     * Set when the fade starts so that repeated dismiss() calls do nothing; only close() clears
     * it.
     */
    private var dismissing = false
    // No class named CloudResult is left for this field's type, and nothing sets or reads it.
    var listener: Any? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    fun anchorTo(anchor: View): BubbleDialog {
        anchor.getGlobalVisibleRect(visibleRect)
        // The rect is the anchor's own size at the origin: a 120x40 anchor gives Rect(0, 0, 120,
        // 40).
        c = Rect(0, 0, anchor.width, anchor.height)
        // getLocationOnScreen writes x and y into n, so n must be an int array of at least two
        // entries.
        anchor.getLocationOnScreen(n)
        b()
        // c() and a() run only when o is non-null; the dialog is returned either way so calls can
        // be chained.
        if (o != null) {
            c()
            a()
        }
        return this
    }

    fun close() {
        // Clearing the flag lets a later dismiss() fade the dialog again.
        dismissing = false
        com.facebook.share.internal.d_2.j(this, "close: ", 4)
        val contextRef = context
        // With an Activity context the base dismiss is skipped while it is finishing or destroyed;
        // any other context is dismissed directly.
        if (contextRef is Activity) {
            if (!contextRef.isFinishing && !contextRef.isDestroyed) {
                try {
                    super.dismiss()
                    com.facebook.share.internal.d_2.j(this, "close: ", 4)
                } catch (e: Exception) {
                    com.facebook.share.internal.d_2.l(this, "close: ", e)
                }
            } else {
                com.facebook.share.internal.d_2.l(this, "close: activity finish or destroy", null)
            }
        } else {
            try {
                super.dismiss()
                com.facebook.share.internal.d_2.j(this, "close: ", 4)
            } catch (e: Exception) {
                com.facebook.share.internal.d_2.l(this, "close: ", e)
            }
        }
    }

    override fun dismiss() {
        // The first child of the decor view holds the dialog content; it is null when there is no
        // window.
        val view: View? = (window?.decorView as ViewGroup?)?.getChildAt(0)
        if (view != null) {
            if (!dismissing) {
                dismissing = true
                ViewCompat.animate(view)
                    .alpha(0F)
                    .setDuration(2000L)
                    .withEndAction(j_2(this, 8))
            }
        } else {
            // With no content view there is nothing to fade, so the dialog closes at once.
            close()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        com.facebook.share.internal.d_2.j(this, "onTouchEvent: $isShowing", 4)
        // When not showing, false is returned so the touch is not consumed.
        return if (!isShowing) {
            false
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun show() {
        // The cast throws ClassCastException if the context is not a ContextWrapper.
        val baseContext = (context as ContextWrapper).baseContext
        com.facebook.share.internal.d_2.j(this, "show: $baseContext", 4)
        // The dialog is shown only when the base context is an Activity that is not finishing;
        // otherwise show() does nothing.
        if (baseContext is Activity) {
            com.facebook.share.internal.d_2.j(this, "show: is activity", 4)
            // The fade in dismiss() leaves alpha at 0, so it is restored before showing.
            if (!baseContext.isFinishing) {
                (window?.decorView as ViewGroup?)?.getChildAt(0)?.alpha = 1F
                super.show()
            }
        }
    }
}
