// Stand-in for the toolkit's flow data sources (expiring cache in front of a suspend call): written from its callers in this project.
package com.dralanor.trikot.datasources.flow

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.generic.FileSystemDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/** A request: which entry ([cacheableId]) and whether the cache may answer it. */
interface FlowDataSourceRequest {
    val cacheableId: String
    val requestType: Type

    enum class Type {
        /** A fresh cached value answers; else the source is asked. */
        USE_CACHE,

        /** The source is asked, the cached value showing meanwhile. */
        REFRESH_CACHE
    }
}

/** A value and when it expires (milliseconds since 1970). */
data class FlowDataSourceExpiringValue<T>(val value: T, val expiredEpoch: Long) {
    val isExpired: Boolean get() = expiredEpoch < System.currentTimeMillis()
}

/** Asks [block] for the entry [cacheableId]; its value stays fresh for [expiration] milliseconds. */
class ExpiringExecutableFlowDataSourceRequest<T>(
    override val cacheableId: String,
    val expiration: Long,
    override val requestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE,
    val block: suspend () -> T
) : FlowDataSourceRequest {
    constructor(
        executable: suspend () -> T,
        id: String,
        expiryInMs: Long,
        dataSourceRequestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE
    ) : this(id, expiryInMs, dataSourceRequestType, executable)
}

/**
 * Keeps one state per entry, in memory and (when given) in [fileSystemDataSource]. read() emits
 * the entry's states as they change: a fresh cached value as Data; else Pending (with the cached
 * value, if any), then Data with the new value or Error (with the cached value). Reads of an entry
 * share one call of the source at a time, and every reader of the entry sees its refreshes.
 */
open class ExpiringExecutableFlowDataSource<T>(
    private val fileSystemDataSource: FileSystemDataSource<ExpiringExecutableFlowDataSourceRequest<T>, T>? = null,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    constructor(
        dispatcher: CoroutineDispatcher,
        fileSystemDataSource: FileSystemDataSource<ExpiringExecutableFlowDataSourceRequest<T>, T>?
    ) : this(fileSystemDataSource, dispatcher)

    private val states = ConcurrentHashMap<String, MutableStateFlow<DataState<FlowDataSourceExpiringValue<T>, Throwable>?>>()
    private val calls = ConcurrentHashMap<String, Job>()
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatcher)

    fun read(request: ExpiringExecutableFlowDataSourceRequest<T>): Flow<DataState<FlowDataSourceExpiringValue<T>, Throwable>> =
        flow {
            val state = states.getOrPut(request.cacheableId) { MutableStateFlow(null) }
            start(request, state)
            emitAll(state.filterNotNull())
        }.flowOn(coroutineDispatcher)

    /** The states of read() with the plain value instead of the expiring one. */
    fun readValue(request: ExpiringExecutableFlowDataSourceRequest<T>): Flow<DataState<T, Throwable>> =
        read(request).map { state -> state.mapValue { it.value } }

    /** Forgets the entry [cacheableId], in memory and in the file system source; the next read asks the source. */
    fun delete(cacheableId: String) {
        states.remove(cacheableId)
        calls.remove(cacheableId)?.cancel()
        fileSystemDataSource?.delete(cacheableId)
    }

    private fun start(
        request: ExpiringExecutableFlowDataSourceRequest<T>,
        state: MutableStateFlow<DataState<FlowDataSourceExpiringValue<T>, Throwable>?>
    ) = synchronized(state) {
        if (calls[request.cacheableId]?.isActive == true) return
        val cached = state.value?.value ?: fileSystemDataSource?.readStored(request)
        if (request.requestType == FlowDataSourceRequest.Type.USE_CACHE && cached != null && !cached.isExpired) {
            if (state.value !is DataState.Data) state.value = DataState.Data(cached)
            return
        }
        state.value = DataState.Pending(cached)
        calls[request.cacheableId] = scope.launch {
            state.value = try {
                val fresh = FlowDataSourceExpiringValue(request.block(), System.currentTimeMillis() + request.expiration)
                fileSystemDataSource?.save(request, fresh)
                DataState.Data(fresh)
            } catch (e: Exception) {
                DataState.Error(e, cached)
            }
        }
    }
}
