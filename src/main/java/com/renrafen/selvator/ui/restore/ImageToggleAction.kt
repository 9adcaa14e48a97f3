/*
 * Wraps CloudListAdapter.applySelectStroke as a (Boolean) -> Unit callback for one owner and image
 * view. Every mode value calls it the same way with the given flag.
 */
package com.renrafen.selvator.ui.restore

import com.google.android.material.imageview.ShapeableImageView

class ImageToggleAction(
    private val owner: CloudListAdapter,
    private val view: ShapeableImageView,
    private val mode: Int
) : (Boolean) -> Unit {

    override operator fun invoke(value: Boolean) {
        when (mode) {
            0 -> CloudListAdapter.applySelectStroke(owner, view, value)
            1 -> CloudListAdapter.applySelectStroke(owner, view, value)
            else -> CloudListAdapter.applySelectStroke(owner, view, value)
        }
    }
}
