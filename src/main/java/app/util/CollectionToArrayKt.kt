/*
 * Kotlin versions of Java's Collection.toArray: one returns a new Object array, and the other
 * fills the given array or a new one of its component type. Both copy through the iterator and
 * cope with a size that changes during iteration. They trim the array when fewer elements arrive
 * and grow it by about half when more arrive.
 */
package app.util

/**
 * A single shared empty array, returned for every empty collection.
 */
@JvmField
val EMPTY = arrayOf<Any?>()

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) {
        return EMPTY
    }
    val th = iterator()
    // The size can be nonzero while the iterator is already empty.
    if (!th.hasNext()) {
        return EMPTY
    }
    var array = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        array[i++] = th.next()
        if (i < array.size) {
            if (!th.hasNext()) {
                // Fewer elements arrived than size reported, so the result is trimmed to the
                // count.
                return array.copyOf(i)
            }
        } else if (th.hasNext()) {
            // The collection grew while iterating: enlarge by about half, capped just below Int.MAX_VALUE
            val oldLen = array.size
            // For example, oldLen 4 gives 13 ushr 1 = 6; when the sum overflows or does not exceed
            // oldLen, the cap below applies.
            var newLen = (oldLen * 3 + 1) ushr 1
            if (newLen <= oldLen) {
                if (oldLen >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newLen = Int.MAX_VALUE - 2
            }
            array = array.copyOf(newLen)
        } else {
            return array
        }
    }
}

fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val size = this.size
    if (size == 0) {
        // A null right after the last element marks the end, here at index 0 for an empty result.
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val th: Iterator<Any?> = iterator()
    if (!th.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var array2 = if (size <= array.size) {
        array
    } else {
        // Reflection keeps the component type, so a String array argument yields a String array.
        java.lang.reflect.Array.newInstance(
            array.javaClass.componentType,
            size
        ) as Array<Any?>
    }
    var i = 0
    while (true) {
        array2[i++] = th.next()
        if (i < array2.size) {
            if (!th.hasNext()) {
                // The loop breaks only while i is below the length, so index i is in range below.
                break
            }
        } else if (th.hasNext()) {
            // The collection grew while iterating: enlarge by about half, capped just below Int.MAX_VALUE
            val oldLen = array2.size
            var newLen = (oldLen * 3 + 1) ushr 1
            if (newLen <= oldLen) {
                if (oldLen >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newLen = Int.MAX_VALUE - 2
            }
            array2 = array2.copyOf(newLen)
        } else {
            // Reached when the array filled exactly to its length, so no null marker is written.
            return array2
        }
    }
    return if (array2 === array) {
        // The caller's array was filled in place: mark where the elements end
        array[i] = null
        array
    } else {
        // A newly allocated array is trimmed to the element count; for example, 3 elements in a
        // length-5 array give length 3.
        array2.copyOf(i)
    }

}
