package com.evtara.media.news.sdk.cache

import com.dralanor.trikot.foundation.date.Date
import kotlin.time.Duration

/**
 * The cached data object that can be expirable or a steady cache.
 */
sealed class CacheEntry<T>(open val cachedItem: T) {
    /**
     * @param [expireIn] the duration until when the cached item expires.
     * @param [cachedItem] the cached object.
    */
    data class Expirable<T>(
        private val expireIn: Duration,
        override val cachedItem: T,
    ) : CacheEntry<T>(cachedItem) {
        /**
         * Computed once when the entry is built, so expiry counts from caching time. It is not
         * part of equals(), and copy() builds a new entry that restarts the clock.
         */
        private var expireAt = Date.now.plus(expireIn)

        /**
         * Returns whether this entry has expired by comparing the current date with the expiration date.
         * @return [Boolean] true if the current date is after the expiration date false otherwise.
         */
        val isExpired: Boolean
            get() = expireAt.compareTo(Date.now) < 0
    }

    /**
     * @param [cachedItem] the cached object.
     */
    class Steady<T>(cachedItem: T) : CacheEntry<T>(cachedItem)
}
