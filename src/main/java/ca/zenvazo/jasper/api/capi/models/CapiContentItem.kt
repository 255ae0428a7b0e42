package ca.zenvazo.jasper.api.capi.models

import ca.zenvazo.jasper.utils.JasperInstantSerializer
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A content (episode, film, live stream...) as the content API gives it. */
@Serializable
data class CapiContentItem(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String = "",
    @SerialName("Desc") val description: String? = "",
    @SerialName("Type") val contentType: String? = null,
    @SerialName("Media") val media: CapiMedia? = null,
    @SerialName("ContentPackages") val contentPackages: List<CapiContentPackage>? = null,
    @SerialName("Authentication") val contentAuthentication: CapiAuthentication? = null,
    @SerialName("Images") val images: List<CapiImage>? = null,
    @SerialName("BroadcastDateTime")
    @Serializable(with = JasperInstantSerializer::class)
    val broadcastDateTime: Instant? = null,
    @SerialName("RatingWarnings") val ratingWarnings: List<CapiRatingWarning>? = null,
    @SerialName("AgvotCode") val agvotCode: String = "",
    @SerialName("QfrCode") val qfrCode: String = "",
    @SerialName("Season") val season: CapiSeason? = null,
    @SerialName("Episode") val episode: String? = null,
    @SerialName("Genres") val genres: List<CapiGenre>? = null,
    @SerialName("People") val people: List<CapiPeople>? = null,
    @SerialName("ChannelAffiliate") val channelAffiliate: CapiChannelAffiliate? = null,
    @SerialName("Owner") val owner: CapiOwner? = null,
    @SerialName("RevShare") val revShares: List<CapiRevShare>? = null,
    @SerialName("AdTarget") val adTarget: String? = null,
    @SerialName("Tags") val tags: List<CapiTag>? = null,
    @SerialName("Keywords") val keywords: List<CapiTag>? = null,
    @SerialName("AdRights") val adRights: CapiAdRights? = null,
    @SerialName("SpokenLanguage") val spokenLanguage: String? = null,
) {
    val type: String?
        get() = contentType

    val authentication: CapiAuthentication?
        get() = contentAuthentication

    // Each value must match the @SerialName of its property.
    enum class Fields(override val value: String) : JasperIncludeFields {
        DESC("Desc"),
        TYPE("Type"),
        MEDIA("Media"),
        IMAGES("Images"),
        CONTENT_PACKAGES("ContentPackages"),
        AUTHENTICATION("Authentication"),
        SEASON("Season"),
        PEOPLE("People"),
        CHANNEL_AFFILIATE("ChannelAffiliate"),
        OWNER("Owner"),
        REV_SHARE("RevShare"),
        AD_TARGET("AdTarget"),
        KEYWORDS("Keywords"),
        AD_RIGHTS("AdRights"),
        TAGS("Tags"),
    }
}
