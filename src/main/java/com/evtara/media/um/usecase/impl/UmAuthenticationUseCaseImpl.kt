/*
 * Answers whether a user is signed in, from the token repository's current token or its token
 * stream, and clears the repository's data on logout.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.streams.reactive.map
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
open class UmAuthenticationUseCaseImpl(private val tokenRepository: TokenRepository) : UmAuthenticationUseCase {
    /**
     * Signed in means the current token is a Token.Value; null or NotSet counts as signed out.
     */
    override fun isAuthenticated(): Boolean = tokenRepository.currentToken is Token.Value

    override val authenticationStatus: Publisher<Boolean>
        get() = tokenRepository.token.map(::isTokenValue)

    override fun getToken(): Publisher<Token> = tokenRepository.token

    override fun getCurrentToken(): Token? = tokenRepository.currentToken

    override fun logout() = tokenRepository.clearData()

    private fun isTokenValue(token: Token): Boolean = (token is Token.Value)
}
