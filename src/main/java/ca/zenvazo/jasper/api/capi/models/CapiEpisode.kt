package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An episode of a season, as the content API lists it. */
@Serializable
data class CapiEpisode(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String = "",
    @SerialName("Desc") val description: String? = null,
    @SerialName("Type") val contentType: String? = null,
    @SerialName("Episode") val episode: String? = null,
    @SerialName("Season") val season: CapiSeason? = null,
    @SerialName("Images") val images: List<CapiImage>? = null,
    @SerialName("ContentPackages") val contentPackages: List<CapiContentPackage>? = null,
    @SerialName("Authentication") val contentAuthentication: CapiAuthentication? = null,
) {
    val type: String?
        get() = contentType

    val authentication: CapiAuthentication?
        get() = contentAuthentication

    // Each value must match the @SerialName of its property.
    enum class Fields(override val value: String) : JasperIncludeFields {
        DESC("Desc"),
        TYPE("Type"),
        SEASON("Season"),
        IMAGES("Images"),
        CONTENT_PACKAGES("ContentPackages"),
        AUTHENTICATION("Authentication"),
    }
}
