/*
 * Maps each constant of enum K to block's result, in declaration order.
 */
package com.evtara.media.utils.extensions

inline fun <reified K : Enum<K>, V : Any> enumMapBuilder(block: (K) -> V): Map<K, V> {
    return mapOf(*enumValues<K>().map { it to block(it) }.toTypedArray())
}
