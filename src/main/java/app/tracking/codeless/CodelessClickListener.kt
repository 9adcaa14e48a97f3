/*
 * Wraps a view's click handling: on each click it first runs the listener the root view already
 * had, then reports a codeless click event for the bound event. Both views are held only weakly,
 * so the listener does not keep them alive.
 */
package app.tracking.codeless

import android.view.View
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import autofill.EventBindingInfo
import com.facebook.appevents.codeless.internal.ViewHierarchy
import java.lang.ref.WeakReference

// 点击时先调用视图原有的监听器，再按事件绑定上报点击
class CodelessClickListener(
    val eventBinding: EventBindingInfo?,
    view: View,
    rootView: View
) : View.OnClickListener {
    val targetViewRef: WeakReference<View> = WeakReference(rootView)
    val hostViewRef: WeakReference<View> = WeakReference(view)
    val originalListener: View.OnClickListener? = ViewHierarchy.getExistingOnClickListener(rootView)
    val enabled: Boolean = true

    override fun onClick(v: View) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            originalListener?.onClick(v)
            // If either view has been collected, reporting is skipped after the original listener
            // has already run.
            val hostView = hostViewRef.get() ?: return
            val rootV = targetViewRef.get() ?: return
            CodelessHelper.fireEvent(
                eventBinding ?: throw NullPointerException("null cannot be cast to non-null type com.facebook.appevents.codeless.internal.EventBinding"),
                hostView,
                rootV
            )
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
    }
}
