/*
 * Watches AirPlay streaming, live status and content metadata together. While streaming, it
 * publishes a player error when the configuration disables AirPlay for live or VOD content, or
 * when an ad rule forbids AirPlay for the content. Each combined emission goes to
 * handleAirPlayState, which calls either reportError or clearErrorAndReload. The atomic
 * pendingError links the two: reportError stores the error it publishes. clearErrorAndReload
 * reloads the session only if that stored error still has the same type as the value on
 * jasperPlayerError. Nothing is observed until startMonitoring is called.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.monitor.AirPlayActivityMonitor
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

/**
 * This activity monitor prevents the usage of AirPlay according to the AirPlay
 * player configuration and the ad rules of the content.
 */
internal class DisabledAirPlayActivityMonitor(
    private val jasperPlayerError: BehaviorSubject<JasperPlayerError>,
    private val isAirPlayStreaming: Publisher<Boolean>,
    private val isLive: Publisher<Boolean>,
    private val configuration: JasperConfigurationProvider?,
    private val contentMetadata: Publisher<JasperContentMetadata>,
    private val reloadWithContext: (JasperPlaybackSessionContext) -> Unit,
) : AirPlayActivityMonitor {

    /**
     * Holds the error this monitor published and has not cleared yet. Null means nothing is
     * pending, so a later clear neither reloads nor changes anything.
     */
    private val pendingError = atomic<JasperPlayerError?>(null)

    private companion object {
        // The configuration check comes before the ad rule, so when both apply the general
        // AIRPLAY_NOT_SUPPORTED is reported. Example: streaming live content with enabledForLive
        // false gives AIRPLAY_NOT_SUPPORTED whatever the metadata says.
        fun handleAirPlayState(
            activityMonitor: DisabledAirPlayActivityMonitor,
            data: Triple<Boolean, Boolean, JasperContentMetadata>
        ) {
            val (isAirPlayStreaming, isLive, contentMetadata) = data

            if (isAirPlayStreaming) {
                val preventPlaybackError = when {
                    activityMonitor.isAirPlayBlocked(isLive) ->
                        JasperPlayerError(JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED)

                    contentMetadata.shouldPreventAirplayPlaybackBecauseOfAdRule(activityMonitor.configuration) ->
                        JasperPlayerError(JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE)

                    else -> null
                }

                // No error means AirPlay is allowed for this content, so a pending error is
                // cleared and playback may be reloaded, just as when streaming stops.
                preventPlaybackError?.let { error ->
                    activityMonitor.reportError(error)
                } ?: run {
                    activityMonitor.clearErrorAndReload()
                }
            } else {
                activityMonitor.clearErrorAndReload()
            }
        }
    }

    /**
     * A missing configuration, player configuration or airplay section counts as disabled, so with
     * no configuration AirPlay is blocked for both live and VOD. Example: isLive false with
     * enabledForVOD true returns false.
     */
    private fun isAirPlayBlocked(isLive: Boolean): Boolean {
        val isAirPlayEnabledForLive =
            configuration?.playerConfiguration?.airplay?.enabledForLive ?: false
        val isAirPlayEnabledForVod =
            configuration?.playerConfiguration?.airplay?.enabledForVOD ?: false

        return (isLive && !isAirPlayEnabledForLive) || (!isLive && !isAirPlayEnabledForVod)
    }

    /**
     * Does nothing when no error is pending. Otherwise it clears the pending error first, then
     * reloads only if the published error still has the same type. If other code has replaced that
     * error since, there is no reload.
     */
    private fun clearErrorAndReload() {
        getPendingError()?.let {
            setPendingError(null)

            if (it.type == jasperPlayerError.value?.type) {
                reloadWithContext(
                    JasperPlaybackSessionContext(
                        comingFrom = JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR
                    )
                )
            }
        }
    }

    private fun getPendingError() = pendingError.value

    private fun reportError(error: JasperPlayerError) {
        // Returns early only when an error is already pending and the subject holds a type other
        // than NOT_SET. If the subject was reset to NOT_SET or holds no value, the new error is
        // published again even though one is pending.
        if (getPendingError() != null && jasperPlayerError.value?.type?.takeUnless { it == JasperPlayerErrorType.NOT_SET } != null) return // Error already reported

        // Recorded before publishing so clearErrorAndReload can later compare it with the value on
        // jasperPlayerError.
        setPendingError(error)
        jasperPlayerError.value = error
    }

    private fun setPendingError(pendingError: JasperPlayerError?) {
        this.pendingError.value = pendingError
    }

    /**
     * handleAirPlayState receives the latest streaming flag, live flag and metadata as one Triple.
     * The subscription lasts as long as the given CancellableManager.
     */
    override fun startMonitoring(cancellableManager: CancellableManager) {
        isAirPlayStreaming.safeCombine(isLive, contentMetadata)
            .subscribe(cancellableManager) { handleAirPlayState(this, it) }
    }
}
