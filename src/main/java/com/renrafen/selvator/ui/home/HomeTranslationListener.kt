/*
 * Moves parts of a folder browser layout vertically as a float ValueAnimator runs, setting
 * translationY to baseTranslation minus the animated value. Mode 0 moves the path bar and the
 * coordinate list. Any other mode moves the dialog, the list and the coordinate list together and
 * requests a new layout of the button row.
 */
package com.renrafen.selvator.ui.home

import android.animation.ValueAnimator
import app.databinding.FolderBrowserBinding

class HomeTranslationListener(
    private val binding: FolderBrowserBinding,
    private val baseTranslation: Float,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val value = animation.animatedValue as Float
                // For example, a base of 200 and a value of 50 give an offset of 150. As the value
                // rises to 200, the views slide back to 0.
                val offset = baseTranslation - value
                binding.folderPath.translationY = offset
                binding.coordsList.translationY = offset
                // This is an exact float comparison, so the reset to 0 happens only if a frame
                // delivers exactly baseTranslation.
                if (value == baseTranslation) {
                    binding.coordsList.translationY = 0f
                    binding.folderPath.translationY = 0f
                }
            }
            else -> {
                val value = animation.animatedValue as Float
                val offset = baseTranslation - value
                binding.dialogLayout.translationY = offset
                binding.listLayout.translationY = offset
                binding.coordsList.translationY = offset
                binding.buttonRow.requestLayout()
            }
        }
    }
}
