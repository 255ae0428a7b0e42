/*
 * Serializable model pairing a live-buffer on/off flag with its minimum duration in milliseconds.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

@Serializable
@JasperInternalAPI
data class JasperCastLiveBuffer(
    val enabled: Boolean,
    val minimumDurationInMilliseconds: Int
)
