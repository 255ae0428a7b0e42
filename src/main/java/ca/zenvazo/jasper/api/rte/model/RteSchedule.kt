package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

/** One programme of an RTE channel's schedule. */
@Serializable
data class RteSchedule(
    val callSign: String? = null,
    val channelName: String? = null,
    val episodeId: String? = null,
    val eventTitle: String? = null,
    val episodeTitle: String? = null,
    val description: String? = null,
    val startTimeUTC: String? = null,
    val endTimeUTC: String? = null,
    val episodeNumber: String? = null,
    val seasonNumber: Int? = null,
    val tmsId: String? = null,
    val schedulePlaybackEnabled: Boolean? = null,
    val images: List<RteImage>? = null,
    val ratings: List<RteRatingWarning>? = null,
    val qualifiers: List<String>? = null,
    val genres: List<String>? = null,
) {
    val startTime: String?
        get() = startTimeUTC

    val endTime: String?
        get() = endTimeUTC
}
