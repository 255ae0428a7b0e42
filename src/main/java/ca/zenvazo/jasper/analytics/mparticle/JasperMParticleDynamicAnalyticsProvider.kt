/*
 * Joins eight reactive sources (playhead, selected video track, content metadata, four
 * track-provider values and live-event data) with safeCombine. Each combined tuple is mapped into
 * a fresh JasperMParticleDynamicAnalyticsAttributes, so subscribers receive one complete snapshot
 * per combined emission rather than individual field changes.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.analytics.provider.AnalyticsPlayerTracksProvider
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlin.time.Duration
import org.reactivestreams.Publisher

/**
 * The constructor parameters are not kept as properties; they are only read once, while
 * dynamicAttributes is built during construction.
 */
internal class JasperMParticleDynamicAnalyticsProvider(
    analyticsPlayerTracksProvider: AnalyticsPlayerTracksProvider,
    currentTimestamp: Publisher<Duration>,
    selectedVideoTrack: Publisher<JasperPlayerTrack.Video>,
    contentMetadata: Publisher<JasperContentMetadata>,
    liveEventAnalyticsAttributes: Publisher<JasperMParticleLiveEventAnalyticsAttributes>
) {
    /**
     * The destructured names are bound by position, so their order must match the order of the
     * safeCombine arguments. Reordering either list would route values into the wrong fields, and
     * that goes unnoticed wherever two positions share the same type. The caption code arrives
     * wrapped and is unwrapped with .value, which can be null.
     */
    val dynamicAttributes: Publisher<JasperMParticleDynamicAnalyticsAttributes> =
        currentTimestamp.safeCombine(
            selectedVideoTrack,
            contentMetadata,
            analyticsPlayerTracksProvider.playbackLanguage,
            analyticsPlayerTracksProvider.descriptiveVideoActive,
            analyticsPlayerTracksProvider.closedCaptionLanguageCode,
            liveEventAnalyticsAttributes,
            analyticsPlayerTracksProvider.colorResolution
        ).map { (
            timestamp,
            selectedVideoTrack,
            contentMetadata,
            currentPlaybackLanguage,
            currentDescriptiveVideoActive,
            currentClosedCaptionLanguage,
            liveEventAnalyticsAttributes,
            colorResolution
        ) ->
            JasperMParticleDynamicAnalyticsAttributes(
                currentPlaybackLanguage = currentPlaybackLanguage,
                currentDescriptiveVideoActive = currentDescriptiveVideoActive,
                currentClosedCaptionLanguage = currentClosedCaptionLanguage.value,
                currentTimestamp = timestamp,
                selectedVideoTrack = selectedVideoTrack,
                contentMetadata = contentMetadata,
                liveEventAnalyticsAttributes = liveEventAnalyticsAttributes,
                colorResolution = colorResolution
            )
        }
}
