/*
 * Keeps navigation payloads in memory under generated ids: put stores a value and returns its id,
 * get reads it back, and entries stay until remove drops them.
 */
package com.evtara.media.articles.utils

import java.util.concurrent.atomic.AtomicInteger

internal object AcMainNavigationDataCache {
    private val cache = mutableMapOf<String, Any>()
    private val idCounter = AtomicInteger(0)

    fun <T> get(id: String): T? {
        @Suppress("UNCHECKED_CAST")
        return cache[id] as? T
    }

    fun <T: Any> put(data: T): String {
        // The counter starts at 0, so the first id is nav_data_1.
        val id = "nav_data_${idCounter.incrementAndGet()}"
        cache[id] = data
        return id
    }

    fun remove(id: String) {
        cache.remove(id)
    }
}
