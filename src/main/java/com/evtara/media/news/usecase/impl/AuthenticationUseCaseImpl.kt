/*
 * Exposes login status as a Boolean flow derived from the token repository's reactive token
 * stream.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.usecase.AuthenticationUseCase
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

@Single
class AuthenticationUseCaseImpl(
    tokenRepository: TokenRepository
) : AuthenticationUseCase {
    /**
     * Only Token.Value counts as logged in, and every other token variant maps to false. The flow
     * is built once for this singleton.
     */
    private val loggedInFlow = tokenRepository.token.asFlow().map { it is Token.Value }
    override val isLoggedIn: Flow<Boolean>
        get() = loggedInFlow
}
