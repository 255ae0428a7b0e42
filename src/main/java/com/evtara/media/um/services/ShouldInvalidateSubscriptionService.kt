/*
 * Exposes a Boolean stream that is re-evaluated whenever the token, the application state or the
 * refresh-reason signal emits.
 */
package com.evtara.media.um.services

import com.evtara.media.um.repository.SubscriptionInfoRefreshReasonRepository
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class ShouldInvalidateSubscriptionService(
    private val tokenRepository: TokenRepository,
    private val subscriptionInfoRefreshReasonRepository: SubscriptionInfoRefreshReasonRepository,
    private val applicationStatePublisher: ApplicationStatePublisher,
) {
    /**
     * Only the second combined value, the application state, decides the result, so the token and
     * shouldRefresh act just as triggers. For example, a new token emits true while the app is in
     * the foreground and false while it is in the background.
     */
    fun shouldInvalidatePublisher(): Publisher<Boolean> =
        tokenRepository.token.distinctUntilChanged()
            .safeCombine(
                applicationStatePublisher.distinctUntilChanged(),
                subscriptionInfoRefreshReasonRepository.shouldRefresh,
            )
            .map { it.second == ApplicationState.FOREGROUND }
}
