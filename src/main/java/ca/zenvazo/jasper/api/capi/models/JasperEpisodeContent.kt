/*
 * An episode record whose encoding is delegated to JasperEpisodeContentSerializer, with its type
 * property annotated for the string-based type serializer. Fields gives the wire names, such as
 * "Desc" and "Images", as JasperIncludeFields values.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.Serializable

@Serializable(with = JasperEpisodeContentSerializer::class)
data class JasperEpisodeContent(
    val id: String,
    val name: String,
    val description: String?,
    val episodeNumber: Int?,
    val durationInSeconds: Float? = null,
    val season: JasperSeason? = null,
    val thumbnailUrl: String? = null,
    @Serializable(with = JasperContentTypeSerializer::class)
    val type: JasperContentItem.Type? = null,
    val requiresAuthentication: Boolean = false
) {
    enum class Fields(override val value: String) : JasperIncludeFields {
        AUTHENTICATION("Authentication"),
        CONTENT_PACKAGES("ContentPackages"),
        DESC("Desc"),
        EPISODE("Episode"),
        IMAGES("Images"),
        SEASON("Season"),
        TYPE("Type")
    }
}
