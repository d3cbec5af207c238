/*
 * Sizes the array from size() but relies on the iterator for the actual count. When the iterator
 * yields fewer elements, the result is trimmed. When it yields more, the array grows by about half
 * each time, capped at Int.MAX_VALUE - 2.
 */
package collections.support

// Helpers that copy a Collection into an array.

internal val EMPTY_ARRAY = emptyArray<Any?>()

internal fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val it = collection.iterator()
    if (!it.hasNext()) return EMPTY_ARRAY
    var index = 0
    var result = arrayOfNulls<Any?>(size)
    while (true) {
        result[index++] = it.next()
        if (index >= result.size) {
            if (!it.hasNext()) return result
            // For example, index 4 gives (13) ushr 1 = 6. If index * 3 + 1 overflows, ushr still
            // yields a non-negative value, and any value not above index falls back to the cap.
            var newSize = (index * 3 + 1).ushr(1)
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }

            result = result.copyOf(newSize)

        } else if (!it.hasNext()) {
            return result.copyOf(index)
        }
    }
}

internal fun <T> toTypedArray(collection: Collection<*>, array: Array<T>): Array<T> {
    val size = collection.size
    if (size == 0) {
        // When the collection is empty, a non-empty caller array gets null in its first slot to
        // mark the end.
        return array.apply { if (isNotEmpty()) this[0] = null as T }
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        return array.apply { if (isNotEmpty()) this[0] = null as T }
    }
    var index = 0
    var result: Array<Any?> = if (size <= array.size) array as Array<Any?> else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    while (true) {
        result[index++] = it.next()
        if (index >= result.size) {
            if (!it.hasNext()) return result as Array<T>
            var newSize = (index * 3 + 1).ushr(1)
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }

            result = result.copyOf(newSize)

        } else if (!it.hasNext()) {
            // When the caller's array was large enough, the slot after the last element is set to
            // null. Otherwise the result is trimmed to index.
            if (result === array) {
                return array.apply { this[index] = null as T }
            } else {
                return result.copyOf(index) as Array<T>
            }
        }
    }
}
