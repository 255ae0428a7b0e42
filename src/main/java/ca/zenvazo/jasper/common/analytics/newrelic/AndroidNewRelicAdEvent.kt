package ca.zenvazo.jasper.common.analytics.newrelic

import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType

/**
 * Every field defaults to null. The tracker widens numbers to Long, and a Double duration is
 * truncated, so 15.9 becomes 15.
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
