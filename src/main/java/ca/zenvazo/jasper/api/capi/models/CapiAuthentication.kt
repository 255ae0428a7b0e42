package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether a content asks for a signed-in viewer, and the subscriptions (resources) that open it. */
@Serializable
data class CapiAuthentication(
    @SerialName("Required") val isRequired: Boolean? = null,
    @SerialName("Resources") val resources: List<CapiResource>? = null,
) {
    @Serializable
    data class CapiResource(
        @SerialName("ResourceCode") val resourceCode: String,
    )
}
