// Stand-in for the toolkit's data sources (a source behind a cache): written from its callers in this project.
package com.dralanor.trikot.datasources

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher
import java.util.concurrent.ConcurrentHashMap

/** Which entry to read ([cacheableId]) and whether the cache may answer. */
interface DataSourceRequest {
    val cacheableId: Any
    val requestType: Type

    enum class Type {
        /** A cached value answers; else the source is asked. */
        USE_CACHE,

        /** The source is asked, the cached value showing meanwhile. */
        REFRESH_CACHE
    }
}

/** A request whose value stays valid for [expiredInMilliseconds] after it is saved. */
interface ExpiringDataSourceRequest : DataSourceRequest {
    val expiredInMilliseconds: Long
}

interface DataSource<R : DataSourceRequest, T> {
    fun read(request: R): Publisher<DataState<T, Throwable>>

    fun save(request: R, data: T?)

    fun delete(cacheableId: Any)

    /** Forgets every entry. */
    fun cleanAll() {}
}

/**
 * Reads through [cacheDataSource]: USE_CACHE answers Data from the cache when it has the entry,
 * else Pending, then Data from internalRead() (saved to the cache) or Error. REFRESH_CACHE always
 * runs internalRead(), the states carrying the cached value meanwhile. Subscribers of one read()
 * share its run.
 */
abstract class BaseDataSource<R : DataSourceRequest, T>(
    private val cacheDataSource: DataSource<R, T>? = null
) : DataSource<R, T> {
    protected abstract fun internalRead(request: R): ExecutablePublisher<T>

    override fun read(request: R): Publisher<DataState<T, Throwable>> = ColdPublisher { cancellableManager ->
        val states = BehaviorSubjectImpl<DataState<T, Throwable>>()
        fun fetch(cached: T?) {
            states.value = DataState.Pending(cached)
            cancellableManager.add(internalRead(request)).subscribe(cancellableManager, { value ->
                cacheDataSource?.save(request, value)
                states.value = DataState.Data(value)
            }, { error -> states.value = DataState.Error(error, cached) })
        }
        readCache(request, cancellableManager) { cached ->
            if (request.requestType == DataSourceRequest.Type.USE_CACHE && cached != null) {
                states.value = DataState.Data(cached.value)
            } else {
                fetch(cached?.value)
            }
        }
        states
    }.shared()

    /** Calls [block] with the cached entry (boxed, as the value may be null), or null if none. */
    private fun readCache(request: R, cancellableManager: CancellableManager, block: (DataState.Data<T, Throwable>?) -> Unit) {
        val cache = cacheDataSource ?: return block(null)
        cache.read(request).filter { it !is DataState.Pending }.first()
            .subscribe(cancellableManager, { block(it as? DataState.Data) }, { block(null) }, {})
    }

    override fun save(request: R, data: T?) {
        cacheDataSource?.save(request, data)
    }

    override fun delete(cacheableId: Any) {
        cacheDataSource?.delete(cacheableId)
    }

    override fun cleanAll() {
        cacheDataSource?.cleanAll()
    }
}

/** Entries in memory; an entry of an ExpiringDataSourceRequest is dropped once it expires. */
class MemoryCacheDataSource<R : DataSourceRequest, T> : DataSource<R, T> {
    private class Entry<T>(val value: T, val expiresAt: Long)

    private val entries = ConcurrentHashMap<Any, Entry<T>>()

    override fun read(request: R): Publisher<DataState<T, Throwable>> {
        val entry = entries[request.cacheableId]?.takeIf { it.expiresAt >= System.currentTimeMillis() }
        return just(if (entry != null) DataState.Data(entry.value) else DataState.Error(NoSuchElementException()))
    }

    override fun save(request: R, data: T?) {
        if (data == null) {
            entries.remove(request.cacheableId)
            return
        }
        val lifetime = (request as? ExpiringDataSourceRequest)?.expiredInMilliseconds
        val expiresAt = if (lifetime != null) System.currentTimeMillis() + lifetime else Long.MAX_VALUE
        entries[request.cacheableId] = Entry(data, expiresAt)
    }

    override fun delete(cacheableId: Any) {
        entries.remove(cacheableId)
    }

    override fun cleanAll() = entries.clear()
}

/**
 * [dataSource] whose entries go stale whenever [shouldInvalidate] emits true: a read then drops the
 * entry it reads and reads it anew, and its subscribers follow the new read.
 */
class InvalidatableDataSource<R : DataSourceRequest, T>(
    private val dataSource: DataSource<R, T>,
    private val shouldInvalidate: Publisher<Boolean>
) : DataSource<R, T> by dataSource {
    override fun read(request: R): Publisher<DataState<T, Throwable>> =
        shouldInvalidate.filter { it }.startWith(false).switchMap { invalidate ->
            if (invalidate) dataSource.delete(request.cacheableId)
            dataSource.read(request)
        }
}
