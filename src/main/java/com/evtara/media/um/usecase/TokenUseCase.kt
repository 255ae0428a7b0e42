package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

/**
 * The signed-in user's token, as the app's other parts read it.
 */
interface TokenUseCase {
    fun fetchToken(magicLinkToken: String): Publisher<DataState<Token.Value, Throwable>>
    fun forceRefreshToken(refreshToken: String): Publisher<DataState<Token.Value, Throwable>>
    val accessToken: Publisher<String>
    val currentToken: Token?
    fun refreshToken(): Publisher<DataState<Token.Value, Throwable>>
    fun token(): Publisher<Token>
}
