/*
 * Holds a serializable record of the offline audio language, described-video flag and optional
 * text language, and turns it into WatchPreferences.
 */
package ca.zenvazo.jasper.player.models

import kotlinx.serialization.Serializable

@Serializable
data class JasperOfflineWatchPreferences(
    val audioTrackLanguageCode: String,
    val isDescribedVideo: Boolean,
    val textTrackLanguageCode: String?,
)

public fun JasperOfflineWatchPreferences?.toWatchPreferences(): WatchPreferences {
    /**
     * A null receiver yields WatchPreferences.NotSet instead of a Value.
     */
    return if (this != null) {
            WatchPreferences.Value(
                this.audioTrackLanguageCode,
                this.isDescribedVideo,
                textTrackLanguageCode
            )
        } else WatchPreferences.NotSet
}
