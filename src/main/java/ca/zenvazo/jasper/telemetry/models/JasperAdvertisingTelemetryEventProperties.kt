/*
 * Holds the ad content with the metadata of the content it relates to, plus a debug message, for
 * advertising telemetry.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdContent

@JasperInternalAPI
data class JasperAdvertisingTelemetryEventProperties(
    override val debugMessage: String,
    val adContent: JasperAdContent,
    val relatedContentMetadata: JasperContentMetadata
) : JasperTelemetryEventProperties
