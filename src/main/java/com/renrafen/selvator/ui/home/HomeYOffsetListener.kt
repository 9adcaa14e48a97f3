/*
 * Moves the dialog, list and coordinate list of a folder browser layout by setting each view's y
 * to its own base minus the animated float, then asks the button row to lay out again. Both mode
 * branches run identical code.
 */
package com.renrafen.selvator.ui.home

import android.animation.ValueAnimator
import app.databinding.FolderBrowserBinding

class HomeYOffsetListener(
    private val binding: FolderBrowserBinding,
    private val baseY1: Float,
    private val baseY2: Float,
    private val baseY3: Float,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val offset = animation.animatedValue as Float
                // For example, a baseY1 of 300 and an animated value of 40 place the dialog at y
                // 260. This sets the absolute position, not translationY.
                binding.dialogLayout.y = baseY1 - offset
                binding.listLayout.y = baseY2 - offset
                binding.coordsList.y = baseY3 - offset
                binding.buttonRow.requestLayout()
            }
            else -> {
                val offset = animation.animatedValue as Float
                binding.dialogLayout.y = baseY1 - offset
                binding.listLayout.y = baseY2 - offset
                binding.coordsList.y = baseY3 - offset
                binding.buttonRow.requestLayout()
            }
        }
    }
}
