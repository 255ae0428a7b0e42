/*
 * Serves data-source reads by running a request's suspend block. The block is wrapped in a
 * one-shot flow and converted to a reactive publisher. Its first value or its error is then
 * relayed through the executable publisher's dispatch callbacks. Caching is handled by the
 * optional cache data source passed to the base class.
 */
package com.evtara.media.news.sdk.datasource

import com.dralanor.trikot.datasources.BaseDataSource
import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.reactive.asPublisher

class NewsExecutableDataSource<T : Any>(cacheDataSource: DataSource<NewsExecutableDataSourceRequest<T>, T>? = null) :
    BaseDataSource<NewsExecutableDataSourceRequest<T>, T>(cacheDataSource) {

    /**
     * Each read builds a new publisher, and the block runs inside internalRun rather than here.
     */
    override fun internalRead(request: NewsExecutableDataSourceRequest<T>): ExecutablePublisher<T> {
        return object : BaseExecutablePublisher<T>() {
            /**
             * Passing cancellableManager to subscribe ties the subscription's lifetime to this
             * run.
             */
            override fun internalRun(cancellableManager: CancellableManager) {
                // Runs the suspend block once and forwards its single result to the publisher
                flow {
                    // An exception thrown by the block ends the flow and reaches onError below.
                    val result = request.block()
                    emit(result)
                }.asPublisher()
                    .first()
                    .subscribe(
                        cancellableManager = cancellableManager,
                        onNext = {
                            dispatchSuccess(it)
                        },
                        onError = {
                            dispatchError(it)
                        }
                    ) {
                        // The completion callback marks the executable publisher as finished after
                        // the value or error has been dispatched.
                        complete()
                    }
            }
        }
    }
}
