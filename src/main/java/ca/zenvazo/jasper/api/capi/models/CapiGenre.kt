package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A genre of a content. */
@Serializable
data class CapiGenre(
    @SerialName("Id") val id: String? = null,
    @SerialName("Name") val name: String = "",
)
