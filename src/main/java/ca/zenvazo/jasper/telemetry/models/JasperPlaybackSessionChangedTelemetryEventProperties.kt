/*
 * Holds the debug message for a session-changed event plus optional session info and session
 * context.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo

@JasperInternalAPI
data class JasperPlaybackSessionChangedTelemetryEventProperties(override val debugMessage: String,
                                                                val playbackSessionInfo: JasperPlaybackSessionInfo?,
                                                                val playbackSessionContext: JasperPlaybackSessionContext?) :
    JasperTelemetryEventProperties
