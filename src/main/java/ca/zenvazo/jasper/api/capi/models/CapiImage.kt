package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An image of a content, a media or a schedule: its kind ("thumbnail", "logo"...), address and size. */
@Serializable
data class CapiImage(
    @SerialName("Type") val type: String? = null,
    @SerialName("Url") val url: String? = null,
    @SerialName("Width") val width: Int? = null,
    @SerialName("Height") val height: Int? = null,
)
