package ca.zenvazo.jasper.api.model

import kotlinx.serialization.Serializable

/** One programme of a live channel's schedule, as the content back ends describe it. */
@Serializable
data class JasperChannelAffiliateSchedule(
    val title: String? = null,
    val name: String? = null,
    val episodeTitle: String? = null,
    val description: String? = null,
    val shortDescription: String? = description,
    val longDescription: String? = description,
    val startTime: String? = null,
    val endTime: String? = null,
    val duration: Int? = null,
    val entityType: String? = null,
    val subType: String? = null,
    val episodeNumber: String? = null,
    val seasonNumber: Int? = null,
    val releaseYear: Int? = null,
    val gameId: String? = null,
    val isBlackedOut: Boolean? = null,
    val tmsId: String? = null,
    val images: List<JasperImage> = emptyList(),
    val ratings: List<JasperRatingWarning> = emptyList(),
    val qualifiers: List<String> = emptyList(),
    val genres: List<String> = emptyList(),
    val directors: List<String> = emptyList(),
    val topCast: List<String> = emptyList(),
)
