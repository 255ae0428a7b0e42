package com.evtara.media.um.extensions

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

/**
 * Whether this failure is the service answering with the status [code].
 */
fun Throwable?.isHttpErrorCode(code: Int): Boolean =
    (this as? HttpResponseException)?.httpResponse?.statusCode == code

/**
 * On a 401 the token is refreshed and [publisher] is subscribed once more; any other failure, or a
 * failed refresh, passes on.
 */
fun <T> retryAfterRefreshToken(publisher: Publisher<T>, tokenRepository: TokenRepository): Publisher<T> =
    publisher.onErrorResumeNext { error ->
        if (error.isHttpErrorCode(401)) {
            tokenRepository.refreshToken()
                .filter { !it.isPending() }
                .first()
                .switchMap { state -> if (state is DataState.Data) publisher else Publishers.error(error) }
        } else {
            Publishers.error(error)
        }
    }

/**
 * Runs [request] with [token] (or the stored one when null); on a 401 the token is refreshed and
 * [request] runs once more with the new token. Without any token the result is a failure.
 */
fun <T> retryAfterRefreshToken(
    tokenRepository: TokenRepository,
    token: Token.Value?,
    request: (Token.Value) -> Publisher<T>,
): Publisher<T> {
    val current = token ?: tokenRepository.currentToken as? Token.Value
        ?: return Publishers.error(IllegalStateException("No user token"))
    return request(current).onErrorResumeNext { error ->
        if (error.isHttpErrorCode(401)) {
            tokenRepository.refreshToken(current)
                .filter { !it.isPending() }
                .first()
                .switchMap { state -> if (state is DataState.Data) request(state.value) else Publishers.error(error) }
        } else {
            Publishers.error(error)
        }
    }
}

/**
 * The opposite value; an unset (null) flag counts as false, so it toggles to true.
 */
fun Boolean?.toggle(): Boolean = this != true

/**
 * The map of the pairs given, the null ones left out.
 */
fun <K, V> mapOfNotNull(vararg pairs: Pair<K, V>?): Map<K, V> = pairs.filterNotNull().toMap()
