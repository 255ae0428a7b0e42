/*
 * Decodes an authentication block whose "Required" flag and "Resources" list both default to null
 * when their JSON keys are absent.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperCapiAuthentication(
    @SerialName("Required") val isRequired: Boolean? = null,
    @SerialName("Resources") val resources: List<Resource>? = null
) {
    /**
     * Unlike the outer fields, ResourceCode has no default, so decoding an entry without it fails.
     */
    @Serializable
    data class Resource(
        @SerialName("ResourceCode") val resourceCode: String
    )
}
