/*
 * Holds optional caption edge positions; each edge stays null unless supplied, and default is an
 * instance with all four unset.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperClosedCaptionsCoordinates(
    val left: Float? = null,
    val top: Float? = null,
    val right: Float? = null,
    val bottom: Float? = null,
) {
    companion object {
        val default = JasperClosedCaptionsCoordinates()
    }
}
