package com.evtara.media.um.http

import com.evtara.media.um.model.Token
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

/**
 * Signs a request with the token it is made with, whatever token the repository holds.
 */
class TokenAuthHttpHeaderProvider(private val token: Token.Value) : HttpHeaderProvider {
    override fun headerForURLRequest(
        cancellableManager: CancellableManager,
        requestBuilder: RequestBuilder
    ): Publisher<Map<String, String>> = just(mapOf("Authorization" to "Bearer ${token.accessToken}"))

    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) {
    }
}
