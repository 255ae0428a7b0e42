package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperCapiImage(
    @SerialName("Type") val type: String? = null,
    @SerialName("Url") val url: String? = null,
    @SerialName("Width") val width: Int? = null,
    @SerialName("Height") val height: Int? = null,
) {
    fun isThumbnail(): Boolean = type.equals("thumbnail", ignoreCase = true)
}
