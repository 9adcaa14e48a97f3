/*
 * Scope coroutine that shares the wrapped continuation's context. When run as a Runnable, it
 * cancels itself with a TimeoutCancellationException, and its debug name has the timeout appended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine

class TimeoutCoroutine<T>(
    @JvmField val timeMillis: Long,
    uCont: ContinuationImpl
) : ScopeCoroutine<T>(uCont.context, uCont), Runnable {
    override fun run() {
        // Looks up the context element; the fallback value is only read, not used
        if ((context.get(ContinuationInterceptor) as? Delay) == null) {
            val fallback = DefaultDelay
        }
        // The exception names timeMillis and carries this coroutine, so a timeMillis of 500 yields
        // the message "Timed out waiting for 500 ms".
        cancelCoroutine(TimeoutCancellationException("Timed out waiting for $timeMillis ms", this))
    }

    /**
     * Appends timeMillis to the parent's nameString().
     */
    override fun nameString(): String = "${super.nameString()}(timeMillis=$timeMillis)"
}
