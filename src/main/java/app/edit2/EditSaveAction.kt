/*
 * Wraps one of two deferred jobs in a Function0 that runs when invoke() is called. The first
 * constructor builds a save job on a CompleteEditActivity, and the second builds a regex search.
 * The private kind field picks the branch, and the other fields are cast back to the types that
 * constructor stored.
 */
package app.edit2

import androidx.camera.camera2.internal.v_2
import app.core.ThreadPoolUtil
import app.core.showToastRes
import kotlin.Unit as UnitValue
import com.renrafen.selvator.ui.extension.CompleteEditActivity
import com.cam.pdf.R

class EditSaveAction private constructor(
    private val kind: Int,
    private val index: Int,
    private val target: Any,
    private val argument: Any
) : Function0<Any?> {
    constructor(activity: CompleteEditActivity, h: ActivityHolder) : this(0, 29, activity, h)
    constructor(regex: Regex, sequence: CharSequence, i: Int) : this(1, i, regex, sequence)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val activity = target as CompleteEditActivity
            val size = activity.images.size
            val position = activity.position

            // An empty images list or an out-of-range position shows the save_fail toast and
            // queues nothing; for example, size 3 with position 3 fails.
            if (position !in 0 until size) {
                showToastRes(R.string.save_fail)
            } else {
                val h = argument as ActivityHolder
                ThreadPoolUtil.cachedPool.execute(
                    v_2(activity, index, h, 4)
                )
            }

            UnitValue
        }
        else -> {
            val regex = target as Regex
            val sequence = argument as CharSequence
            // Returns null when there is no match at or after index.
            regex.find(sequence, index)
        }
    }
}
