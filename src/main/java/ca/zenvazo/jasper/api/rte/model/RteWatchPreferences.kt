package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

/**
 * The model for representing the user's preferences for watching video
 *
 */
@Serializable
data class RteWatchPreferences constructor(
    val audioTrackLanguageCode: String,
    val isDescribedVideo: Boolean,
    val textTrackLanguageCode: String? = null
) {
}
