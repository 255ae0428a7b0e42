/*
 * Declares an asynchronous contract for reading and updating watch preferences keyed by content id
 * and original language. Both calls resolve to a WatchPreferences, so callers get preferences back
 * from an update as well as from a read.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.player.models.WatchPreferences
import com.dralanor.trikot.streams.reactive.promise.Promise

interface WatchPreferencesDataAdapter {
    fun getWatchPreferences(request: GetWatchPreferencesRequest): Promise<WatchPreferences>
    fun updateWatchPreferences(request: SetWatchPreferencesRequest): Promise<WatchPreferences>

    /**
     * refreshCache defaults to false, so a refresh happens only when a caller asks for it
     * explicitly.
     */
    data class GetWatchPreferencesRequest(
        val contentId: String,
        val originalLanguage: String,
        val refreshCache: Boolean = false,
    )

    /**
     * textTrackLanguageCode is the only nullable field, so an update may carry no text track.
     */
    data class SetWatchPreferencesRequest(
        val contentId: String,
        val originalLanguage: String,
        val audioTrackLanguageCode: String,
        val isDescribedVideo: Boolean,
        val textTrackLanguageCode: String?,
    ) {
        // Copies the audio track, described-video and text track fields from a
        // WatchPreferences.Value, so a preferences value can be passed straight into an update.
        constructor(
            contentId: String,
            originalLanguage: String,
            watchPreferences: WatchPreferences.Value,
        ) : this(
            contentId = contentId,
            originalLanguage = originalLanguage,
            audioTrackLanguageCode = watchPreferences.audioTrackLanguageCode,
            isDescribedVideo = watchPreferences.isDescribedVideo,
            textTrackLanguageCode = watchPreferences.textTrackLanguageCode,
        )
    }

}
