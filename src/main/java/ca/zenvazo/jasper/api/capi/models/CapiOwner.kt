package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The owner (broadcaster) of a content. */
@Serializable
data class CapiOwner(
    @SerialName("Name") val name: String? = null,
)
