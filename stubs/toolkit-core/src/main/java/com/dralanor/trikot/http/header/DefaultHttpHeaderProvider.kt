// Stand-in for the toolkit's default header provider: written from its callers in this project.
package com.dralanor.trikot.http.header

import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

/** Adds no header and ignores failures. */
open class DefaultHttpHeaderProvider : HttpHeaderProvider {
    override fun headerForURLRequest(cancellableManager: CancellableManager, requestBuilder: RequestBuilder): Publisher<Map<String, String>> =
        just(emptyMap())

    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) {}
}
