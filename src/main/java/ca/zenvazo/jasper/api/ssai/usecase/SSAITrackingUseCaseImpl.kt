/*
 * Delegates both tracking operations straight to the ad-insertion repository, adding no logic,
 * caching or error handling of its own.
 */
package ca.zenvazo.jasper.api.ssai.usecase

import ca.zenvazo.jasper.api.ssai.SSAIPlaybackInfo
import ca.zenvazo.jasper.api.ssai.models.SSAIBeacon
import ca.zenvazo.jasper.api.ssai.models.SSAITrackingInfo
import ca.zenvazo.jasper.api.ssai.repository.SSAIRepository

import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * A use case for SSAITracking operations
 */
class SSAITrackingUseCaseImpl internal constructor(
    private val repository: SSAIRepository
) : SSAITrackingUseCase {

    /**
     * Returns whatever the repository call returns, which here is Unit.
     */
    override fun executeTrackingBeacon(beacon: SSAIBeacon) = repository.executeTrackingBeacon(beacon)

    override fun getTrackingInfo(ssaiPlaybackInfo: SSAIPlaybackInfo): Promise<SSAITrackingInfo> =
        repository.getTrackingInfoFor(ssaiPlaybackInfo)
}
