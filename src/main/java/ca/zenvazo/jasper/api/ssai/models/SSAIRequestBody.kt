/*
 * Wraps the ad parameters in a serializable request body under the single key adsParams.
 */
package ca.zenvazo.jasper.api.ssai.models

import kotlinx.serialization.Serializable

@Serializable
data class SSAIRequestBody(
    val adsParams: SSAIAdParams,
)
