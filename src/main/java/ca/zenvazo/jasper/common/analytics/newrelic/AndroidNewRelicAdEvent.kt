/*
 * Defines the ad event model the New Relic ad tracker reads and converts two sources into it:
 * server-side insertion analytics events, and IMA ad events and errors. Both event converters map
 * the source type to one enum value and return null for any type they do not map, so unmapped
 * events never reach the tracker. Both also derive a "pre", "mid" or "post" position string and
 * tag the event as SSAI or CSAI. Both produce durations in milliseconds: the SSAI value is already
 * in milliseconds, while the IMA value is scaled by 1000.
 */
package ca.zenvazo.jasper.common.analytics.newrelic

import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.telemetry.models.JasperSSAIAnalyticsAdEvent
import ca.zenvazo.jasper.telemetry.models.JasperSSAIAnalyticsAdEventType
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdEvent


/**
 * Every field is nullable with a null default, and the tracker's getters pass a null straight
 * through as an unknown value.
 */
data class AndroidNewRelicAdEvent(
    val type: AndroidNewRelicAdEventType? = null,
    val adPosition: String? = null,
    val creativeId: String? = null,
    val title: String? = null,
    val bitrate: Int? = null,
    val renditionHeight: Int? = null,
    val renditionWidth: Int? = null,
    val duration: Double? = null,
    val insertionType : JasperAdInsertionType? = null,
)

/** The ad events the New Relic ad tracker reports. */
enum class AndroidNewRelicAdEventType {
    AD_BREAK_STARTED,
    AD_BREAK_ENDED,
    STARTED,
    COMPLETED,
    RESUMED,
    PAUSED,
    CLICKED,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
}


/**
 * Ten source event types are mapped; any other type makes the whole conversion return null.
 */
internal fun JasperSSAIAnalyticsAdEvent.toAndroidNewRelicAdEvent(): AndroidNewRelicAdEvent? {
    val eventType = when (type) {
        JasperSSAIAnalyticsAdEventType.AD_BREAK_STARTED -> AndroidNewRelicAdEventType.AD_BREAK_STARTED
        JasperSSAIAnalyticsAdEventType.AD_BREAK_ENDED -> AndroidNewRelicAdEventType.AD_BREAK_ENDED
        JasperSSAIAnalyticsAdEventType.AD_STARTED -> AndroidNewRelicAdEventType.STARTED
        JasperSSAIAnalyticsAdEventType.AD_COMPLETED -> AndroidNewRelicAdEventType.COMPLETED
        JasperSSAIAnalyticsAdEventType.AD_RESUMED -> AndroidNewRelicAdEventType.RESUMED
        JasperSSAIAnalyticsAdEventType.AD_PAUSED -> AndroidNewRelicAdEventType.PAUSED
        JasperSSAIAnalyticsAdEventType.AD_CLICKED -> AndroidNewRelicAdEventType.CLICKED
        JasperSSAIAnalyticsAdEventType.AD_FIRST_QUARTILE -> AndroidNewRelicAdEventType.FIRST_QUARTILE
        JasperSSAIAnalyticsAdEventType.AD_MID_POINT -> AndroidNewRelicAdEventType.MIDPOINT
        JasperSSAIAnalyticsAdEventType.AD_THIRD_QUARTILE -> AndroidNewRelicAdEventType.THIRD_QUARTILE
        else -> null
    } ?: return null

    // Any position other than PRE_ROLL or POST_ROLL, including null, is reported as "mid".
    val positionString = when (position) {
        JasperAdBreakType.PRE_ROLL -> "pre"
        JasperAdBreakType.POST_ROLL -> "post"
        else -> "mid"
    }

    // The value of durationInMs is only widened to Double, for example 30000 becomes 30000.0.
    return AndroidNewRelicAdEvent(
        type = eventType,
        adPosition = positionString,
        creativeId = creativeId,
        title = title,
        bitrate = bitrate,
        renditionHeight = renditionHeight,
        renditionWidth = renditionWidth,
        duration = durationInMs?.toDouble(),
        insertionType = JasperAdInsertionType.SSAI
    )
}

/**
 * Copies the numeric error code and the message unchanged; the tracker substitutes defaults only
 * when either of them is null.
 */
internal fun AdError.toAndroidNewRelicAdErrorEvent() = AndroidNewRelicAdErrorEvent(
    code = errorCodeNumber,
    message = message
)

internal fun AdEvent?.toAndroidNewRelicAdEvent(): AndroidNewRelicAdEvent? {
    // A null receiver yields null, so callers can pass nullable IMA events straight through.
    if (this == null) return null

    val eventType = when (type) {
        AdEvent.AdEventType.COMPLETED -> AndroidNewRelicAdEventType.COMPLETED
        AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> AndroidNewRelicAdEventType.AD_BREAK_STARTED
        AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> AndroidNewRelicAdEventType.AD_BREAK_ENDED
        AdEvent.AdEventType.FIRST_QUARTILE -> AndroidNewRelicAdEventType.FIRST_QUARTILE
        AdEvent.AdEventType.MIDPOINT -> AndroidNewRelicAdEventType.MIDPOINT
        AdEvent.AdEventType.PAUSED -> AndroidNewRelicAdEventType.PAUSED
        AdEvent.AdEventType.RESUMED -> AndroidNewRelicAdEventType.RESUMED
        AdEvent.AdEventType.STARTED -> AndroidNewRelicAdEventType.STARTED
        // Taps and clicks are both reported as a click.
        AdEvent.AdEventType.TAPPED, AdEvent.AdEventType.CLICKED -> AndroidNewRelicAdEventType.CLICKED
        AdEvent.AdEventType.THIRD_QUARTILE -> AndroidNewRelicAdEventType.THIRD_QUARTILE
        else -> null
    } ?: return null

    // A pod index of 0 means "pre" and -1 means "post". Any other index, or a missing ad or pod
    // info, gives "mid"; for example, pod index 2 gives "mid".
    val positionString = when {
        ad?.adPodInfo?.podIndex == 0 -> "pre"
        ad?.adPodInfo?.podIndex == -1 -> "post"
        else -> "mid"
    }

    // The ad duration is multiplied by 1000, so 15.0 becomes 15000.0, which matches the
    // milliseconds of the SSAI path. A missing ad leaves the duration null.
    return AndroidNewRelicAdEvent(
        type = eventType,
        adPosition = positionString,
        creativeId = ad?.creativeId,
        title = ad?.title,
        bitrate = ad?.vastMediaBitrate,
        renditionWidth = ad?.vastMediaWidth,
        renditionHeight = ad?.vastMediaHeight,
        duration = ad?.duration?.times(1000),
        insertionType = JasperAdInsertionType.CSAI
    )
}
