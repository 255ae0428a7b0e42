package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One programme of a channel affiliate's schedule. */
@Serializable
data class CapiChannelAffiliateSchedule(
    @SerialName("Name") val name: String? = null,
    @SerialName("Title") val title: String? = null,
    @SerialName("ShortDescription") val shortDescription: String? = null,
    @SerialName("LongDescription") val longDescription: String? = null,
    @SerialName("StartTime") val startTime: String? = null,
    @SerialName("EndTime") val endTime: String? = null,
    @SerialName("Duration") val duration: Int? = null,
    @SerialName("EntityType") val entityType: String? = null,
    @SerialName("SubType") val subType: String? = null,
    @SerialName("EpisodeNumber") val episodeNumber: String? = null,
    @SerialName("SeasonNumber") val seasonNumber: Int? = null,
    @SerialName("ReleaseYear") val releaseYear: Int? = null,
    @SerialName("GameId") val gameId: String? = null,
    @SerialName("IsBlackedOut") val isBlackedOut: Boolean? = null,
    @SerialName("TmsId") val tmsId: String? = null,
    @SerialName("Images") val images: List<CapiImage>? = null,
    @SerialName("Ratings") val ratings: List<CapiRatingWarning>? = null,
    @SerialName("Qualifiers") val qualifiers: List<String>? = null,
    @SerialName("Genres") val genres: List<String>? = null,
    @SerialName("Directors") val directors: List<String>? = null,
    @SerialName("TopCast") val topCast: List<String>? = null,
) {
    // Each value must match the @SerialName of its property.
    enum class Fields(override val value: String) : JasperIncludeFields {
        SHORT_DESCRIPTION("ShortDescription"),
        LONG_DESCRIPTION("LongDescription"),
        IMAGES("Images"),
        RATINGS("Ratings"),
        QUALIFIERS("Qualifiers"),
        GENRES("Genres"),
        DIRECTORS("Directors"),
        TOP_CAST("TopCast"),
    }
}
