/*
 * Holds a required enabled flag and an optional limitAdTracking flag for kotlinx.serialization.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

/**
 * A missing limitAdTracking key decodes as null.
 */
@JasperInternalAPI
@Serializable
data class JasperCastCSAIParameters(val enabled: Boolean, val limitAdTracking: Boolean? = null) {
}
