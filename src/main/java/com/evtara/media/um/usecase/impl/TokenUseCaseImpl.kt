/*
 * Exposes token operations by delegating each call to the token repository, adding only a mapping
 * from each emitted token to its access-token JWT payload.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class TokenUseCaseImpl(private val tokenRepository: TokenRepository) : TokenUseCase {
    override fun fetchToken(magicLinkToken: String): Publisher<DataState<Token.Value, Throwable>> =
        tokenRepository.fetchToken(magicLinkToken)

    override fun forceRefreshToken(refreshToken: String): Publisher<DataState<Token.Value, Throwable>> =
        tokenRepository.forceRefreshToken(refreshToken)

    override val accessToken: Publisher<String>
        get() = tokenRepository.token.map(::getTokenPayload)

    override val currentToken: Token?
        get() = tokenRepository.currentToken

    override fun refreshToken(): Publisher<DataState<Token.Value, Throwable>> = tokenRepository.refreshToken()

    override fun token(): Publisher<Token> = tokenRepository.token

    /**
     * A NotSet token maps to an empty string, so accessToken still emits a value when no token is
     * set.
     */
    private fun getTokenPayload(token: Token) =
        when (token) {
            is Token.Value -> token.accessTokenJWT.payload
            is Token.NotSet -> ""
        }
}
