/*
 * Models a content item decoded from JSON with capitalized keys, then fills in derived values
 * through constructor defaults. Those defaults read the decoded fields in order: the resolved
 * content type sets the live, extra, promo and VOD flags, and the images list yields a thumbnail
 * and its URL. The nested enums map type strings to Type and list the field names that
 * JasperIncludeFields can expose.
 */
package ca.zenvazo.jasper.api.capi.models

import ca.zenvazo.jasper.utils.JasperInstantSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperContentItem(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String = "",
    @SerialName("Desc") val description: String? = "",
    @Serializable(with = JasperContentTypeSerializer::class)
    @SerialName("Type") val type: Type? = null,
    @SerialName("Media") val media: JasperMedia? = null,
    @SerialName("ContentPackages") val contentPackages: List<JasperCapiContentPackage>? = null,
    @SerialName("Authentication") val authentication: JasperCapiAuthentication? = null,
    @SerialName("Images") val images: List<JasperCapiImage>? = null,
    @SerialName("BroadcastDateTime") @Serializable(with = JasperInstantSerializer::class) val broadcastDateTime: Instant? = null,
    @SerialName("RatingWarnings") val ratingWarnings: List<JasperRatingWarning>? = null,
    @SerialName("AgvotCode") val agvotCode: String = "",
    @SerialName("QfrCode") val qfrCode: String = "",
    @SerialName("Season") val season: JasperSeason? = null,
    @SerialName("Episode") val episode: Int? = null,
    @SerialName("Genres") val genres: List<JasperGenre>? = null,
    @SerialName("ChannelAffiliate") val channelAffiliate: JasperChannelAffiliate? = null,
    @SerialName("Owner") val owner: JasperOwner? = null,
    @SerialName("RevShare") val revShares: List<JasperRevShare>? = null,
    @SerialName("AdTarget") val adTarget: String? = null,
    @SerialName("Tags") val tags: List<JasperTag>? = null,
    @SerialName("Omniture") val omniture: String? = "",
    @SerialName("Keywords") val keywords: List<JasperKeyword>? = null,
    @SerialName("AdRights") val adRights: JasperAdRights? = null,
    @SerialName("SpokenLanguage") val spokenLanguage: String? = null,
    val containsSeasons: Boolean = season != null && (season.number > 0) && (episode != null && episode > 0),
    val contentType: Type = type ?: Type.EPISODE,
    val isLive: Boolean = contentType == Type.LIVE,
    val isExtra: Boolean = contentType == Type.EXTRA,
    val isPromo: Boolean = contentType == Type.PROMO,
    val isVOD: Boolean = !isLive,
    val thumbnailImage: JasperCapiImage? = images?.firstOrNull { it.isThumbnail() },
    val thumbnailImageUrl: String? = thumbnailImage?.let {
        "${it.url}?size=1920&maintain_aspect=1"
    }
) {

    // A missing authentication block counts as not required.
    val requiresAuthentication: Boolean
        get() = authentication?.isRequired ?: false

    enum class Type(val value: String) {
        EPISODE("episode"),
        EVENT("event"),
        SPORTS("sports"),
        STORY("story"),
        MOVIE("feature"),
        EXTRA("extra"),
        LIVE("stream"),
        SEGMENT("segment"),
        PROMO("promo");
        companion object {
            fun fromTypeValue(typeValue: String?): Type? {
                // The input is lowercased before comparing, so "Stream" gives LIVE and "feature"
                // gives MOVIE; null or unknown strings give null.
                return typeValue?.let { type -> values().firstOrNull { it.value == type.lowercase() } }
            }
        }
    }

    @Suppress("SpellCheckingInspection", "EnumEntryName")
    enum class Fields(override val value: String) : JasperIncludeFields {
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
        OMNITURE("Omniture"),
        KEYWORDS("Keywords"),
        AD_RIGHTS("AdRights"),
    }
}
