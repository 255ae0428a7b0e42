/*
 * Sends periodic heartbeats for a playing content package. start subscribes a repeating timer
 * through the caller's CancellableManager, so cancelling that manager is what stops the pulses.
 * Each tick calls sendHeartbeat, which reports the content, package and destination only when an
 * access token is available.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.HeartbeatUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class HeartbeatUseCaseImpl(
    private val capiRepository: CapiRepository,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val isEnabled: Boolean,
    private val pulseIntervalInSeconds: Int
) : HeartbeatUseCase {

    override fun start(
        cancellableManager: CancellableManager,
        contentId: String,
        contentPackageId: String,
        destination: String
    ) {
        // Either check alone disables the feature: for example, an interval of 0 seconds starts no
        // timer even when isEnabled is true.
        if (!isEnabled || pulseIntervalInSeconds <= 0) return

        val duration = pulseIntervalInSeconds.toDuration(DurationUnit.SECONDS)
        RepeatableTimerPublisher(duration).subscribe(cancellableManager) {
            sendHeartbeat(contentId, contentPackageId, destination, it)
        }
    }

    private fun sendHeartbeat(
        contentId: String,
        contentPackageId: String,
        destination: String,
        pulseNumber: Long
    ) {
        // A null token skips only this pulse; the timer keeps running and the next tick tries
        // again.
        val accessToken = authenticationUseCase.getAccessToken() ?: return
        capiRepository.heartbeat(contentId, contentPackageId, destination, accessToken)
    }
}
