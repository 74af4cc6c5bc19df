/*
 * Declares a read-only List type. Its nested SubList is a view over a source list: it keeps the
 * source and an offset, and reads element i as source[offset + i].
 */
package app.collections

/**
 * Read-only [List].
 *
 * @param E element type.
 */
public interface ReadOnlyList<out E> : List<E> {
    /**
     * @suppress
     */
    class SubList<E>(
        private val source: ReadOnlyList<E>,
        private val offset: Int,
        toIndex: Int,
    ) : AbstractList<E>(), ReadOnlyList<E> {

        init {
            // Bounds are checked once, when the view is built, against the size the source has at
            // that moment.
            checkRangeIndexesWithSize(offset, toIndex, source.size)
        }

        override val size: Int = toIndex - offset

        override fun get(index: Int): E {
            checkElementIndex(index, size)
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            checkRangeIndexesWithSize(fromIndex, toIndex, this.size)
            // Offsets add up, so a sublist of a sublist still reads the original source. For
            // example, a view at offset 2 given subList(1, 3) becomes offset 3 with size 2.
            return SubList(source, offset + fromIndex, offset + toIndex)
        }
    }
}
