/*
 * Builds a map with one entry for each constant of enum K, in declaration order, whose value comes
 * from block.
 */
package ca.zenvazo.news.extension

inline fun <reified K : Enum<K>, V> enumMapBuilder(block: (K) -> V): Map<K, V> {
    return mapOf(*enumValues<K>()
        .map { it to block(it) }
        .toTypedArray())
}
