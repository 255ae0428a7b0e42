package com.evtara.media.news.sdk.cache.impl

import com.evtara.media.news.sdk.cache.CacheEntry
import com.evtara.media.news.sdk.cache.CacheManager
import com.evtara.media.news.sdk.cache.CacheStrategy
import io.ktor.util.collections.ConcurrentMap

/**
 * Memory cache manager is responsible for very fast data storage and retrieval.
 */
internal class MemoryCacheManagerImpl : CacheManager {
    /**
     * The concurrent map to sync access between multiple threads
     */
    val cache = ConcurrentMap<String, CacheEntry<out Any?>>()

    override fun <T> put(key: String, cacheEntry: CacheEntry<T>): T {
        cache[key] = cacheEntry
        return cacheEntry.cachedItem
    }

    override fun <T> get(key: String): T? {
        return fromCache<T>(key)?.cachedItem
    }

    private fun <T> fromCache(key: String): CacheEntry<T>? {
        return cache[key].cast<CacheEntry<T>>().let {
            if (it is CacheEntry.Expirable<T> && it.isExpired) {
                // Expired entries are only evicted here, on read. Until a read finds them, they
                // stay in the map.
                cache.remove(key)
                null
            } else {
                it
            }
        }
    }

    /**
     * Safe cast of [Any] to [T], null when the type doesn't match.
     */
    private inline fun <reified T> Any?.cast(): T? = this as? T?

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> getOrExecute(
        key: String,
        cacheStrategy: CacheStrategy,
        function: suspend () -> T
    ): T {
        // A stored null reads the same as a miss, so a function returning null runs again on every
        // call. Its null result is still stored.
        return get(key) ?: function().let { result ->
            put(key, cacheStrategy.cacheEntry(result))
            result
        }
    }
}
