/*
 * Watch preferences are either unset or a chosen audio language, described-video flag and optional
 * text language.
 */
package ca.zenvazo.jasper.player.models

sealed interface WatchPreferences {
    data object NotSet : WatchPreferences
    data class Value(
        val audioTrackLanguageCode: String,
        val isDescribedVideo: Boolean,
        val textTrackLanguageCode: String?,
    ): WatchPreferences
}
