@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import app.coroutines.e0_2
import app.coroutines.h0_2
import autofill.d_2
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.TimeoutCancellationException
import m6.r_2

/**
 * Run as a Runnable, this completes the coroutine exceptionally with a
 * TimeoutCancellationException naming timeMillis and this coroutine.
 */
class TimeoutCoroutine<T>(
    @JvmField val timeMillis: Long,
    uCont: ContinuationImpl
) : r_2<T>(uCont, uCont.context), Runnable {
    override fun run() {
        // Looks up the context element; the fallback value is only read, not used
        if ((c.get(d_2.d) as? h0_2) == null) {
            val fallback = e0_2.a
        }
        s(TimeoutCancellationException("Timed out waiting for $timeMillis ms", this))
    }

    /**
     * Appends timeMillis to the parent's P() string.
     */
    override fun P(): String = "${super.P()}(timeMillis=$timeMillis)"
}
