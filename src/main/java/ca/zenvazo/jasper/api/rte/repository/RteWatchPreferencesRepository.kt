/*
 * Declares reading and writing of per-content watch preferences, with both calls resolving as a
 * Promise of RteWatchPreferences.
 */
package ca.zenvazo.jasper.api.rte.repository

import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import com.dralanor.trikot.streams.reactive.promise.Promise

interface RteWatchPreferencesRepository {
    /**
     * refreshCache defaults to false, so a caller must pass true explicitly to request a refreshed
     * read.
     */
    fun getWatchPreferences(
        contentId: String,
        originalLanguage: String,
        refreshCache: Boolean = false
    ): Promise<RteWatchPreferences>

    /**
     * textTrackLanguageCode is nullable, so preferences can be saved without a text track.
     */
    fun setWatchPreferences(
        contentId: String,
        originalLanguage: String,
        audioTrackLanguageCode: String,
        isDescribedVideo: Boolean,
        textTrackLanguageCode: String?
    ): Promise<RteWatchPreferences>
}
