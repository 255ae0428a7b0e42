/*
 * Pairs the required debug message with playback session info, which is non-nullable here, unlike
 * in the session-changed properties.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo

@JasperInternalAPI
data class JasperPlaybackTelemetryEventProperties(override val debugMessage: String,
                                                  val playbackSessionInfo: JasperPlaybackSessionInfo) :
    JasperTelemetryEventProperties
