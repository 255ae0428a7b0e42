package com.evtara.media.um.http

import com.dralanor.trikot.datasources.BaseDataSource
import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.MemoryCacheDataSource
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

/**
 * A read of [id] that runs [executable] when the cache can't answer.
 */
class ExecutableDataSourceRequest<T>(
    val id: String,
    val type: DataSourceRequest.Type,
    val executable: () -> Publisher<T>,
) : DataSourceRequest {
    override val cacheableId: Any get() = id
    override val requestType: DataSourceRequest.Type get() = type
}

/**
 * Keeps in its cache (memory, unless another is given) what each request's publisher gave (its first value).
 */
class ExecutableDataSource<T>(
    cacheDataSource: DataSource<ExecutableDataSourceRequest<T>, T> = MemoryCacheDataSource(),
) : BaseDataSource<ExecutableDataSourceRequest<T>, T>(cacheDataSource) {
    override fun internalRead(request: ExecutableDataSourceRequest<T>): ExecutablePublisher<T> =
        object : BaseExecutablePublisher<T>() {
            override fun internalRun(cancellableManager: CancellableManager) {
                request.executable().subscribe(cancellableManager, { value ->
                    cancellableManager.cancel()
                    dispatchSuccess(value)
                }, { error -> dispatchError(error) })
            }
        }
}
