/*
 * Loads the seasons and episodes of a series from the repository and maps them into Jasper models.
 * getSeasons maps the season list directly. getEpisodes fetches the episodes together with the
 * authentication flag and maps them with a flag-aware CapiEpisodeMapper. It then keeps only
 * episode-type items and orders them by episode number.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiEpisodeMapper
import ca.zenvazo.jasper.api.capi.mapper.CapiSeasonMapper
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher
import kotlin.comparisons.compareBy
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

internal class CapiSeriesDataAdapterImpl(
    private val repository: CapiRepository,
    private val isAuthenticated: Publisher<Boolean>,
    private val cancellableManager: CancellableManager
) : SeriesDataAdapter {
    /**
     * Seasons need no authentication flag, so only the repository request is awaited.
     */
    override fun getSeasons(request: SeriesDataAdapter.GetSeasonsRequest): Promise<List<JasperSeason>> {
        return Promise.from(
            repository.getSeasonList(
                destination = request.destination,
                mediaId = request.mediaId,
                language = request.uiLanguage
            ),
            cancellableManager = cancellableManager
        ).onSuccessReturn { seasons -> Promise.resolve(CapiSeasonMapper.mapAll(seasons)) }
    }

    override fun getEpisodes(request: SeriesDataAdapter.GetEpisodesRequest): Promise<List<JasperContent>> {
        return Promise.all(
            repository.getEpisodeList(
                destination = request.destination,
                mediaId = request.mediaId,
                seasonId = request.seasonId,
                language = request.uiLanguage,
                include = buildIncludeQueryParam(CapiEpisode.Fields.entries)
            ),
            isAuthenticated.toPromise(),
            cancellableManager = cancellableManager
        ).onSuccessReturn { results ->
            val (episodes, isAuthenticated) = results
            // Items that the mapper gives any type other than EPISODE are dropped. Sorting is
            // ascending by episodeNumber, with missing numbers last. sortedWith is stable, so
            // equal numbers keep the mapper's order. Numbers 3, null and 1 come out as 1, 3, null.
            val mappedEpisodes = CapiEpisodeMapper(isAuthenticated).mapAll(episodes)
                .filter { it.type in listOf(JasperContentType.EPISODE) }
                .sortedWith(compareBy(nullsLast(naturalOrder())) { jasperContent -> jasperContent.episodeNumber })
            Promise.resolve(mappedEpisodes)
        }
    }
}
