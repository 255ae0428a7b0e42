/*
 * Forwards player telemetry for server-side inserted (SSAI) ads to an Open Measurement service.
 * startMonitoring always registers session teardown. Only when the service exists and SSAI
 * advertising is enabled does it wire three things: activity pings, player layout state and ad
 * break handling. AD_BREAK_STARTED opens a per-break subscription to the telemetry stream and to
 * volume, and AD_BREAK_ENDED cancels it through one shared CancellableManagerProvider. Within a
 * break, an ad start opens a session with the current verifications, then quartiles, clicks,
 * completion, buffering, play/pause and volume are forwarded. The isBuffering flag is the only
 * mutable field and it persists across breaks.
 */
package ca.zenvazo.jasper.telemetry.listeners.ssai.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.JasperPlayerProperties
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.models.ssai.JasperOpenMeasurementPlayerType
import ca.zenvazo.jasper.ssai.openmeasurement.JasperOpenMeasurementService
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestoneThreshold
import ca.zenvazo.jasper.telemetry.listeners.ssai.OpenMeasurementTelemetryListener
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.sample
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe

import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

public class OpenMeasurementTelemetryListenerImpl(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val player: JasperPlayerProperties,
    private val isFloating: Publisher<Boolean>,
    private val openMeasurementService: JasperOpenMeasurementService?,
    private val configuration: JasperConfigurationProvider,
    private val ssaiAdEvent: Publisher<JasperAdEvent>,
    private val adVerifications: Publisher<List<JasperSSAIMetadata.AdVerification>>
) : OpenMeasurementTelemetryListener {

    /**
     * Set on BUFFERING and cleared on the next PLAYING, so onBufferEnd fires only after a buffer
     * start; it is not reset when a break ends, so a break ending mid-buffer carries true into the
     * next break.
     */
    private var isBuffering = false

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // Registered before the null and enablement checks, so endSession runs on cancellation
        // even when nothing else was subscribed.
        cancellableManager.add(::onPlayerDestroyed)
        if (openMeasurementService != null) {
            // A null anywhere in this chain, or a disabled SSAI config, skips all three monitors.
            configuration.advertisingConfiguration?.videoAd?.ssai?.takeIf { it.isEnabled() }?.let {
                monitorUserInteractions(cancellableManager)
                monitorAdEvents(cancellableManager)
                monitorPlayerState(cancellableManager)
            }
        }
    }

    private fun monitorUserInteractions(cancellableManager: CancellableManager) {
        telemetryEventPublisher.telemetryEventPublisher
            .filter { it is JasperUserInteractionTelemetryEvent }
            .map { it as JasperUserInteractionTelemetryEvent }
            .sample(1.seconds)
            .subscribe(cancellableManager) {
                openMeasurementService?.updateLastActivity()
            }
    }

    private fun monitorAdEvents(cancellableManager: CancellableManager) {
        // The provider is added to the outer manager, so cancelling monitoring also tears down any
        // active per-break subscriptions.
        val adCancellable = CancellableManagerProvider()
        cancellableManager.add(adCancellable)

        ssaiAdEvent.filter { it.adContent.insertionType == JasperAdInsertionType.SSAI }
            .subscribe(cancellableManager) { adEvent ->
                when (adEvent.type) {
                    // monitorTelemetryEvents cancels the previous per-break manager first, so two
                    // starts without an end leave only one live subscription.
                    JasperAdEventType.AD_BREAK_STARTED -> monitorTelemetryEvents(adCancellable)
                    // Cancels the per-break subscriptions and leaves a fresh, empty manager ready
                    // for the next start.
                    JasperAdEventType.AD_BREAK_ENDED -> adCancellable.cancelPreviousAndCreate()
                    else -> {}
                }
            }
    }

    private fun monitorTelemetryEvents(cancellableManagerProvider: CancellableManagerProvider) {
        val cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
        telemetryEventPublisher.telemetryEventPublisher.subscribe(cancellableManager) { event ->
            when (event) {
                is JasperPlaybackTelemetryEvent -> handlePlaybackEvent(event)
                is JasperUserInteractionTelemetryEvent -> handleUserInteraction(event)
                is JasperAdMilestoneTelemetryEvent -> handleAdMilestone(event)
                is JasperAdBreakTelemetryEvent -> handleAdBreakEvent(event, cancellableManager)
                else -> {}
            }
        }
        // Volume shares the per-break manager, so volume changes are reported only while a break
        // is active.
        monitorVolume(cancellableManager)
    }

    private fun monitorPlayerState(cancellableManager: CancellableManager) {
        // Order of the when matters: fullscreen plus picture-in-picture gives FULLSCREEN, while
        // picture-in-picture or floating alone gives COLLAPSED; distinctUntilChanged suppresses
        // repeats of the same type.
        player.isFullscreen.safeCombine(player.isPictureInPictureActive, isFloating)
            .map { (isFullscreen, isPip, isFloating) ->
                when {
                    isFullscreen -> JasperOpenMeasurementPlayerType.FULLSCREEN
                    isPip || isFloating -> JasperOpenMeasurementPlayerType.COLLAPSED
                    else -> JasperOpenMeasurementPlayerType.NORMAL
                }
            }.distinctUntilChanged().subscribe(cancellableManager) { playerState ->
                openMeasurementService?.onPlayerStateChanged(playerState)
            }
    }

    private fun monitorVolume(cancellableManager: CancellableManager) {
        player.volume
            .safeCombine(player.isMuted)
            .skip(1)
            .subscribe(cancellableManager) { (volume, isMuted) ->
                if (isMuted) {
                    // Mute overrides the stored level, so muted at volume 60 reports 0.
                    notifyVolumeChanged(0f)
                } else {
                    // Dividing by 100 turns a volume of 60 into 0.6.
                    notifyVolumeChanged(volume / 100f)
                }
            }
    }

    private fun handleAdMilestone(event: JasperAdMilestoneTelemetryEvent) {
        if (event.properties.adContent.insertionType == JasperAdInsertionType.SSAI) {
            // Every milestone in the event is forwarded in order; thresholds other than the three
            // quartile points are ignored.
            event.properties.milestones.forEach { milestone ->
                when(milestone.threshold) {
                    JasperMilestoneThreshold.TWENTY_FIVE_PERCENT -> openMeasurementService?.onAdFirstQuartileMilestone()
                    JasperMilestoneThreshold.FIFTY_PERCENT -> openMeasurementService?.onAdMidpointMilestone()
                    JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT -> openMeasurementService?.onAdThirdQuartileMilestone()
                    else -> {}
                }
            }
        }
    }

    private fun handleAdBreakEvent(event: JasperAdBreakTelemetryEvent, cancellableManager: CancellableManager) {
        // adContent is nullable here; a null never equals SSAI, so such events are dropped.
        if(event.properties.adContent?.insertionType == JasperAdInsertionType.SSAI) {
            when (event.type) {
                JasperAdEventType.AD_STARTED -> {
                    // Takes a value from adVerifications through a promise bound to the per-break
                    // manager before the session is started.
                    Promise.from(adVerifications, cancellableManager).onSuccess {
                        startSessionAndReportAd(it, event.properties.adContent)
                    }
                }

                JasperAdEventType.AD_CLICK_THROUGH -> {
                    openMeasurementService?.onAdClicked()
                }

                JasperAdEventType.AD_ENDED -> {
                    openMeasurementService?.onAdCompleted()
                }

                else -> {
                    // Not supported
                }
            }
        }
    }

    /**
     * startSession runs before onAdStarted, so the ad start is reported after the session has been
     * opened with these verifications; durationInMs / 1000 turns 15000 ms into 15.
     */
    private fun startSessionAndReportAd(verifications: List<JasperSSAIMetadata.AdVerification>, adContent: JasperAdContent) {
        openMeasurementService?.startSession(verifications)
        openMeasurementService?.onAdStarted(
            adContent.durationInMs / 1000,
            1f,
            adContent.adBreakOwnerType
        )
    }

    private fun handlePlaybackEvent(event: JasperPlaybackTelemetryEvent) {
        when (event.type) {
            JasperPlaybackTelemetryEventType.PLAYING -> {
                // Only a PLAYING that follows a BUFFERING ends the buffer, so repeated PLAYING
                // events send no extra onBufferEnd.
                if (isBuffering) {
                    isBuffering = false
                    openMeasurementService?.onBufferEnd()
                }
            }
            JasperPlaybackTelemetryEventType.BUFFERING -> {
                // Each BUFFERING calls onBufferStart, even if the flag is already true.
                isBuffering = true
                openMeasurementService?.onBufferStart()
            }
            else -> {
                // Not necessary
            }
        }
    }

    private fun handleUserInteraction(event: JasperUserInteractionTelemetryEvent) {
        when(event.type) {
            JasperUserInteractionType.PLAY -> {
                openMeasurementService?.onPlay()
            }
            JasperUserInteractionType.PAUSE -> {
                openMeasurementService?.onPause()
            }
            else -> {
                // Not handled
            }
        }
    }

    private fun notifyVolumeChanged(volume: Float) {
        openMeasurementService?.onVolumeChanged(volume)
    }

    /**
     * Runs when the outer manager passed to startMonitoring is cancelled.
     */
    private fun onPlayerDestroyed() {
        openMeasurementService?.endSession()
    }
}
