/*
 * Holds one watch-next item's media, episode, rating and image details as an immutable value in
 * which every property is optional.
 */
package ca.zenvazo.jasper.api.model

/**
 * Every property defaults to null, so callers can name any subset of them, and readers must handle
 * null for each; as a data class, equal property values give equal instances and copy() replaces
 * single fields.
 */
data class WatchNextContent(
    val contentId: String? = null,
    val mediaId: String? = null,
    val mediaName: String? = null,
    val isLocked: Boolean? = null,
    val contentType: String? = null,
    val contentDuration: Float? = null,
    val broadcastDate: String? = null,
    val contentName: String? = null,
    val description: String? = null,
    val seasonNumber: String? = null,
    val episodeNumber: String? = null,
    val genres: List<String>? = null,
    val cast: List<String>? = null,
    val ratingWarnings: List<String>? = null,
    val agvotCode: String? = null,
    val qfrCode: String? = null,
    val isDescribedVideo: Boolean? = null,
    val backgroundImageUrl: String? = null
)
