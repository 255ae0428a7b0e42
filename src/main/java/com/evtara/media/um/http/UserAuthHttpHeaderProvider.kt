/*
 * Builds request headers from the token repository: each call maps tokenRepository.token through
 * headersForToken. A Token.Value gives one Bearer Authorization header and NotSet gives an empty
 * map. processHttpError leaves errors untouched.
 */
package com.evtara.media.um.http

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

class UserAuthHttpHeaderProvider(val tokenRepository: TokenRepository) : HttpHeaderProvider {

    override fun headerForURLRequest(
        cancellableManager: CancellableManager,
        requestBuilder: RequestBuilder
    ): Publisher<Map<String, String>> = tokenRepository.token.map(::headersForToken)

    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) {
    }

    companion object {
        private fun headersForToken(token: Token): Map<String, String> = when (token) {
            is Token.Value -> mapOf("Authorization" to "Bearer ${token.accessToken}")
            Token.NotSet -> emptyMap()
        }
    }
}
