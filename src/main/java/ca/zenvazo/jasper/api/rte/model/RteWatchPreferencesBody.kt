/*
 * Holds watch preferences as a kotlinx-serializable data class; textTrackLanguageCode may be
 * omitted and then defaults to null.
 */
package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

@Serializable
data class RteWatchPreferencesBody(
    val originalLanguage: String,
    val audioTrackLanguageCode: String,
    val isDescribedVideo: Boolean,
    val textTrackLanguageCode: String? = null,
)
