/*
 * Forwards authentication token changes to the common analytics provider. initialize subscribes
 * once to the token stream, with consecutive duplicates filtered out. Each new token first
 * refreshes the generic attributes, then reports the token, then updates the tracked sign-in
 * state. That state reports a transition only once a first state is known.
 */
package com.evtara.media.news.sdk.service.impl

import com.evtara.media.news.sdk.service.AnalyticsService
import com.evtara.media.news.sdk.usecase.AnalyticsUseCase
import com.evtara.media.news.sdk.usecase.CommonAnalyticsProvider
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.subscribe

class AnalyticsServiceImpl(
    private val tokenRepository: TokenRepository,
    private val analyticsProvider: CommonAnalyticsProvider,
    private val analyticsUseCase: AnalyticsUseCase
): AnalyticsService {
    /**
     * Lets a second call to initialize return early instead of opening another token subscription.
     */
    private val initialized = AtomicReference(false)
    private val authenticationState = AtomicReference(AuthenticationState.UNKNOWN)

    override fun initialize() {
        if (initialized.value) return
        initialized.setOrThrow(false, true)

        // The subscription is tied to a new CancellableManager created here and not kept anywhere
        // else in this class.
        tokenRepository.token.distinctUntilChanged().subscribe(CancellableManager()) { token ->
            analyticsProvider.onGenericAttributesChanged(analyticsUseCase.createAttributes())
            analyticsProvider.onAuthenticationTokenChanged(token)
            trackAuthenticationStateChange(token)
        }
    }

    private fun trackAuthenticationStateChange(token: Token) {
        val state = when (token) {
            is Token.Value -> AuthenticationState.SIGNED_IN
            is Token.NotSet -> AuthenticationState.SIGNED_OUT
        }

        // The first token only records a baseline. UNKNOWN followed by SIGNED_IN calls nothing,
        // while a later SIGNED_OUT to SIGNED_IN change calls onUserSignInSuccess.
        if (authenticationState.value != AuthenticationState.UNKNOWN && authenticationState.value != state) {
            analyticsProvider.onUserSignInSuccess(token)
        }
        authenticationState.setOrThrow(authenticationState.value, state)
    }

    private enum class AuthenticationState {
        UNKNOWN, SIGNED_OUT, SIGNED_IN
    }
}
