/*
 * Sends server-side ad insertion (SSAI) tracking beacons in response to player events.
 * startMonitoring listens to ad events under the outer cancellableManager. An ad break start sends
 * BREAK_START and opens a per-break subscription scope for telemetry, mute and fullscreen changes;
 * an ad break end sends BREAK_END and cancels that scope. Each handler checks that the ad content
 * is SSAI, picks a callback type and hands URLs from the content's beaconingUrls map to
 * SSAIBeaconingUseCase. Pause and resume are tracked from advertising playback events on tvOS and
 * from user interaction events on every other platform.
 */
package ca.zenvazo.jasper.telemetry.listeners.ssai.impl

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.ssai.beaconing.SSAIBeaconingUseCase
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestoneThreshold
import ca.zenvazo.jasper.telemetry.listeners.ssai.SSAIBeaconingTelemetryListener
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

/**
 * Maps player, ad and telemetry events to SSAI beacon callback types. Break-scoped listeners exist
 * only between startBeaconing and cancelBeaconing.
 */
internal class SSAIBeaconingTelemetryListenerImpl(
    platformInformation: JasperPlatformInformation,
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val ssaiBeaconingUseCase: SSAIBeaconingUseCase,
    private val ssaiAdEvent: Publisher<JasperAdEvent>,
    private val isMuted: Publisher<Boolean>,
    private val isFullscreen: Publisher<Boolean>,
    private val currentAdContent: Publisher<JasperAdContent>,
    private val cancellableManager: CancellableManager
) : SSAIBeaconingTelemetryListener {
    /**
     * Assigned only in startBeaconing, so it stays uninitialized until the first ad break starts.
     * cancelBeaconing checks isInitialized before using it.
     */
    private lateinit var ssaiBeaconingCancellableManager: CancellableManager
    /**
     * Adding the provider to the outer manager ties its lifetime to the outer cancellableManager.
     */
    private val cancellableManagerProvider = CancellableManagerProvider().also {
        cancellableManager.add(it)
    }
    /**
     * Lets the tvOS path send RESUME only after a PAUSE, so the PLAYING event at the start of an
     * ad sends no beacon. Nothing resets it when a break ends.
     */
    private var isAdPaused: Boolean = false
    /**
     * Fixed at construction. It decides which of onAdvertisingEvent and onUserInteractionEvent
     * does any work.
     */
    private val isNotTvOS = platformInformation.platform != JasperPlatform.TVOS

    override fun startMonitoring() {
        // Subscribed on the outer manager, so this listener outlives each ad break. Events whose
        // content is not SSAI are dropped before the when.
        ssaiAdEvent.subscribe(cancellableManager) { ssaiAdEvent ->
            val adContent = ssaiAdEvent.adContent as? JasperAdContent.SSAI ?: return@subscribe
            when (ssaiAdEvent.type) {
                JasperAdEventType.AD_BREAK_STARTED -> {
                    sendBeacon(
                        JasperSSAIMetadata.EventCallback.AdEventCallbackType.BREAK_START,
                        adContent.beaconingUrls
                    )
                    // Runs after the BREAK_START beacon, so that beacon goes out even though the
                    // break-scoped listeners are not yet attached.
                    startBeaconing()
                }

                JasperAdEventType.AD_BREAK_ENDED -> {
                    sendBeacon(
                        JasperSSAIMetadata.EventCallback.AdEventCallbackType.BREAK_END,
                        adContent.beaconingUrls
                    )
                    // Sent before cancelling, so BREAK_END still goes out. After this, mute,
                    // fullscreen and telemetry changes produce no beacons until the next break
                    // starts.
                    cancelBeaconing()
                }

                else -> Unit
            }
        }
    }

    /**
     * Reads the ad content carried on the event rather than currentAdContent.
     */
    private fun onAdBreakEvent(event: JasperAdBreakTelemetryEvent) {
        val content = event.properties.adContent
        if (content is JasperAdContent.SSAI) {
            when (event.type) {
                // An ad start sends two beacons in a fixed order: DEFAULT_IMPRESSION first, then
                // START.
                JasperAdEventType.AD_STARTED -> {
                    sendBeacon(
                        JasperSSAIMetadata.EventCallback.AdEventCallbackType.DEFAULT_IMPRESSION,
                        content.beaconingUrls
                    )
                    sendBeacon(
                        JasperSSAIMetadata.EventCallback.AdEventCallbackType.START,
                        content.beaconingUrls
                    )
                }

                JasperAdEventType.AD_ENDED -> {
                    sendBeacon(
                        JasperSSAIMetadata.EventCallback.AdEventCallbackType.COMPLETE,
                        content.beaconingUrls
                    )
                }

                JasperAdEventType.AD_CLICK_THROUGH -> {
                    sendBeacon(
                        JasperSSAIMetadata.EventCallback.AdEventCallbackType.CLICK_THROUGH,
                        content.beaconingUrls
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * Each milestone in the event gets its own beacon. For example, an event carrying 25% and 50%
     * sends FIRST_QUARTILE and then MIDPOINT.
     */
    private fun onAdMilestoneEvent(event: JasperAdMilestoneTelemetryEvent) {
        val content = event.properties.adContent
        if (content is JasperAdContent.SSAI) {
            when (event.type) {
                JasperAdMilestoneTelemetryEventType.AD_MILESTONE_REACHED -> {
                    event.properties.milestones.forEach { milestone ->
                        when (milestone.threshold) {
                            // Quartile beacons go through sendQuartileBeacon, which receives the
                            // whole URL map instead of a list looked up here.
                            JasperMilestoneThreshold.TWENTY_FIVE_PERCENT -> {
                                ssaiBeaconingUseCase.sendQuartileBeacon(
                                    content.beaconingUrls,
                                    JasperSSAIMetadata.EventCallback.AdEventCallbackType.FIRST_QUARTILE
                                )
                            }

                            JasperMilestoneThreshold.FIFTY_PERCENT -> {
                                ssaiBeaconingUseCase.sendQuartileBeacon(
                                    content.beaconingUrls,
                                    JasperSSAIMetadata.EventCallback.AdEventCallbackType.MIDPOINT
                                )
                            }

                            JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT -> {
                                ssaiBeaconingUseCase.sendQuartileBeacon(
                                    content.beaconingUrls,
                                    JasperSSAIMetadata.EventCallback.AdEventCallbackType.THIRD_QUARTILE
                                )
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks a value taken from currentAdContent rather than the event. A change while no SSAI ad
     * content is current sends nothing.
     */
    private fun onFullscreenChanged(isFullscreen: Boolean) {
        // The beacon is sent asynchronously, when the promise built from currentAdContent
        // succeeds.
        Promise.from(currentAdContent)
            .onSuccess {
                if (it is JasperAdContent.SSAI) {
                    if (isFullscreen) {
                        sendBeacon(
                            JasperSSAIMetadata.EventCallback.AdEventCallbackType.EXPAND,
                            it.beaconingUrls
                        )
                    } else {
                        sendBeacon(
                            JasperSSAIMetadata.EventCallback.AdEventCallbackType.COLLAPSE,
                            it.beaconingUrls
                        )
                    }
                }
            }
    }

    /**
     * Same flow as onFullscreenChanged: true maps to MUTE and false to UNMUTE.
     */
    private fun onMutedChanged(isMuted: Boolean) {
        Promise.from(currentAdContent)
            .onSuccess {
                if (it is JasperAdContent.SSAI) {
                    if (isMuted) {
                        sendBeacon(
                            JasperSSAIMetadata.EventCallback.AdEventCallbackType.MUTE,
                            it.beaconingUrls
                        )
                    } else {
                        sendBeacon(
                            JasperSSAIMetadata.EventCallback.AdEventCallbackType.UNMUTE,
                            it.beaconingUrls
                        )
                    }
                }
            }
    }

    private fun onAdvertisingEvent(event: JasperAdvertisingTelemetryEvent) {
        // Returns on every platform except tvOS, where user interaction events are not used for
        // pause and resume.
        if (isNotTvOS) return

        Promise.from(currentAdContent)
            .onSuccess {
                if (it is JasperAdContent.SSAI) {
                    when (event.type) {
                        JasperAdEventType.AD_PLAYBACK_PLAYING -> {
                            // RESUME goes out only when a PAUSE came before it, and the flag is
                            // cleared afterwards. A repeated PLAYING therefore sends just one
                            // RESUME.
                            if (isAdPaused) {
                                sendBeacon(
                                    JasperSSAIMetadata.EventCallback.AdEventCallbackType.RESUME,
                                    it.beaconingUrls
                                )
                                isAdPaused = false
                            }
                        }
                        JasperAdEventType.AD_PLAYBACK_PAUSED -> {
                            // Set even if the same ad was already paused, so each PAUSE event
                            // sends its own beacon.
                            isAdPaused = true
                            sendBeacon(
                                JasperSSAIMetadata.EventCallback.AdEventCallbackType.PAUSE,
                                it.beaconingUrls
                            )
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
    }

    /**
     * A DESTROYED playback event sends CLOSE, but only while the current ad content is SSAI.
     */
    private fun onPlaybackEvent(event: JasperPlaybackTelemetryEvent) {
        Promise.from(currentAdContent)
            .onSuccess {
                if (it is JasperAdContent.SSAI) {
                    when (event.type) {
                        JasperPlaybackTelemetryEventType.DESTROYED -> {
                            sendBeacon(
                                JasperSSAIMetadata.EventCallback.AdEventCallbackType.CLOSE,
                                it.beaconingUrls
                            )
                        }
                        else -> Unit
                    }
                }
            }
    }

    private fun onUserInteractionEvent(event: JasperUserInteractionTelemetryEvent) {
        // Returns on tvOS, which handles pause and resume in onAdvertisingEvent. Here every PLAY
        // sends RESUME, with no pause flag checked.
        if (!isNotTvOS) return

        Promise.from(currentAdContent)
            .onSuccess {
                if (it is JasperAdContent.SSAI) {
                    when (event.type) {
                        JasperUserInteractionType.PLAY -> {
                            sendBeacon(
                                JasperSSAIMetadata.EventCallback.AdEventCallbackType.RESUME,
                                it.beaconingUrls
                            )
                        }
                        JasperUserInteractionType.PAUSE -> {
                            sendBeacon(
                                JasperSSAIMetadata.EventCallback.AdEventCallbackType.PAUSE,
                                it.beaconingUrls
                            )
                        }
                        else -> Unit
                    }
                }
            }
    }

    /**
     * Subscribed on the per-break manager, so it stops at break end. Telemetry event types not
     * matched in the when are ignored.
     */
    private fun subscribeToTelemetryEvents() {
        telemetryEventPublisher
            .telemetryEventPublisher
            .subscribe(ssaiBeaconingCancellableManager) { telemetryEvent ->
                when (telemetryEvent) {
                    is JasperAdMilestoneTelemetryEvent -> onAdMilestoneEvent(telemetryEvent)
                    is JasperUserInteractionTelemetryEvent -> onUserInteractionEvent(telemetryEvent)
                    is JasperAdBreakTelemetryEvent -> onAdBreakEvent(telemetryEvent)
                    is JasperAdvertisingTelemetryEvent -> onAdvertisingEvent(telemetryEvent)
                    is JasperPlaybackTelemetryEvent -> onPlaybackEvent(telemetryEvent)
                }
            }
    }

    private fun subscribeToFullscreen() {
        // skip(1) drops the first emission, so the state already present when the break starts
        // sends nothing. For example, if fullscreen is true at break start, no beacon is sent; a
        // later change to false sends COLLAPSE.
        isFullscreen.skip(1).subscribe(ssaiBeaconingCancellableManager) { isFullscreen ->
            onFullscreenChanged(isFullscreen)
        }
    }

    /**
     * skip(1) likewise suppresses the mute state present when the break begins.
     */
    private fun subscribeToMuted() {
        isMuted.skip(1).subscribe(ssaiBeaconingCancellableManager) { isMuted ->
            onMutedChanged(isMuted)
        }
    }

    private fun sendBeacon(
        adEventCallbackType: JasperSSAIMetadata.EventCallback.AdEventCallbackType,
        beaconingUrls: Map<JasperSSAIMetadata.EventCallback.AdEventCallbackType, List<String>>
    ) {
        // A callback type with no entry in the map passes null to the use case.
        ssaiBeaconingUseCase.sendBeacon(beaconingUrls[adEventCallbackType], adEventCallbackType)
    }

    private fun startBeaconing() {
        // Cancels any scope left by a break that started without a matching end, so listeners
        // never stack.
        cancelBeaconing()
        // Must be assigned before the three subscribe calls, because they read this lateinit
        // field.
        ssaiBeaconingCancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
        subscribeToTelemetryEvents()
        subscribeToMuted()
        subscribeToFullscreen()
    }

    private fun cancelBeaconing() {
        // Guards against an AD_BREAK_ENDED arriving before any break started, when the field is
        // still uninitialized.
        if (::ssaiBeaconingCancellableManager.isInitialized) {
            ssaiBeaconingCancellableManager.cancel()
        }
    }
}
