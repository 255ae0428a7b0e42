/*
 * Holds a start and end pair for the up-next window; the internal default is 0.0 to 0.0.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperUpNextWindow (
    val start: Double,
    val end: Double,
) {
    companion object {
        internal val default = JasperUpNextWindow(0.0, 0.0)
    }
}
