/*
 * Merges two maps over the keys of either, passing merger each key's two values, null where a key
 * is absent.
 */
package ca.zenvazo.jasper.player.models

fun <K, V, R> Pair<Map<K, V>, Map<K, V>>.merge(merger: (V?, V?) -> R): Map<K, R> {
    val mapA = this.first
    val mapB = this.second

    return (mapA.keys.asSequence() + mapB.keys.asSequence()).associateWith { 
        val valueA = mapA[it]
        val valueB = mapB[it]

         merger(valueA, valueB)
    }
}
