package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadata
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
