package app.util.sequence

/**
 * A sequence that starts with initializer's value and gets each next one from the one before;
 * a null value ends it.
 */
internal class GeneratorSequence<T>(
    val initializer: () -> T?,
    val nextFunction: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> = SequenceIterator(this)
}
