package com.evtara.media.news.sdk.cache

/**
 * Cache manager is responsible for save item in a specific storage and retrieve it.
 * Each saved item is identified by a key.
 */
interface CacheManager {

    /**
     * Saves the cache object depending the [CacheEntry] type and returns the item.
     * @param [key] the name of the saved object.
     * @param [cacheEntry] the cache object.
     */
    fun <T> put(key: String, cacheEntry: CacheEntry<T>): T

    /**
     * Returns the cached object associated with [key].
     * The cache either return the cached object or null if there is no entry or it has expired.
     * @param [key] the name of the saved object.
     */
    fun <T> get(key: String): T?

    /**
     * Return either the cached object or execute the function that produce a[T].
     * The result of the function is saved according to the cache strategy.
     * @param [key] the name of the saved object.
     * @param [cacheStrategy] the cache strategy to identify the object.
     * @param [function] the function to execute in order to get AND save data of type [T].
     */
    suspend fun <T> getOrExecute(
        key: String,
        cacheStrategy: CacheStrategy,
        function: suspend () -> T,
    ): T
}
