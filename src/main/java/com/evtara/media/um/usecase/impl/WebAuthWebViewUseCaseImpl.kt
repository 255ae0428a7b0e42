/*
 * Logs in from the URL a web-auth page redirects to: it reads the authn query parameter and
 * exchanges it through TokenRepository.fetchToken, passing persistToken along. A missing parameter
 * or an unparseable URL yields a single DataState.Error instead.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.WebAuthWebViewUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import io.ktor.http.Url
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal open class WebAuthWebViewUseCaseImpl(
    val tokenRepository: TokenRepository
) : WebAuthWebViewUseCase {

    private companion object {
        const val AUTHENTICATION_TOKEN_KEY = "authn"
    }

    override fun login(successUrl: String, persistToken: Boolean): Publisher<DataState<Token.Value, Throwable>> =
        successUrl.getUrlParameter(AUTHENTICATION_TOKEN_KEY)
            ?.let { token -> tokenRepository.fetchToken(token, persistToken) }
            ?: just(DataState.Error(RuntimeException("Token not found in URL")))

    /**
     * Any failure while parsing the URL is caught and returned as null, which login treats the
     * same as an absent parameter.
     */
    private fun String.getUrlParameter(param: String): String? {
        return try {
            val parameters = Url(this).parameters
            parameters[param]
        } catch (e: Throwable) {
            null
        }
    }
}
