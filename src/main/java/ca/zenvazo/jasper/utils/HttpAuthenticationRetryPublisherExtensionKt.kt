/*
 * Makes a publisher resubscribe after authentication failures. applyAuthenticationRetry hooks
 * retryWhen, and each error goes to handleAuthError, which maps HTTP errors, either direct or
 * wrapped as the cause of HttpApiException, to a player error type. If
 * AuthTokenHandler.handleError accepts that type, the retry waits for the next access token state
 * and resubscribes only while isTokenValid holds. Every other case re-emits the error, which ends
 * the retries.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.awaitAccessToken
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.toJasperPlayerError
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.retryWhen
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

private fun retryWithAuthentication(
    authTokenHandler: AuthTokenHandler,
    errorPublisher: Publisher<Throwable>
): Publisher<*> {
    // switchMap drops the pending token wait of an earlier error when a newer error arrives.
    return errorPublisher.switchMap { handleAuthError(authTokenHandler, it) }
}

internal fun <T> Publisher<T>.applyAuthenticationRetry(authTokenHandler: AuthTokenHandler): Publisher<T> {
    return this.retryWhen { retryWithAuthentication(authTokenHandler, it) }
}

/**
 * Emitting Unit tells retryWhen to resubscribe. Emitting the error ends the stream with the
 * original failure.
 */
private fun retryIfTokenValid(authTokenHandler: AuthTokenHandler, error: Throwable, authToken: JasperOptional<String>): Publisher<*> =
    if (authTokenHandler.isTokenValid()) {
        Publishers.just(Unit)
    } else {
        Publishers.error<Unit>(error)
    }

private fun handleAuthError(authTokenHandler: AuthTokenHandler, error: Throwable): Publisher<*> {
    return when (error) {
        is HttpResponseException -> {
            val jasperError = error.toJasperPlayerError
            awaitTokenRetry(authTokenHandler, jasperError.type, error)
        }
        is HttpApiException -> {
            val jasperError = error.cause.toJasperPlayerError
            awaitTokenRetry(authTokenHandler, jasperError.type, error)
        }
        else -> return Publishers.error<Unit>(error)
    }
}

private fun awaitTokenRetry(
    authTokenHandler: AuthTokenHandler,
    errorType: JasperPlayerErrorType,
    error: Throwable
): Publisher<*> {
    return if (authTokenHandler.handleError(errorType)) {
        // Each new token state re-checks validity, so a retry can fire once per emitted state.
        authTokenHandler.authTokenDataState.awaitAccessToken().switchMap {
            retryIfTokenValid(authTokenHandler, error, it)
        }
    } else {
        Publishers.error<Unit>(error)
    }
}
