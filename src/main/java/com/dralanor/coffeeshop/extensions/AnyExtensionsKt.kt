/*
 * guardLet returns the elements as non-null or calls a closure that must exit; multiLet runs block
 * only if both arguments are non-null.
 */
package com.dralanor.coffeeshop.extensions

inline fun <T : Any> guardLet(vararg elements: T?, closure: () -> Nothing): List<T> {
    return if (elements.any { it == null }) {
        closure()
    } else {
        elements.filterNotNull()
    }
}

inline fun <T1: Any, T2: Any, R: Any> multiLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}
