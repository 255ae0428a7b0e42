/*
 * Reads the cookies stored for the success URL, takes the magic_link value from them and exchanges
 * it for a token through the token repository. If no usable magic_link is found, the stream emits
 * a single error state instead.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.cookies.CookieStore
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.BduWebViewUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class BduWebViewUseCaseImpl(private val tokenRepository: TokenRepository) : BduWebViewUseCase {
    override fun login(successUrl: String, persistToken: Boolean): Publisher<DataState<Token.Value, Throwable>> =
        CookieStore.getCookie(successUrl).switchMap { serializedCookies ->
            var magicLink: String? = null
            // Segments are name=value pairs split on ';', and only the first '=' separates them,
            // so a value may contain '='. Any segment without '=' ends the search with no link,
            // even if magic_link comes later. An empty cookie string becomes one empty segment, so
            // it also fails.
            for (cookie in serializedCookies.split(";")) {
                val cookieParts = cookie.split("=", limit = 2)
                if (cookieParts.size < 2) {
                    magicLink = null
                    break
                }
                val cookieName = cookieParts[0].trimSpacesAndControls()
                val cookieValue = cookieParts[1].trimSpacesAndControls()
                if (cookieName == "magic_link") {
                    magicLink = cookieValue
                    break
                }
            }
            magicLink?.let { tokenRepository.fetchToken(it, persistToken) }
                ?: DataState.Error<Token.Value, Throwable>(RuntimeException("Cookie not set")).just()
        }

    // Strips leading and trailing spaces and control characters (every char up to ' ')
    private fun String.trimSpacesAndControls(): String = trim { it <= ' ' }

    companion object
}
