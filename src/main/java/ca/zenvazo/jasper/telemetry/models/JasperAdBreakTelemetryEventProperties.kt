/*
 * Holds the data reported with an ad-break telemetry event.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakContent
import ca.zenvazo.jasper.player.models.ad.JasperAdContent

/**
 * The defaulted adBreakContent precedes adContent, so omitting it requires naming adContent.
 */
@JasperInternalAPI
data class JasperAdBreakTelemetryEventProperties(
    override val debugMessage: String,
    val adBreakContent: JasperAdBreakContent? = null,
    val adContent: JasperAdContent
) : JasperTelemetryEventProperties
