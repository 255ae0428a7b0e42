/*
 * Loads the seasons of a series and the episodes of a season in the current UI language. Both are
 * wrapped into DataState, and each language change re-requests the data. Episode lists can drop
 * locked items, and that filtering touches only data states.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter.GetEpisodesRequest
import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter.GetSeasonsRequest
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.utils.mapToDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

internal class SeriesUseCaseImpl(
    private val seriesDataAdapter: SeriesDataAdapter,
    private val uiLanguage: Publisher<JasperUILanguage>
) : SeriesUseCase {
    override fun fetchSeasonList(
        destination: String,
        mediaId: String,
        playbackLanguage: String
    ): Publisher<DataState<List<JasperSeason>, Throwable>> {
        // switchMap replaces a pending season request whenever the UI language changes.
        return uiLanguage
            .switchMap { language -> seriesDataAdapter.getSeasons(GetSeasonsRequest(destination, mediaId, language, playbackLanguage)) }
            .mapToDataState()
    }

    override fun fetchEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        playbackLanguage: String,
        shouldFilterLockedContent: Boolean
    ): Publisher<DataState<List<JasperContent>, Throwable>> {
        // Filtering runs after mapToDataState, so it works on states rather than raw lists.
        return uiLanguage.switchMap { language ->
            seriesDataAdapter.getEpisodes(GetEpisodesRequest(destination, mediaId, seasonId, language, playbackLanguage))
        }
            .mapToDataState()
            .map { contentDataState -> contentDataState.filterLockedContentIf(shouldFilterLockedContent) }
    }

    /**
     * With the flag off, the state is returned unchanged.
     */
    private fun DataState<List<JasperContent>, Throwable>.filterLockedContentIf(shouldFilter: Boolean): DataState<List<JasperContent>, Throwable> = if (shouldFilter) this.filterLockedContent() else this

    /**
     * Only Data states are filtered; any other state passes through untouched. For example, [a
     * (locked), b] becomes [b], and an all-locked list becomes empty.
     */
    private fun DataState<List<JasperContent>, Throwable>.filterLockedContent(): DataState<List<JasperContent>, Throwable> = when (this) {
        is DataState.Data -> copy(data = value.filter { !it.isLocked })
        else -> this
    }
}
