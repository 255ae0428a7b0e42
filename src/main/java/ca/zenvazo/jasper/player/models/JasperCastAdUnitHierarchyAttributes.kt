/*
 * Serializable holder of two optional strings; both default to null, so either key may be missing
 * when decoding.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastAdUnitHierarchyAttributes(
    val product: String? = null,
    val heroBrand: String? = null
)
