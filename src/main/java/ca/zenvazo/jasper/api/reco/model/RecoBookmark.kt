package ca.zenvazo.jasper.api.reco.model

import kotlinx.serialization.Serializable

/**
 * A bookmark as the recommendation service stores it: sent when the player saves progress, read
 * back to resume. offset is in whole seconds; completed marks content watched to the end.
 */
@Serializable
data class RecoBookmark(
    val brand: String? = null,
    val titleId: String? = null,
    val destination: String? = null,
    val playbackLanguage: String? = null,
    val duration: Long? = null,
    val videoID: String? = null,
    val offset: Long? = null,
    val title: String? = null,
    val season: String? = null,
    val episode: String? = null,
    val contentType: String? = null,
    val completed: Boolean? = null,
)
