/*
 * Reads and writes per-content watch preferences through the RTE preferences repository and
 * resolves failures to WatchPreferences.NotSet instead of rejecting. The repository already
 * returns promises, so unlike the other adapters no Promise.from or cancellable manager is
 * involved. Each success is mapped through RteWatchPreferencesContentMapper.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.WatchPreferencesDataAdapter
import ca.zenvazo.jasper.api.rte.mapper.RteWatchPreferencesContentMapper
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.repository.RteWatchPreferencesRepository
import ca.zenvazo.jasper.player.models.WatchPreferences
import com.dralanor.trikot.streams.reactive.promise.Promise

class RteWatchPreferencesDataAdapterImpl(private val repository: RteWatchPreferencesRepository) : WatchPreferencesDataAdapter {
    override fun getWatchPreferences(request: WatchPreferencesDataAdapter.GetWatchPreferencesRequest): Promise<WatchPreferences> {
        // The refreshCache flag is passed through unchanged; any reuse of cached values is up to
        // the repository.
        return repository.getWatchPreferences(request.contentId, request.originalLanguage, request.refreshCache)
            .onSuccessReturn(::mapFetchedPreferences)
            .onErrorReturn(::fallbackOnFetchError)
    }

    override fun updateWatchPreferences(request: WatchPreferencesDataAdapter.SetWatchPreferencesRequest): Promise<WatchPreferences> {
        return repository.setWatchPreferences(
            request.contentId,
            request.originalLanguage,
            request.audioTrackLanguageCode,
            request.isDescribedVideo,
            request.textTrackLanguageCode
        )
            .onSuccessReturn(::mapUpdatedPreferences)
            .onErrorReturn(::fallbackOnUpdateError)
    }

    private fun mapFetchedPreferences(contentWatchPreferences: RteWatchPreferences): Promise<WatchPreferences> {
        return Promise.resolve(RteWatchPreferencesContentMapper.mapNotNull(contentWatchPreferences))
    }

    private fun fallbackOnFetchError(throwable: Throwable): Promise<WatchPreferences> {
        return Promise.resolve(WatchPreferences.NotSet)
    }

    private fun mapUpdatedPreferences(successfullyUpdated: RteWatchPreferences): Promise<WatchPreferences> {
        return Promise.resolve(RteWatchPreferencesContentMapper.mapNotNull(successfullyUpdated))
    }

    /**
     * A failed update resolves to NotSet, so the returned value does not repeat the audio,
     * text-track or described-video values that were sent.
     */
    private fun fallbackOnUpdateError(throwable: Throwable): Promise<WatchPreferences> {
        return Promise.resolve(WatchPreferences.NotSet)
    }
}
