/*
 * Holds manual watch preference settings and converts them into the offline and playback
 * preference models. Both conversions depend on enabled alone. When it is false, the language and
 * described-video values are ignored. Defaults are English audio, no described video and no text
 * track.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperOfflineWatchPreferences
import ca.zenvazo.jasper.player.models.WatchPreferences

@JasperInternalAPI
data class JasperCustomWatchPreferencesOverride(
    val enabled: Boolean = false,
    val audioTrackLanguageCode: String = "en",
    val isDescribedVideo: Boolean = false,
    val textTrackLanguageCode: String? = null,
) {
    /**
     * Returning null rather than a default lets callers tell that no override applies.
     */
    fun toOfflineWatchPreferences(): JasperOfflineWatchPreferences? = if (enabled) {
        JasperOfflineWatchPreferences(
            audioTrackLanguageCode = audioTrackLanguageCode,
            isDescribedVideo = isDescribedVideo,
            textTrackLanguageCode = textTrackLanguageCode
        )
    } else {
        null
    }

    /**
     * A disabled override maps to NotSet rather than to a Value holding the default languages.
     */
    internal fun toWatchPreferences(): WatchPreferences = if (enabled) {
        WatchPreferences.Value(
            audioTrackLanguageCode = audioTrackLanguageCode,
            isDescribedVideo = isDescribedVideo,
            textTrackLanguageCode = textTrackLanguageCode
        )
    } else {
        WatchPreferences.NotSet
    }
}
