/*
 * Serializable model with one required string; decoding fails when the aisIdentity key is absent.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
data class JasperCastAis(
    val aisIdentity: String
)
