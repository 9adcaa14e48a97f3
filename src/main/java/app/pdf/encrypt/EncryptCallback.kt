/*
 * Two-argument function object chosen by variant. Variants 0 and 1 take a password and a canceled
 * flag. On cancel, they call retryLoad on the activity; otherwise they check the password against
 * the Uri held in second. Other variants store each incoming context element into the array in
 * first.
 */
package app.pdf.encrypt

import android.net.Uri
import com.renrafen.selvator.ui.pdf.encrypt.EncryptActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.coroutines.CoroutineContext

class EncryptCallback(
    private val variant: Int,
    private val first: Any?,
    private val second: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> onResult((p1 as String), (p2 as Boolean))
            1 -> onResult((p1 as String), (p2 as Boolean))
            else -> {
                // p1 must be Unit or the cast throws. The next line writes p2 at the counter's
                // current slot and post-increments it: with the counter at 2, the element lands in
                // slot 2 and the counter becomes 3.
                val ignored = p1 as Unit
                (first as Array<CoroutineContext?>)[(second as Ref.IntRef).element++] = p2 as CoroutineContext.Element
            }
        }
    }

    fun onResult(password: String, canceled: Boolean) {
        when (variant) {
            0 -> {
                // A canceled prompt retries loading and skips the password check.
                if (canceled) {
                    (first as EncryptActivity).retryLoad()
                    return
                }
                EncryptActivity.checkPdfPassword(first as EncryptActivity, second as Uri, password)
            }
            else -> {
                if (canceled) {
                    (first as EncryptActivity).retryLoad()
                    return
                }
                EncryptActivity.checkPdfPassword(first as EncryptActivity, second as Uri, password)
            }
        }
    }
}
