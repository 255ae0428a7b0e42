/*
 * Sends periodic heartbeats for the content being played. It ties a repeating timer to the
 * caller's cancellable manager and reports to the concurrency adapter on each tick. A tick sends
 * nothing while no access token is present.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.ConcurrencyDataAdapter
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.api.capi.usecase.HeartbeatUseCase
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class HeartbeatUseCaseImpl(
    private val concurrencyDataAdapter: ConcurrencyDataAdapter,
    private val authTokenHandler: AuthTokenHandler,
    private val enabled: Boolean,
    private val pulseIntervalInSeconds: Int,
) : HeartbeatUseCase {

    private fun sendHeartbeat(
        contentId: String,
        contentPackageId: String,
        destination: String,
        @Suppress("UNUSED_PARAMETER") tick: Long
    ) {
        // The token is read fresh on each tick, so a token that appears or disappears mid-playback
        // takes effect on the next pulse.
        val authToken = authTokenHandler.authTokenDataState.currentValue()

        authToken.accessToken?.let {
            concurrencyDataAdapter.heartbeat(contentId, contentPackageId, destination)
        }
    }

    override fun start(
        cancellableManager: CancellableManager,
        contentId: String,
        contentPackageId: String,
        destination: String
    ) {
        // A disabled flag or a zero or negative interval means no timer is created at all.
        if (!enabled || pulseIntervalInSeconds <= 0) return
        // Both the timer and its subscription are bound to the same manager, so cancelling it
        // stops the heartbeats.
        RepeatableTimerPublisher(pulseIntervalInSeconds.toDuration(DurationUnit.SECONDS), cancellableManager)
            .subscribe(cancellableManager) {
                sendHeartbeat(contentId, contentPackageId, destination, it)
            }
    }
}
