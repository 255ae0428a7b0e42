/*
 * Implements TokenUseCase without any token source: each publisher comes from Publishers.never(),
 * so subscribers receive no token, DataState or access token, and currentToken is always
 * Token.NotSet.
 */
package com.evtara.media.um.usecase.preview

import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher

class TokenUseCasePreview : TokenUseCase {

    override fun token(): Publisher<Token> = Publishers.never()
    override fun fetchToken(magicLinkToken: String): Publisher<DataState<Token.Value, Throwable>> =
        Publishers.never()

    override val accessToken: Publisher<String> =
        Publishers.never()

    override fun refreshToken(): Publisher<DataState<Token.Value, Throwable>> =
        Publishers.never()

    /**
     * The refreshToken argument is ignored, so this returns the same kind of stream as
     * refreshToken().
     */
    override fun forceRefreshToken(refreshToken: String): Publisher<DataState<Token.Value, Throwable>> =
        Publishers.never()

    override val currentToken: Token = Token.NotSet
}
