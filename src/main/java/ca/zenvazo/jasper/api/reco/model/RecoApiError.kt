/*
 * Serializable error body that carries an optional message.
 */
package ca.zenvazo.jasper.api.reco.model

import kotlinx.serialization.Serializable

@Serializable
data class RecoApiError(
    val message: String?
)
