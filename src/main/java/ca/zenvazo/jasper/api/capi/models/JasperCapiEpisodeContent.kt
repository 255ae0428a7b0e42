package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.Serializable

/**
 * Model that represents the Episode Content Item.
 *
 * @property id Episode Content ID.
 * @property name Name of the episode content.
 * @property description Description of the episode.
 * @property episodeNumber Episode number of the show.
 * @property durationInSeconds Duration of the episode in seconds.
 * @property season The season containing this episode.
 * @property thumbnailUrl Url to the thumbnail of the episode.
 * @property type Content type of the episode.
 * @property requiresAuthentication Whether the episode requires authentication.
 */
@Serializable(with = JasperCapiEpisodeContentSerializer::class)
data class JasperCapiEpisodeContent(
    val id: String,
    val name: String,
    val description: String?,
    val episodeNumber: Int?,
    val durationInSeconds: Float? = null,
    val season: JasperCapiSeason? = null,
    val thumbnailUrl: String? = null,
    val type: JasperCapiContentItem.Type? = null,
    val requiresAuthentication: Boolean = false
) {

    /**
     * Episode Content fields.
     */
    enum class Fields(override val value: String) : JasperIncludeFields {
        /**
         * Each entry exposes its value, not the constant name, through JasperIncludeFields, so
         * renaming a constant leaves the string unchanged. The entries are kept in alphabetical
         * order.
         */
        AUTHENTICATION("Authentication"),
        CONTENT_PACKAGES("ContentPackages"),
        /**
         * The value is the short form "Desc", matching the constant.
         */
        DESC("Desc"),
        EPISODE("Episode"),
        IMAGES("Images"),
        SEASON("Season"),
        TYPE("Type")
    }
}
