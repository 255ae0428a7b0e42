package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.player.models.JasperMediaDuration
import ca.zenvazo.jasper.player.models.ad.JasperSSAIError
import ca.zenvazo.jasper.player.models.ad.JasperSSAIErrorType
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The server-side ad timeline of a stream: its sections (content, ad breaks and bumpers) in play
 * order, each with its duration in seconds, and the ads and beacons of each break.
 */
@JasperInternalAPI
data class JasperSSAIMetadata(
    val sections: List<Section>,
) {
    val timeline: List<Section>
        get() = sections

    /** Each section with the position where it starts on the stream's timeline. */
    val sectionsWithRange: List<SectionWithRange> by lazy {
        var start = Duration.ZERO
        sections.map { section ->
            SectionWithRange(section, start).also { start += section.duration.seconds }
        }
    }

    val totalDuration: Duration
        get() = sections.sumOf { it.duration }.seconds

    /** The section that plays at the timestamp; null past the end. */
    fun currentSection(timestamp: Duration): Section? =
        sectionsWithRange.firstOrNull { timestamp >= it.startTimestamp && timestamp < it.endTimestamp }?.section

    /**
     * Turns a position in the content alone into its position on the stream, which also counts the
     * breaks and bumpers played before it.
     */
    fun adjustTimestampForRealDuration(contentTimestamp: Duration): Duration {
        var contentElapsed = Duration.ZERO
        var realElapsed = Duration.ZERO
        for (section in sections) {
            val duration = section.duration.seconds
            if (section.type == Section.Type.CONTENT) {
                if (contentTimestamp < contentElapsed + duration) {
                    return realElapsed + (contentTimestamp - contentElapsed)
                }
                contentElapsed += duration
            }
            realElapsed += duration
        }
        return realElapsed + (contentTimestamp - contentElapsed)
    }

    /** Playback length of the whole stream, breaks and bumpers included. */
    val playbackDuration: Duration
        get() = totalDuration

    /** Length of the content alone. */
    val contentDuration: Duration
        get() = sections.filter { it.type == Section.Type.CONTENT }.sumOf { it.duration }.seconds

    /** Every break section as an ad break at its stream position, including empty ones. */
    val rawAdBreaks: List<JasperAdBreak>
        get() = sectionsWithRange.filter { it.section.type == Section.Type.BREAK }.map { range ->
            JasperAdBreak(
                timestampInMilliseconds = range.startTimestamp.inWholeMilliseconds,
                type = when {
                    range.startTimestamp == Duration.ZERO -> JasperAdBreakType.PRE_ROLL
                    range.endTimestamp >= totalDuration -> JasperAdBreakType.POST_ROLL
                    else -> JasperAdBreakType.MID_ROLL
                },
                durationInMilliseconds = range.section.duration.seconds.inWholeMilliseconds,
            )
        }

    /** The breaks that actually play something (a duration above zero). */
    val adBreaks: List<JasperAdBreak>
        get() = rawAdBreaks.filter { (it.durationInMilliseconds ?: 0L) > 0L }

    /** The errors the ad server reported for its breaks, at the breaks' positions. */
    val breakErrors: List<JasperSSAIError>
        get() = sectionsWithRange.mapNotNull { range ->
            val error = range.section.error ?: return@mapNotNull null
            JasperSSAIError(
                id = range.section.breakId,
                type = JasperSSAIErrorType.AD_BREAK,
                code = error.code,
                message = error.message,
                timestampInSeconds = range.startTimestamp.inWholeSeconds,
            )
        }

    /** The durations of the stream at a playback position: all of it, as played, and content. */
    fun assetDuration(timestamp: Duration): JasperMediaDuration =
        JasperMediaDuration(total = playbackDuration, actual = timestamp, content = contentDuration)

    /** The content position reached at a stream position, with breaks and bumpers left out. */
    fun adjustedContentTimestamp(timestamp: Duration): Duration {
        var content = Duration.ZERO
        for (range in sectionsWithRange) {
            if (timestamp < range.startTimestamp) break
            val played = minOf(timestamp, range.endTimestamp) - range.startTimestamp
            if (range.section.type == Section.Type.CONTENT) content += played
        }
        return content
    }

    /** A content position turned into its stream position (the breaks before it counted in). */
    fun adjustTimestampToDiscardBreaks(timestamp: Duration): Duration = adjustTimestampForRealDuration(timestamp)

    /** True when moving from one stream position to a later one jumps over a whole or part break. */
    fun hasSeekedOverBreak(fromTimestamp: Duration, toTimestamp: Duration): Boolean =
        sectionsWithRange.any {
            it.section.type == Section.Type.BREAK && it.startTimestamp > fromTimestamp && it.startTimestamp <= toTimestamp
        }

    /**
     * The start of the last break not watched yet before the target position, so a forward seek
     * plays it first; null when every break skipped over was watched.
     */
    fun closestUnwatchedAdBreakTimestamp(nextTimestamp: Duration, seenSections: Collection<Section>): Duration? =
        sectionsWithRange
            .filter { it.section.type == Section.Type.BREAK && it.startTimestamp <= nextTimestamp && it.section !in seenSections }
            .maxByOrNull { it.startTimestamp }
            ?.startTimestamp

    /**
     * The start of an unwatched break that ends within tolerance of the timestamp (or holds it);
     * a backward seek lands there so the break plays. Null when there is none.
     */
    fun getBreakStartPositionIfAny(timestamp: Duration, tolerance: Duration, seenSections: Collection<Section>): Duration? =
        sectionsWithRange.firstOrNull {
            it.section.type == Section.Type.BREAK && it.section !in seenSections &&
                timestamp >= it.startTimestamp - tolerance && timestamp < it.endTimestamp + tolerance
        }?.startTimestamp

    /** The stream position where the section ends, to skip what is left of it; zero without one. */
    fun getSkipDurationAfterSection(section: Section?): Duration =
        sectionsWithRange.firstOrNull { it.section == section }?.endTimestamp ?: Duration.ZERO

    data class SectionWithRange(
        val section: Section,
        val startTimestamp: Duration,
    ) {
        val endTimestamp: Duration
            get() = startTimestamp + section.duration.seconds
    }

    data class Section(
        val type: Type,
        val duration: Double,
        val breakId: String? = null,
        val count: Int? = null,
        val ads: List<Ad>? = null,
        val error: SectionError? = null,
        val tracking: List<AdBreakEventCallback>? = null,
    ) {
        enum class Type { CONTENT, BREAK, BUMPER }

        /** The break's own beacons (break start, break end...), by event. */
        val breakBeaconingUrls: Map<EventCallback.AdEventCallbackType, List<String>>?
            get() = tracking
                ?.mapNotNull { callback ->
                    val type = EventCallback.AdEventCallbackType.fromName(callback.name) ?: return@mapNotNull null
                    val url = callback.url ?: return@mapNotNull null
                    type to url
                }
                ?.groupBy({ it.first }, { it.second })

        /** The ad that plays at the timestamp, the ads following each other in sequence order. */
        fun getAdAtTimestamp(timestamp: Duration, sectionStartTime: Duration): Ad? {
            var adStart = sectionStartTime
            for (ad in ads.orEmpty().sortedBy { it.sequence }) {
                val adEnd = adStart + ad.duration.seconds
                if (timestamp >= adStart && timestamp < adEnd) return ad
                adStart = adEnd
            }
            return null
        }
    }

    data class SectionError(
        val code: Int,
        val message: String,
    )

    data class AdBreakEventCallback(
        val name: String?,
        val url: String?,
    )

    data class TrackingUrl(
        val name: String,
        val value: String,
    )

    data class AdVerification(
        val vendorKey: String?,
        val url: String?,
        val parameters: String?,
    )

    data class EventCallback(
        val name: String?,
        val url: String,
        val type: String,
        val use: String,
        val showBrowser: Boolean,
        val trackingUrls: List<TrackingUrl>,
    ) {
        val isClickThrough: Boolean
            get() = AdEventCallbackType.fromName(type) == AdEventCallbackType.CLICK_THROUGH

        /** The ad events a beacon can be sent for; type is the event's name in the timeline. */
        enum class AdEventCallbackType(val type: String) {
            BREAK_START("breakStart"),
            BREAK_END("breakEnd"),
            DEFAULT_IMPRESSION("defaultImpression"),
            START("start"),
            FIRST_QUARTILE("firstQuartile"),
            MIDPOINT("midpoint"),
            THIRD_QUARTILE("thirdQuartile"),
            COMPLETE("complete"),
            CLICK_THROUGH("clickThrough"),
            EXPAND("expand"),
            COLLAPSE("collapse"),
            MUTE("mute"),
            UNMUTE("unmute"),
            PAUSE("pause"),
            RESUME("resume"),
            CLOSE("close"),
            GENERIC("generic");

            companion object {
                /** Matches the name whatever its case or separators ("click_through", "clickThrough"). */
                fun fromName(name: String?): AdEventCallbackType? {
                    val key = name?.replace("_", "")?.replace("-", "")?.lowercase() ?: return null
                    return entries.firstOrNull { it.type.lowercase() == key }
                }
            }
        }
    }

    data class Ad(
        val adId: String,
        val sequence: Int,
        val duration: Double,
        val eventCallbacks: List<EventCallback>,
        val verifications: List<AdVerification>,
    ) {
        val clickThroughUrl: String?
            get() = eventCallbacks.firstOrNull { it.isClickThrough }?.url

        /**
         * The ad's beacons by event: a click-through's beacons are its tracking urls (its url is
         * the page it opens), every other callback's beacon is its url.
         */
        val beaconingUrls: Map<EventCallback.AdEventCallbackType, List<String>>
            get() = eventCallbacks.flatMap { callback ->
                val type = EventCallback.AdEventCallbackType.fromName(callback.name)
                    ?: EventCallback.AdEventCallbackType.fromName(callback.type)
                    ?: return@flatMap emptyList()
                if (callback.isClickThrough) {
                    callback.trackingUrls.map { EventCallback.AdEventCallbackType.CLICK_THROUGH to it.value }
                } else {
                    listOf(type to callback.url)
                }
            }.groupBy({ it.first }, { it.second })
    }

    /** The beacons and verification scripts of the ad that plays. */
    data class AdTrackingInformation(
        val beaconingUrls: Map<EventCallback.AdEventCallbackType, List<String>>,
        val verifications: List<AdVerification>,
    )

    companion object {
        fun fromLicenseServerPlaybackMetadata(metadata: LicenseServerPlaybackMetadata): JasperSSAIMetadata =
            JasperSSAIMetadataFactory.fromLicenseServerPlaybackMetadata(metadata)
    }
}
