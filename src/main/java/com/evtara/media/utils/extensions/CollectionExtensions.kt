package com.evtara.media.utils.extensions

/**
 * Returns a subrange of elements around a specified center index, limited to [n] elements in total.
 *
 * @param n The maximum number of elements to include. Null means no limit.
 * @param center The index to center the range around. If out of bounds, falls back to simple take(n).
 * @return A list containing elements around the center index, respecting [n] as the maximum size.
 *
 * Example:
 * - List(0,1,2,3,4,5,6,7,8,9) with n=4 and center=5 returns [3,4,5,6]
 * - List(0,1,2,3,4,5,6,7,8,9) with n=4 and center=0 returns [0,1,2,3]
 * - List(0,1,2,3,4,5,6,7,8,9) with n=4 and center=9 returns [6,7,8,9]
 */
fun <T> List<T>.takeAround(n: Int?, center: Int): List<T> {
    // If no limit or limit is at least the list size, return the entire list
    return if (n == null || n >= this.size) {
        this
    } else if (center < 0 || center >= this.size) {
        // If center is out of bounds, simply take the first n elements
        this.take(n)
    } else {
        // Calculate how many elements to take before and after the center
        val halfN = n / 2

        // Calculate potential start and end indices
        var start = (center - halfN).coerceAtLeast(0)
        // For example, with size 10, n=4 and center=5, halfN is 2, start is 3 and end is 7.
        val end = (start + n).coerceAtMost(this.size)

        // Adjust if we're near the end of the list
        if (end - start < n) {
            // Near the end the window would be short, so start moves back to keep n elements. With
            // size 10, n=4 and center=9, start 7 and end 10 become start 6.
            start = (end - n).coerceAtLeast(0)
        }

        // subList returns a view backed by this list, not a copy.
        this.subList(start, end)
    }
}

/**
 * Null or n at least the size returns the receiver itself. A negative n makes take throw.
 */
fun <T> List<T>.takeNullable(n: Int?): List<T> {
    return if (n == null || n >= this.size) {
        this
    } else {
        this.take(n)
    }
}

/**
 * [data].takeAround([maxItems], [preferredIndex]), for callers that pass the list.
 */
@JvmName("takeAroundOf")
fun <T> takeAround(data: List<T>, maxItems: Int?, preferredIndex: Int): List<T> = data.takeAround(maxItems, preferredIndex)

/**
 * [data].takeNullable([n]), for callers that pass the list.
 */
@JvmName("takeNullableOf")
fun <T> takeNullable(data: List<T>, n: Int?): List<T> = data.takeNullable(n)
