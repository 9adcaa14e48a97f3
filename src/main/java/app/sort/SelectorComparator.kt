package app.sort

import androidx.credentials.webauthn.Cbor
import com.bumptech.glide.e
import java.io.Serializable
import java.util.Comparator
import kotlin.jvm.internal.Ref

class SelectorComparator(
    private val payload: Serializable,
    private val kind: Int
) : Comparator<Any?> {
    /**
     * kind 0 reads payload as a Ref.ObjectRef and both values as ByteArray; any other kind reads
     * payload as Function1 selectors. A mismatched type throws ClassCastException.
     */
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> {
            val state = payload as Ref.ObjectRef<*>
            Cbor.a(state, a as ByteArray, b as ByteArray)
        }
        else -> {
            val selectors = payload as Array<Function1<Any?, Any?>>
            e.w(a, b, selectors)
        }
    }
}
