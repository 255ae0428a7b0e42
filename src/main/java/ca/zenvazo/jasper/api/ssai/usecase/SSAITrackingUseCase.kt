/*
 * Declares the tracking side of ad insertion: firing a beacon and fetching tracking info for the
 * current playback.
 */
package ca.zenvazo.jasper.api.ssai.usecase

import ca.zenvazo.jasper.api.ssai.SSAIPlaybackInfo
import ca.zenvazo.jasper.api.ssai.models.SSAIBeacon
import ca.zenvazo.jasper.api.ssai.models.SSAITrackingInfo

import com.dralanor.trikot.streams.reactive.promise.Promise

interface SSAITrackingUseCase {
    fun executeTrackingBeacon(beacon: SSAIBeacon)
    fun getTrackingInfo(ssaiPlaybackInfo: SSAIPlaybackInfo): Promise<SSAITrackingInfo>
}
