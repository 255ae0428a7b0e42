/*
 * Copies only the non-null entries into a new read-only map, which narrows the value type to
 * non-null.
 */
package com.evtara.media.news.sdk.extension

public fun <K, V: Any> Map<K, V?>.filterValuesNotNull(): Map<K, V> {
    return buildMap {
        this@filterValuesNotNull.forEach { (key, value) ->
            if (value != null) {
                put(key, value)
            }
        }
    }
}
