package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The media (show, channel, film...) a content belongs to. */
@Serializable
data class CapiMedia(
    @SerialName("Id") val id: String? = null,
    @SerialName("Name") val mediaName: String? = null,
    @SerialName("Images") val images: List<CapiImage>? = null,
    @SerialName("Type") val type: String? = null,
)
