// Stand-in for the in-memory HTTP cache library (not served by the registry): a ktor cache storage that
// keeps responses per URL and their vary keys, and drops the least recently used past its size in bytes.
package com.vipulasri.kachetor

import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.cache.storage.CachedResponseData
import io.ktor.http.Url

class KachetorStorage(private val cacheSize: Long) : CacheStorage {
    private val entries = LinkedHashMap<Url, MutableMap<Map<String, String>, CachedResponseData>>(16, 0.75f, true)
    private var size = 0L

    override suspend fun store(url: Url, data: CachedResponseData) = synchronized(this) {
        val forUrl = entries.getOrPut(url) { mutableMapOf() }
        forUrl.put(data.varyKeys, data)?.let { size -= it.body.size }
        size += data.body.size
        while (size > cacheSize && entries.isNotEmpty()) {
            val eldest = entries.keys.first()
            entries.remove(eldest)?.values?.forEach { size -= it.body.size }
        }
    }

    override suspend fun find(url: Url, varyKeys: Map<String, String>): CachedResponseData? = synchronized(this) {
        entries[url]?.values?.firstOrNull { data -> varyKeys.all { (key, value) -> data.varyKeys[key] == value } }
    }

    override suspend fun findAll(url: Url): Set<CachedResponseData> = synchronized(this) {
        entries[url]?.values?.toSet().orEmpty()
    }
}
