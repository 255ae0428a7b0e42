/*
 * Serves season and episode listings for a series from the RTE repository and converts them to
 * Jasper models. Both public methods follow one path. The repository call receives an id plus the
 * UI and playback languages, Promise.from binds it to the cancellable manager, and a private
 * mapper runs on success.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.api.rte.mapper.RteEpisodeMapper
import ca.zenvazo.jasper.api.rte.mapper.RteSeasonMapper
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

class RteSeriesDataAdapterImpl(private val repository: RteRepository, private val cancellableManager: CancellableManager): SeriesDataAdapter {
    /**
     * Seasons are looked up by media id, while getEpisodes below is keyed by season id.
     */
    override fun getSeasons(request: SeriesDataAdapter.GetSeasonsRequest): Promise<List<JasperSeason>> {
        return Promise.from(repository.getSeasons(request.mediaId, request.uiLanguage, request.playbackLanguage), cancellableManager).onSuccessReturn(::mapSeasons)
    }

    private fun mapSeasons(seasons: List<RteSeason>): Promise<List<JasperSeason>> {
        return Promise.resolve(RteSeasonMapper.mapAll(seasons))
    }

    override fun getEpisodes(request: SeriesDataAdapter.GetEpisodesRequest): Promise<List<JasperContent>> {
        return Promise.from(repository.getEpisodes(request.seasonId, request.uiLanguage, request.playbackLanguage), cancellableManager).onSuccessReturn(::mapEpisodes)
    }

    /**
     * Episodes come back as the general JasperContent type rather than a season-specific one, so
     * the result list has no series structure of its own.
     */
    private fun mapEpisodes(episodes: List<RteEpisode>): Promise<List<JasperContent>> {
        return Promise.resolve(RteEpisodeMapper.mapAll(episodes))
    }

}
