package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A collection of contents (a show's related videos...). */
@Serializable
data class CapiCollection(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String? = null,
)
