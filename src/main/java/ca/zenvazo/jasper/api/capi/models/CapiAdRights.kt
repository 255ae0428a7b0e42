package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The rule that says which video ads a content may carry. */
@Serializable
data class CapiAdRights(
    @SerialName("VideoAdRule") val videoAdRule: String? = null,
)
