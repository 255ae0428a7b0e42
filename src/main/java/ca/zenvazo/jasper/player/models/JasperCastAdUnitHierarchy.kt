/*
 * Serializable wrapper holding one attributes object, which must be present when this model is
 * decoded.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastAdUnitHierarchy(
    val attributes: JasperCastAdUnitHierarchyAttributes
)
