/*
 * Lazily yields the result of source.initializer, then nextFunction applied to each previous
 * value, stopping at the first null. In state, -2 means not started, -1 means compute next, 0
 * means finished and 1 means value ready.
 */
package app.util.sequence

internal class SequenceIterator<T>(
    private val source: GeneratorSequence<T>
) : Iterator<T> {
    private var value: T? = null
    private var state = -2

    private fun computeNext() {
        val first = if (state == -2) {
            source.initializer.invoke()
        } else {
            source.nextFunction.invoke(value!!)
        }
        value = first
        state = if (first == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        // Calling next() after the end throws rather than returning null.
        if (state == 0) throw NoSuchElementException()
        val result = value as T
        state = -1
        return result
    }
}
