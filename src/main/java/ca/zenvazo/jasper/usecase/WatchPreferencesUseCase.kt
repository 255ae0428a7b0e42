package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.models.WatchPreferences
import com.dralanor.trikot.streams.reactive.promise.Promise

interface WatchPreferencesUseCase {
    fun getWatchPreferences(
        contentId: String,
        originalLanguage: String,
        refreshCache: Boolean = false
    ): Promise<WatchPreferences>

    fun applyWatchPreference(
        contentPlaybackContext: JasperContentPlaybackContext,
        playbackSessionContext: JasperPlaybackSessionContext
    ): Promise<JasperContentPlaybackContext>

    fun shouldApplyWatchPreferences(
        playbackSessionContext: JasperPlaybackSessionContext
    ): Boolean
}
