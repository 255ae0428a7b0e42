/*
 * Models one content item decoded from JSON with kotlinx.serialization, with JSON keys mapped by
 * SerialName and most fields optional with defaults. The raw type resolves to a Type, with a null
 * type falling back to EPISODE in contentType; the isLive, isExtra, isPromo and isVOD flags and
 * the thumbnail values are initialized from that and the images. Fields names JSON keys as
 * JasperIncludeFields values.
 */
package ca.zenvazo.jasper.api.capi.models

import ca.zenvazo.jasper.utils.JasperInstantSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperCapiContentItem(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String = "",
    @SerialName("Desc")
    val description: String? = "",
    @SerialName("Type")
    @Serializable(with = JasperCapiContentTypeSerializer::class)
    val type: Type? = null,
    @SerialName("Media")
    val media: JasperCapiMedia? = null,
    @SerialName("ContentPackages")
    val contentPackages: List<JasperCapiContentPackage>? = null,
    @SerialName("Authentication")
    val authentication: JasperCapiAuthentication? = null,
    @SerialName("Images")
    val images: List<JasperCapiImage>? = null,
    @SerialName("BroadcastDateTime")
    @Serializable(with = JasperInstantSerializer::class)
    val broadcastDateTime: Instant? = null,
    @SerialName("RatingWarnings")
    val ratingWarnings: List<JasperCapiRatingWarning>? = null,
    @SerialName("AgvotCode")
    val agvotCode: String = "",
    @SerialName("QfrCode")
    val qfrCode: String = "",
    @SerialName("Season")
    val season: JasperCapiSeason? = null,
    @SerialName("Episode")
    val episode: String? = null,
    @SerialName("Genres")
    val genres: List<JasperCapiGenre>? = null,
    @SerialName("ChannelAffiliate")
    val channelAffiliate: JasperCapiChannelAffiliate? = null,
    @SerialName("Owner")
    val owner: JasperCapiOwner? = null,
    @SerialName("RevShare")
    val revShares: List<JasperCapiRevShare>? = null,
    @SerialName("AdTarget")
    val adTarget: String? = null,
    @SerialName("Tags")
    val tags: List<JasperCapiTag>? = null,
    @SerialName("Keywords")
    val keywords: List<JasperCapiKeyword>? = null,
    @SerialName("AdRights")
    val adRights: JasperCapiAdRights? = null,
    @SerialName("SpokenLanguage")
    val spokenLanguage : String? = null
) {
    enum class Type(val value: String) {
        EPISODE("episode"),
        EVENT("event"),
        SPORTS("sports"),
        STORY("story"),
        /**
         * The value "feature" maps to MOVIE, and "stream" maps to LIVE below.
         */
        MOVIE("feature"),
        EXTRA("extra"),
        LIVE("stream"),
        SEGMENT("segment"),
        PROMO("promo");

        companion object {
            fun fromTypeValue(typeValue: String?): Type? {
                // Only the input is lowercased, so "Feature" and "FEATURE" both give MOVIE; null
                // or an unmatched string gives null.
                return typeValue?.let { text -> enumValues<Type>().firstOrNull { it.value == text.lowercase() } }
            }
        }
    }

    // Each value is the JSON key of the matching property, e.g. DESC is "Desc" for description.
    enum class Fields(override val value: String): JasperIncludeFields {
        DESC("Desc"),
        TYPE("Type"),
        MEDIA("Media"),
        IMAGES("Images"),
        CONTENT_PACKAGES("ContentPackages"),
        AUTHENTICATION("Authentication"),
        SEASON("Season"),
        CHANNEL_AFFILIATE("ChannelAffiliate"),
        OWNER("Owner"),
        REV_SHARE("RevShare"),
        AD_TARGET("AdTarget"),
        KEYWORDS("Keywords"),
        AD_RIGHTS("AdRights"),
        TAGS("Tags"),
    }

    // True only when both the season number and the episode number are positive
    val containsSeasons: Boolean =
        when {
            // A missing season, a season number of 0 or less, or a missing episode all give false.
            season == null || season.number <= 0 || episode == null -> false
            // Episode is text, so a non-numeric value such as "5a" becomes 0 and gives false, as
            // does "0", while "3" passes.
            episode.toIntOrNull() ?: 0 <= 0 -> false
            else -> true
        }
    // A null type is treated as an episode.
    val contentType: Type = type ?: Type.EPISODE
    @SerialName("isLive")
    val isLive: Boolean = contentType == Type.LIVE
    @SerialName("isExtra")
    val isExtra: Boolean = contentType == Type.EXTRA
    @SerialName("isPromo")
    val isPromo: Boolean = contentType == Type.PROMO
    @SerialName("isVOD")
    val isVOD: Boolean = !isLive

    // Null when images is null or no image reports isThumbnail().
    val thumbnailImage: JasperCapiImage? = this.images?.firstOrNull { it.isThumbnail() }
    // An image url "x.jpg" becomes "x.jpg?size=1920&maintain_aspect=1".
    val thumbnailImageUrl: String? = thumbnailImage?.let { "${it.url}?size=1920&maintain_aspect=1" }

    // Recomputed on each read; empty when authentication or its resources are null.
    val authenticationResourceCodes: List<String>
        get() = authentication?.resources?.map { it.resourceCode } ?: emptyList()

    // Recomputed on each read; false when there is no authentication block.
    val requiresAuthentication: Boolean
        get() = authentication?.isRequired ?: false
}
