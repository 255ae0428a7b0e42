/*
 * Holds one episode decoded from JSON with capitalized keys mapped by SerialName; only Id is
 * required, and each other field takes its default when its key is absent.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type is decoded by JasperContentTypeSerializer rather than the enum's own serializer; Desc
 * defaults to an empty string yet accepts an explicit null.
 */
@Serializable
data class JasperEpisodeContentResponse(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String = "",
    @SerialName("Desc") val description: String? = "",
    @SerialName("Season") val season: JasperSeason? = null,
    @SerialName("Episode") val episode: Int? = null,
    @SerialName("ContentPackages") val contentPackages: List<JasperCapiContentPackage>? = null,
    @SerialName("Authentication") val authentication: JasperCapiAuthentication? = null,
    @SerialName("Images") val images: List<JasperCapiImage>? = null,
    @SerialName("Type")
    @Serializable(with = JasperContentTypeSerializer::class)
    val type: JasperContentItem.Type? = null
)
