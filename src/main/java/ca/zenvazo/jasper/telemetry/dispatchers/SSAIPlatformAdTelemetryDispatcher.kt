/*
 * Translates the player's SSAI ad activity into platform analytics events of type AD.
 * eventsFromProgress emits an AD_PROGRESS event for each new playhead of SSAI content.
 * eventsFromTelemetryEvents keeps ad break, advertising and milestone telemetry, passes on only
 * the SSAI ones, and maps them onto analytics event types. The constructor's subscription keeps
 * the latest video track so every event carries its bitrate and rendition size. adPaused links
 * pause, play and break-end events so that a resume is only reported after a pause.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.models.ad.JasperAdBreakContent
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperSSAIAnalyticsAdEvent
import ca.zenvazo.jasper.telemetry.models.JasperSSAIAnalyticsAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

class SSAIPlatformAdTelemetryDispatcher(
    selectedVideoTrack: Publisher<JasperPlayerTrack.Video>,
    cancellableManager: CancellableManager,
) {
    /**
     * Latest selected track; it is null until the track publisher first emits, and then the
     * bitrate and rendition fields are null.
     */
    private var selectedVideo: JasperPlayerTrack.Video? = null
    /**
     * Set by AD_PLAYBACK_PAUSED and cleared by the next AD_PLAYBACK_PLAYING or by AD_BREAK_ENDED.
     */
    private var adPaused = false

    init {
        // The subscription lasts as long as the given cancellableManager.
        selectedVideoTrack.subscribe(cancellableManager) { video ->
            selectedVideo = video
        }
    }

    /**
     * Unlike the milestone flow, only the insertion type is checked here; the content id is not.
     */
    fun eventsFromProgress(
        adContent: Publisher<JasperAdContent>,
        adCurrentTime: Publisher<Long>,
    ): Publisher<JasperPlatformAdTelemetryEvent> =
        adContent.switchMap { content ->
            if (content.insertionType != JasperAdInsertionType.SSAI) {
                return@switchMap Publishers.never()
            }
            // Each change of playhead, including the first value, becomes one event whose playhead
            // is that value.
            adCurrentTime
                .withPreviousValue()
                .filter { it.hasProgressChanged() }
                .map { it.extractProgressTime() }
                .distinctUntilChanged()
                .switchMap { progressTimeMs ->
                    val properties =
                        createAdProperties(
                            content,
                            progressTimeMs,
                            JasperSSAIAnalyticsAdEventType.AD_PROGRESS,
                        )
                    val event =
                        JasperPlatformAdTelemetryEvent(
                            type = JasperPlatformAdTelemetryEventType.AD,
                            properties = properties,
                        )
                    just(event)
                }
        }

    /**
     * switchMap replaces the inner publisher on each new event; since just emits at once, no
     * mapped event is lost.
     */
    internal fun eventsFromTelemetryEvents(
        telemetryEventPublisher: Publisher<JasperTelemetryEvent>,
    ): Publisher<JasperPlatformAdTelemetryEvent> =
        telemetryEventPublisher
            .filter {
                it.isAdTelemetryEvent()
            }.switchMap {
                it.dispatchTelemetryEvent()
            }

    private fun JasperTelemetryEvent.dispatchTelemetryEvent(): Publisher<JasperPlatformAdTelemetryEvent> =
        when (this) {
            is JasperAdBreakTelemetryEvent -> {
                // A null adContent gives a null insertion type, so the event is dropped; this gate
                // also applies to break events that are built from adBreakContent.
                if (properties.adContent?.insertionType != JasperAdInsertionType.SSAI) {
                    Publishers.never()
                } else {
                    adBreakEvents()
                }
            }
            is JasperAdvertisingTelemetryEvent -> {
                if (this.properties.adContent.insertionType != JasperAdInsertionType.SSAI) {
                    Publishers.never()
                } else {
                    playbackEvents()
                }
            }
            is JasperAdMilestoneTelemetryEvent -> {
                if (this.properties.adContent.insertionType != JasperAdInsertionType.SSAI) {
                    Publishers.never()
                } else {
                    milestoneEvents()
                }
            }

            else -> Publishers.never()
        }

    /**
     * Maps a milestone batch to at most one quartile event, with no playhead.
     */
    private fun JasperAdMilestoneTelemetryEvent.milestoneEvents(): Publisher<JasperPlatformAdTelemetryEvent> {
        val event: JasperSSAIAnalyticsAdEventType
        val eventProperties: JasperPlatformAdTelemetryEventProperties

        return when (type) {
            JasperAdMilestoneTelemetryEventType.AD_MILESTONE_REACHED -> {
                event =
                    when {
                        // The checks run lowest first and rely on JasperMilestone equality with a
                        // newly built instance; a batch holding both 25 and 50 percent yields only
                        // AD_FIRST_QUARTILE.
                        properties.milestones.contains(JasperMilestone(JasperMilestoneThreshold.TWENTY_FIVE_PERCENT)) -> {
                            JasperSSAIAnalyticsAdEventType.AD_FIRST_QUARTILE
                        }
                        properties.milestones.contains(JasperMilestone(JasperMilestoneThreshold.FIFTY_PERCENT)) -> {
                            JasperSSAIAnalyticsAdEventType.AD_MID_POINT
                        }
                        properties.milestones.contains(JasperMilestone(JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT)) -> {
                            JasperSSAIAnalyticsAdEventType.AD_THIRD_QUARTILE
                        }
                        else -> {
                            // Returns from the whole function, so a batch with no quartile
                            // threshold emits nothing.
                            return Publishers.never()
                        }
                    }
                eventProperties =
                    createAdProperties(
                        properties.adContent,
                        null,
                        event,
                    )
                just(
                    JasperPlatformAdTelemetryEvent(
                        type = JasperPlatformAdTelemetryEventType.AD,
                        properties = eventProperties,
                    ),
                )
            }
        }
    }

    /**
     * True when there is no previous value or when the two values differ once read as seconds.
     */
    private fun Pair<Long?, Long>.hasProgressChanged(): Boolean =
        first?.toDuration(DurationUnit.SECONDS) != second.toDuration(DurationUnit.SECONDS)

    /**
     * Keeps the current playhead from a (previous, current) pair.
     */
    private fun Pair<Long?, Long>.extractProgressTime(): Long = second

    /**
     * Used as a filter; dispatchTelemetryEvent still falls back to never() for any other type.
     */
    private fun JasperTelemetryEvent.isAdTelemetryEvent(): Boolean =
        this is JasperAdBreakTelemetryEvent ||
            this is JasperAdvertisingTelemetryEvent ||
            this is JasperAdMilestoneTelemetryEvent

    @Suppress("CyclomaticComplexMethod")
    private fun JasperAdBreakTelemetryEvent.adBreakEvents(): Publisher<JasperPlatformAdTelemetryEvent> =
        when (type) {
            // Break start and click-through are built from adBreakContent, so their position is
            // the break's type; the other branches use adContent.
            JasperAdEventType.AD_BREAK_STARTED ->
                just(
                    JasperPlatformAdTelemetryEvent(
                        type = JasperPlatformAdTelemetryEventType.AD,
                        properties =
                            createAdBreakProperties(
                                properties.adBreakContent,
                                JasperSSAIAnalyticsAdEventType.AD_BREAK_STARTED,
                            ),
                    ),
                )

            // Clearing the flag here keeps a play event after the break from being reported as a
            // resume.
            JasperAdEventType.AD_BREAK_ENDED -> {
                adPaused = false
                just(
                    JasperPlatformAdTelemetryEvent(
                        type = JasperPlatformAdTelemetryEventType.AD,
                        properties =
                            createAdProperties(
                                properties.adContent,
                                null,
                                JasperSSAIAnalyticsAdEventType.AD_BREAK_ENDED,
                            ),
                    ),
                )
            }

            JasperAdEventType.AD_STARTED ->
                just(
                    JasperPlatformAdTelemetryEvent(
                        type = JasperPlatformAdTelemetryEventType.AD,
                        properties =
                            createAdProperties(
                                properties.adContent,
                                null,
                                JasperSSAIAnalyticsAdEventType.AD_STARTED,
                            ),
                    ),
                )

            // The player's ad end is reported as AD_COMPLETED.
            JasperAdEventType.AD_ENDED ->
                just(
                    JasperPlatformAdTelemetryEvent(
                        type = JasperPlatformAdTelemetryEventType.AD,
                        properties =
                            createAdProperties(
                                properties.adContent,
                                null,
                                JasperSSAIAnalyticsAdEventType.AD_COMPLETED,
                            ),
                    ),
                )

            JasperAdEventType.AD_CLICK_THROUGH ->
                just(
                    JasperPlatformAdTelemetryEvent(
                        type = JasperPlatformAdTelemetryEventType.AD,
                        properties =
                            createAdBreakProperties(
                                properties.adBreakContent,
                                JasperSSAIAnalyticsAdEventType.AD_CLICKED,
                            ),
                    ),
                )

            else -> Publishers.never()
        }

    private fun JasperAdvertisingTelemetryEvent.playbackEvents(): Publisher<JasperPlatformAdTelemetryEvent> =
        when (type) {
            JasperAdEventType.AD_PLAYBACK_PAUSED -> {
                // Always reported, even if the ad was already paused; only the flag records it.
                adPaused = true
                just(
                    JasperPlatformAdTelemetryEvent(
                        type = JasperPlatformAdTelemetryEventType.AD,
                        properties =
                            createAdProperties(
                                properties.adContent,
                                null,
                                JasperSSAIAnalyticsAdEventType.AD_PAUSED,
                            ),
                    ),
                )
            }

            JasperAdEventType.AD_PLAYBACK_PLAYING -> {
                // Plain playback without a prior pause emits nothing, so only a real resume
                // reaches analytics.
                if (adPaused) {
                    adPaused = false
                    just(
                        JasperPlatformAdTelemetryEvent(
                            type = JasperPlatformAdTelemetryEventType.AD,
                            properties =
                                createAdProperties(
                                    properties.adContent,
                                    null,
                                    JasperSSAIAnalyticsAdEventType.AD_RESUMED,
                                ),
                        ),
                    )
                } else {
                    Publishers.never()
                }
            }

            else -> Publishers.never()
        }

    /**
     * With null content the duration, creative id and position are null; widths or heights of zero
     * or less become null rather than being sent.
     */
    private fun createAdProperties(
        currentAdContent: JasperAdContent?,
        adCurrentTime: Long?,
        adEventType: JasperSSAIAnalyticsAdEventType,
    ) = JasperPlatformAdTelemetryEventProperties(
        debugMessage = "SSAI Platform Ad Event",
        event =
            JasperSSAIAnalyticsAdEvent(
                type = adEventType,
                playhead = adCurrentTime?.toDouble(),
                durationInMs = currentAdContent?.durationInMs?.toDouble(),
                creativeId = currentAdContent?.id,
                position = currentAdContent?.adBreakOwnerType,
                resource = null,
                bitrate = selectedVideo?.bitrate?.toInt(),
                renditionWidth = selectedVideo?.width?.takeIf { it > 0 },
                renditionHeight = selectedVideo?.height?.takeIf { it > 0 },
            ),
    )

    /**
     * Only the type, the break position and the rendition data are set; all other event fields
     * keep the constructor's defaults.
     */
    private fun createAdBreakProperties(
        currentAdBreakContent: JasperAdBreakContent?,
        adEventType: JasperSSAIAnalyticsAdEventType,
    ) = JasperPlatformAdTelemetryEventProperties(
        debugMessage = "SSAI Platform Ad Event",
        event =
            JasperSSAIAnalyticsAdEvent(
                type = adEventType,
                position = currentAdBreakContent?.type,
                bitrate = selectedVideo?.bitrate?.toInt(),
                renditionWidth = selectedVideo?.width?.takeIf { it > 0 },
                renditionHeight = selectedVideo?.height?.takeIf { it > 0 },
            ),
    )
}
