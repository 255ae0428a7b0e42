/*
 * Declares the operations behind server-side ad insertion: reading the two feature flags, firing
 * tracking beacons, fetching tracking info, and getting a session with an ad-stitched manifest
 * URL.
 */
package ca.zenvazo.jasper.api.ssai.repository

import ca.zenvazo.jasper.api.ssai.SSAIPlaybackInfo
import ca.zenvazo.jasper.api.ssai.models.SSAIBeacon
import ca.zenvazo.jasper.api.ssai.models.SSAISession
import ca.zenvazo.jasper.api.ssai.models.SSAITrackingInfo

import com.dralanor.trikot.streams.reactive.promise.Promise

interface SSAIRepository {

    fun isSSAIEnabled(): Boolean
    fun isClientSideReportingEnabled(): Boolean
    fun executeTrackingBeacon(beacon: SSAIBeacon)
    fun getTrackingInfoFor(ssaiPlaybackInfo: SSAIPlaybackInfo): Promise<SSAITrackingInfo>
    fun startClientSideSSAISession(manifestSourceUrl: String, adRequestParams: String?): Promise<SSAISession>
    /**
     * Returns a Promise like the client-side call, but the implementation builds the session
     * locally, so the Promise is already resolved.
     */
    fun getServerSideSSAIManifestUrl(manifestSourceUrl: String, adRequestParams: String?): Promise<SSAISession>
}
