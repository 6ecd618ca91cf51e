/*
 * Copies a collection into an Object array, or into a caller-supplied typed array, in the manner
 * of Collection.toArray. Both functions walk the iterator instead of trusting size, because the
 * count can change during the copy. If fewer elements arrive they trim, and if more arrive they
 * grow by about half.
 */
@file:JvmName("CollectionToArraysKt")

package util.collections

/**
 * One shared zero-length array is returned for every empty result.
 */
private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

@PublishedApi
internal fun copyToArrayImpl(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    // A nonzero size with no elements still yields the empty array.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (iterator.hasNext()) {
                // Growth is (index*3+1)>>>1; for index 10 that is 31>>>1, giving 15 slots.
                var newSize = index.times(3)
                    .plus(1)
                    .ushr(1)
                // On overflow, grow to the largest allowed size or give up
                if (newSize <= index) {
                    newSize = 2147483645
                    if (index >= 2147483645) throw OutOfMemoryError()
                }
                result = result.copyOf(newSize = newSize)
            } else {
                return result
            }
        } else if (!iterator.hasNext()) {
            // If fewer elements arrived than size reported, for example 3 of 5, the copy is
            // trimmed to 3.
            return result.copyOf(newSize = index)
        }
    }
}

@PublishedApi
internal fun toTypedArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null array throws, as Collection.toArray(T[]) requires
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // A null in slot 0 marks that no elements were written to the caller's array.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator: Iterator<Any?> = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    @Suppress(names = ["UNCHECKED_CAST"])
    var result: Array<Any?> = if (size <= array.size) array
    else java.lang.reflect.Array.newInstance(array::class.java.componentType, size) as Array<Any?>

    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (iterator.hasNext()) {
                var newSize = index.times(3)
                    .plus(1)
                    .ushr(1)
                // On overflow, grow to the largest allowed size or give up
                if (newSize <= index) {
                    newSize = 2147483645
                    if (index >= 2147483645) throw OutOfMemoryError()
                }
                result = result.copyOf(newSize = newSize)
            } else {
                return result
            }
        } else if (!iterator.hasNext()) {
            // If the caller's array was used and has spare room, the slot after the last element
            // is set to null. Otherwise a grown array is trimmed to the count.
            return if (result === array)
                array.also { it[index] = null } else
                result.copyOf(newSize = index)
        }
    }
}
