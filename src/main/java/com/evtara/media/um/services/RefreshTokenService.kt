/*
 * Keeps the token refreshed before it expires, but only while the app is in the foreground. The
 * init subscription pairs each distinct application state with the latest token. Each pair may
 * cancel pending work and, in foreground, schedule a refresh. The refresh runs either from a
 * one-shot timer or at once, and both are tied to the current CancellableManager, so renewing that
 * manager drops them. A refreshInProgress flag stops refreshes from overlapping. Retryable errors
 * are retried with exponential backoff, and other errors clear the token data.
 */
package com.evtara.media.um.services

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.UmErrorUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.backoff.Backoff
import com.dralanor.trikot.streams.reactive.backoff.ExponentialBackoffPolicy
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * createdAtStart makes Koin build this singleton eagerly, so the init subscription is active from
 * startup.
 */
@Single(createdAtStart = true)
class RefreshTokenService(
    private val timerFactory: TimerFactory,
    private val tokenRepository: TokenRepository,
    private val errorUseCase: UmErrorUseCase,
    applicationStatePublisher: Publisher<ApplicationState> = ApplicationStatePublisher(),
    private val configurationRepository: ConfigurationRepository,
) {
    companion object {
        const val DEFAULT_REFRESH_REMAINING_TIME_RATIO = 0.10
    }

    private val cancellableManagerProvider = CancellableManagerProvider()
    /**
     * Each cancelPreviousAndCreate cancels the manager handed out before; the latest one owns the
     * pending timer and the in-flight refresh subscription.
     */
    private val currentCancellableManager = AtomicReference(cancellableManagerProvider.cancelPreviousAndCreate())
    /**
     * Null until the first emission; read after a successful refresh to decide whether to schedule
     * the next one.
     */
    private val applicationState = AtomicReference<ApplicationState?>(null)
    /**
     * True from the refreshToken call until its first non-pending result, so state or token
     * emissions cannot start a second refresh.
     */
    private val refreshInProgress = AtomicReference(false)

    /**
     * Delays for retrying retryable errors; reset when a cycle starts from a token and after each
     * success.
     */
    private val backoffPolicy =
        ExponentialBackoffPolicy(
            1.seconds,
            20,
            1.minutes,
            2.0,
        )

    init {
        // switchMap drops the token subscription of the previous state, so each emission is the
        // latest state paired with the latest token.
        applicationStatePublisher
            .distinctUntilChanged()
            .switchMap { state ->
                tokenRepository.token.map { state to it }
            }
            .subscribe(CancellableManager()) { (state, token) ->
                applicationState.setOrThrow(applicationState.value, state)
                onApplicationStateChanged(state, refreshInProgress.value)
                // The flag is re-read because onApplicationStateChanged may have just reset it.
                refreshIfForeground(token, state, refreshInProgress.value)
            }
    }

    private fun onApplicationStateChanged(
        state: ApplicationState,
        isRefreshInProgress: Boolean,
    ) {
        // Background always cancels pending work, even a running refresh. In foreground, work is
        // cancelled only when no refresh runs, so a running refresh finishes and a new token
        // replaces any pending timer.
        if (state == ApplicationState.BACKGROUND || !isRefreshInProgress) {
            renewCancellableManager()
            // Clears the flag only if it still holds the caller's value, so a cancelled refresh
            // does not leave it stuck at true.
            refreshInProgress.compareAndSet(isRefreshInProgress, false)
        }
    }

    private fun refreshIfForeground(
        token: Token,
        state: ApplicationState,
        isRefreshInProgress: Boolean,
    ) {
        val tokenValue = token as? Token.Value
        // A token that is not a Token.Value schedules nothing.
        if (state == ApplicationState.FOREGROUND && tokenValue != null && !isRefreshInProgress) {
            backoffPolicy.reset()
            scheduleRefresh(tokenValue)
        }
    }

    private fun scheduleRefresh(tokenValue: Token.Value) {
        val timeUntilRefresh = tokenValue.timeUntilRefresh()
        // Zero or negative means the refresh point has passed, so the refresh starts now.
        if (timeUntilRefresh.isPositive()) {
            scheduleRefreshAfter(timeUntilRefresh)
        } else {
            refreshWhenDue(tokenValue)
        }
    }

    private fun refreshWhenDue(tokenValue: Token.Value) {
        // Recomputed because timers also call this with the token current when they fire; if time
        // remains, another timer is armed.
        val timeUntilRefresh = tokenValue.timeUntilRefresh()
        if (timeUntilRefresh.isPositive()) {
            scheduleRefreshAfter(timeUntilRefresh)
        } else {
            refreshInProgress.setOrThrow(refreshInProgress.value, true)
            // Only the first settled state is taken, on the current manager, so renewing the
            // manager cancels the refresh.
            tokenRepository
                .refreshToken()
                .filter { !it.isPending() }
                .first()
                .subscribe(currentCancellableManager.value) { state ->
                    refreshInProgress.setOrThrow(refreshInProgress.value, false)
                    when (state) {
                        is DataState.Error -> {
                            // When the policy returns anything other than Backoff.Next, no further
                            // retry is scheduled.
                            if (errorUseCase.mapError(state.error).isRetryable()) {
                                (backoffPolicy.nextBackoff() as? Backoff.Next)?.let { nextBackoff ->
                                    scheduleRefreshAfter(nextBackoff.duration)
                                }
                            } else {
                                // Non-retryable errors (HTTP 400, 401, 403, 404) clear the
                                // repository's data instead.
                                tokenRepository.clearData()
                            }
                        }
                        is DataState.Data -> {
                            backoffPolicy.reset()
                            // The new token goes through the same foreground check to schedule its
                            // own next refresh.
                            applicationState.value?.let {
                                refreshIfForeground(state.value, it, refreshInProgress.value)
                            }
                        }
                        else -> Unit
                    }
                }
        }
    }

    private fun scheduleRefreshAfter(timerDuration: Duration) {
        val timer =
            timerFactory.single(timerDuration) {
                // Uses the token current when the timer fires, not the one it was scheduled for.
                findCurrentTokenValue()?.also(::refreshWhenDue)
            }
        // Lets renewCancellableManager stop this timer.
        currentCancellableManager
            .value
            .add(timer::cancel)
    }

    private fun findCurrentTokenValue(): Token.Value? = (tokenRepository.currentToken as? Token.Value)

    private fun renewCancellableManager() {
        currentCancellableManager.setOrThrow(currentCancellableManager.value, cancellableManagerProvider.cancelPreviousAndCreate())
    }

    private fun Token.Value.timeUntilRefresh(): Duration {
        // createdDate is in epoch milliseconds. For example, a token created 10 minutes ago, with
        // expiresIn of 60 minutes and a ratio of 0.10, gives -10 + (60 - 6) = 44 minutes.
        val timeUntilExpirationWithDelay = (createdDate - Clock.System.now().toEpochMilliseconds()).milliseconds + getRefreshTimeBeforeExpiration()
        return timeUntilExpirationWithDelay
    }

    // Lifetime of the token minus the configured remaining-time margin
    private fun Token.Value.getRefreshTimeBeforeExpiration(): Duration {
        val configuration = configurationRepository.configuration
        val timeUntilTokenExpiration = expiresIn
        return timeUntilTokenExpiration - (timeUntilTokenExpiration * configuration.refreshTimeRemainingRatio)
    }
}
