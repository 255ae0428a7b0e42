package com.evtara.media.news.sdk.cache

import kotlin.time.Duration

/**
 * The different strategies for application cache.
 */
sealed class CacheStrategy {
    /**
     * Keeps the cached item without expiration.
     */
    object Keep : CacheStrategy() {
        @Suppress("UNCHECKED_CAST")
        override fun <T> cacheEntry(item: T): CacheEntry<T> = CacheEntry.Steady(item)
    }

    /**
     * Cache expire date from cache creation.
     */
    data class Expirable(val expireIn: Duration) : CacheStrategy() {
        /**
         * Each call builds a new entry, so the expireIn countdown starts when the item is cached,
         * not when this strategy is created.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> cacheEntry(item: T): CacheEntry<T> = CacheEntry.Expirable(expireIn, item)
    }

    /**
     * Convert the item in param to a {@link CacheEntry}
     */
    abstract fun <T> cacheEntry(item: T): CacheEntry<T>
}
