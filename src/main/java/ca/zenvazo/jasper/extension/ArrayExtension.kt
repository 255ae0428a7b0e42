/*
 * Provides deque insertion that evicts the oldest item at capacity, and an optionally
 * case-insensitive contains for string arrays.
 */
package ca.zenvazo.jasper.extension

import kotlin.collections.ArrayDeque

fun <T> ArrayDeque<T>.addCapped(item: T, capacity: Int) {
    if (size == capacity) {
        removeFirst()
    }
    addLast(item)
}

fun Array<String>.contains(element: String?, ignoreCase: Boolean = false) = any { it.equals(element, ignoreCase) }
