/*
 * Holds one ad analytics event as an immutable data class. Only type must be passed, though it may
 * be null, and every other field defaults to null.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperAdBreakType

@JasperInternalAPI
public data class JasperSSAIAnalyticsAdEvent(
    val type: JasperSSAIAnalyticsAdEventType?,
    val playhead: Double? = null,
    val durationInMs: Double? = null,
    val title: String? = null,
    val creativeId: String? = null,
    val resource: String? = null,
    val position: JasperAdBreakType? = null,
    val bitrate: Int? = null,
    val renditionWidth: Int? = null,
    val renditionHeight: Int? = null,
)
