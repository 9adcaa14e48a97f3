/*
 * Routes each animation frame to one of three targets chosen by kind, casting target to the type
 * that branch needs; a mismatched target or value type throws ClassCastException.
 */
package app.convert.callbacks

import android.animation.ValueAnimator
import android.view.KeyEvent
import androidx.drawerlayout.widget.DrawerLayout
import com.renrafen.selvator.ui.pdf.convert.ConvertActivity
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils

// 按 kind 分发的 AnimatorUpdateListener，统一处理几处动画更新回调

class AnimationUpdateHandler(
    val target: KeyEvent.Callback,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // Kind 0 needs an Int animator; its value goes to updateStatus with status 5.
            0 -> (target as ConvertActivity).updateStatus(5, animation.animatedValue as Int, null)
            1 -> (target as ClippableRoundedCornerLayout).updateCornerRadius(animation.animatedValue as Float)
            else -> DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener(target as DrawerLayout).onAnimationUpdate(animation)
        }
    }
}
