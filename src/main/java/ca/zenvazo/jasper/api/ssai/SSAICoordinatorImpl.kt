/*
 * Turns changes in the Airplay state, the manifest metadata and the ad tag into a stream of
 * SSAIPlaybackInfo values. Each change in these inputs starts a new pipeline through switchMap,
 * which drops the previous pipeline. The pipeline first reads the player error flag through a
 * Promise and emits nothing while in error. Otherwise it either starts an SSAI session and builds
 * info from the session's URLs, or builds plain info from the FairPlay manifest URL, stamped with
 * the current timestamp. The result is shared among subscribers.
 */
package ca.zenvazo.jasper.api.ssai

import ca.zenvazo.jasper.api.ssai.models.SSAISession
import ca.zenvazo.jasper.api.ssai.usecase.SSAIUseCase
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import kotlin.time.Duration

import org.reactivestreams.Publisher

class SSAICoordinatorImpl(isAirplayStreaming: Publisher<Boolean>,
                          private val currentTimestamp: Publisher<Duration>,
                          private val ssaiUseCase: SSAIUseCase,
                          manifestMetadata: Publisher<JasperManifestMetadata>,
                          adTag: Publisher<JasperOptional<String>>,
                          playerState: Publisher<JasperPlayerState>): SSAICoordinator {

    /**
     * Repeated values are dropped, so the switchMap in playbackInfoFor restarts only when the
     * error flag actually flips.
     */
    private val playerIsError = playerState.map { it == JasperPlayerState.ERROR }.distinctUntilChanged()
    /**
     * The Airplay flag is deduplicated before combining, so an identical repeat does not restart
     * the pipeline. A change to any of the three inputs replaces the previous session or info
     * through switchMap.
     */
    private val playbackInfo = isAirplayStreaming.distinctUntilChanged().safeCombine(manifestMetadata, adTag)
        .switchMap { onInputsChanged(it) }.shared()

    override val ssaiPlaybackInfo
        get() = playbackInfo

    private fun onInputsChanged(triple: Triple<Boolean, JasperManifestMetadata, JasperOptional<String>>) =
        playbackInfoFor(triple.first, triple.second, triple.third)

    private fun playbackInfoFor(isAirplayActive: Boolean,
                                manifestMetadata: JasperManifestMetadata,
                                adTag: JasperOptional<String>) =
        Promise.from(playerIsError).switchMap { isPlayerError -> if (isPlayerError) {
            // Once playback is in an error state, no playback info is emitted.
            Publishers.never<SSAIPlaybackInfo>()
        } else {
            // Logged on every non-error evaluation, not only when the Airplay value changes.
            JasperLogger.instance.d(tag, "isAirplayStreaming is $isAirplayActive, will change SSAI playback info")
            // All three conditions must hold. For example, Airplay active with a live manifest
            // (isLive true) takes the else branch and gets plain info.
            return@switchMap if (isAirplayActive && !manifestMetadata.isLive && ssaiUseCase.isSSAIEnabled) {
                // The SSAI source comes from capiManifestUrls, while the non-SSAI branch below
                // reads manifestUrls. Both are keyed by HLS_FAIR_PLAY.
                createSsaiPlaybackInfo(startSession(manifestMetadata.manifestUrlData.capiManifestUrls[JasperManifestType.HLS_FAIR_PLAY] ?: "", adTag))
            } else {
                createPlaybackInfoWithoutSsai(manifestMetadata.manifestUrlData.manifestUrls[JasperManifestType.HLS_FAIR_PLAY] ?: "")
            }
        }}

    /**
     * The ssaiUseCase reporting flag picks client-side or server-side session start. The ad tag's
     * value is passed unchanged to either.
     */
    private fun startSession(sourceManifestUrl: String, adTag: JasperOptional<String>) : Promise<SSAISession> =
         if (ssaiUseCase.isClientSideReportingEnabled)
             ssaiUseCase.startClientSideSSAISession(sourceManifestUrl, adTag.value) else
             ssaiUseCase.startServerSideSSAISession(sourceManifestUrl, adTag.value)

    /**
     * The timestamp read here becomes seekToPositionOnManifestSwitch, so the new manifest resumes
     * at the current position.
     */
    private fun createPlaybackInfoWithoutSsai(sourceManifestUrl:  String) =
        Promise.from(currentTimestamp).map { buildPlaybackInfo(sourceManifestUrl, it) }

    /**
     * The timestamp resolves before waiting on the session. The seek position is therefore the
     * time when the promise chain starts, not when the session completes.
     */
    private fun createSsaiPlaybackInfo(ssaiSession: Promise<SSAISession>) =
        Promise.from(currentTimestamp).onSuccessReturn { createSessionPlaybackInfo(ssaiSession, it) }

    /**
     * Resolves only once the session promise succeeds, by mapping the session into a playback-info
     * promise.
     */
    private fun createSessionPlaybackInfo(ssaiSession: Promise<SSAISession>, duration: Duration) =
        ssaiSession.onSuccessReturn { toPlaybackInfo(duration, it) }

    companion object {
        private const val tag = "SSAI Coordinator"
        /**
         * Marks the info as not SSAI, with no tracking URL and no in-stream ads.
         */
        private fun buildPlaybackInfo(sourceManifestUrl: String, duration: Duration) =
            SSAIPlaybackInfo(false, sourceManifestUrl, null, duration,false)

        /**
         * Wrapped in Promise.resolve because onSuccessReturn expects a Promise. Both the SSAI flag
         * and the in-stream-ads flag are set true.
         */
        private fun toPlaybackInfo(duration: Duration, ssaiSession: SSAISession) = Promise.resolve(
            SSAIPlaybackInfo(
                true,
                ssaiSession.manifestUrl,
                ssaiSession.trackingUrl,
                duration,
                true
            )
        )
    }
}
