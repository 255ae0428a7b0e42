/*
 * Wraps an HttpRequestFactory so each request it builds runs only once the cellular socket factory
 * reports READY. Executing attaches to the CellularSocketFactory, adds the returned cancellable to
 * the caller's manager, then switches over its status stream: READY releases the wrapped request,
 * UNAVAILABLE errors with CellularNetworkUnavailable, and INITIALIZING waits.
 */
package com.evtara.media.um.nsi

import com.evtara.media.um.http.exceptions.CellularNetworkUnavailable
import com.dralanor.trikot.http.HttpRequest
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class CellularRequestFactoryAdapter(
    private val httpRequestFactory: HttpRequestFactory,
    private val cellularSocketFactory: CellularSocketFactory
) : HttpRequestFactory {

    override fun request(requestBuilder: RequestBuilder): HttpRequest {
        return CellularHttpRequestAdapter(cellularSocketFactory, httpRequestFactory.request(requestBuilder))
    }

    internal class CellularHttpRequestAdapter(
        private val cellularSocketFactory: CellularSocketFactory,
        private val request: HttpRequest
    ) : HttpRequest {

        override fun execute(cancellableManager: CancellableManager): Publisher<HttpResponse> {
            // first() keeps only the first READY signal, so later status changes cannot execute
            // the wrapped request again.
            return waitForInitializedOkHttpClient(cancellableManager).first()
                .switchMap {
                    request.execute(cancellableManager)
                }
        }

        private fun waitForInitializedOkHttpClient(manager: CancellableManager): Publisher<Unit> {
            // Cancelling the manager therefore also releases this attachment.
            manager.add(cellularSocketFactory.attach())
            return cellularSocketFactory.status.switchMap<CellularSocketFactory.Status, Unit> { state ->
                when (state) {
                    CellularSocketFactory.Status.UNAVAILABLE -> Publishers.error(CellularNetworkUnavailable())
                    CellularSocketFactory.Status.READY -> just(Unit)
                    // never() emits nothing, so the wait lasts until the status changes and
                    // switchMap replaces this inner publisher.
                    CellularSocketFactory.Status.INITIALIZING -> Publishers.never()
                }
            }
        }
    }
}
