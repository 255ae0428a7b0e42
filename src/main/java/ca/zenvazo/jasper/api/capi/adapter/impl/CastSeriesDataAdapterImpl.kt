/*
 * Supplies a series' episodes and seasons for casting. Each method first reads the cast player
 * configuration, then a when over its API data source picks either the CAPI repository or the RTE
 * repository from the shared provider. The chosen repository's result passes through the matching
 * mapper into Jasper models. The authentication publisher is read only on the CAPI episodes path.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.CastRepositoryProvider
import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiEpisodeMapper
import ca.zenvazo.jasper.api.capi.mapper.CapiSeasonMapper
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.api.rte.mapper.RteEpisodeMapper
import ca.zenvazo.jasper.api.rte.mapper.RteSeasonMapper
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * Cast implementation of [SeriesDataAdapter] that fetches episodes and seasons.
 *
 * Data source is read from [JasperCastConfigurationUseCase].
 */
internal class CastSeriesDataAdapterImpl(
    private val castRepositoryProvider: CastRepositoryProvider,
    private val isAuthenticated: Publisher<Boolean>,
    private val castConfigurationUseCase: JasperCastConfigurationUseCase
) : SeriesDataAdapter {

    override fun getEpisodes(request: SeriesDataAdapter.GetEpisodesRequest): Promise<List<JasperContent>> {
        return Promise.from(castConfigurationUseCase.castPlayerConfiguration)
            .onSuccessReturn { configuration ->
                when (configuration.backendConfiguration.apiDataSource) {
                    // Both CAPI variants share this branch and call the CAPI repository the same
                    // way; the when has no else, so a new data source value will not compile until
                    // it gets a branch.
                    JasperApiDataSource.CAPI, JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY -> {
                        // The episode request and the current authentication flag are awaited
                        // together and destructured in order, so the argument order here must
                        // match the (episodes, isAuthenticated) pair below.
                        Promise.all(
                            castRepositoryProvider.castCapiRepository.getEpisodeList(
                                destination = request.destination,
                                mediaId = request.mediaId,
                                seasonId = request.seasonId,
                                language = request.uiLanguage,
                                include = CapiEpisode.Fields.entries.buildIncludeQueryParam()
                            ),
                            isAuthenticated.toPromise()
                        ).onSuccessReturn { (episodes, isAuthenticated) ->
                            val mapper = CapiEpisodeMapper(isAuthenticated)
                            // Only items the mapper types as EPISODE are kept, then they are
                            // sorted by episode number with null numbers last; numbers 3, null, 1
                            // come out as 1, 3, null.
                            val mappedEpisodes = mapper.mapAll(episodes)
                                .filter { content ->
                                    listOf(
                                        JasperContentType.EPISODE
                                    ).contains(content.type)
                                }.sortedWith(compareBy(nullsLast()) { data -> data.episodeNumber })
                            Promise.resolve(mappedEpisodes)
                        }
                    }

                    // The FLEXMON path queries the RTE repository by season ID and both languages,
                    // ignoring destination and media ID, and returns the mapped list without the
                    // type filter, sort or authentication state used for CAPI.
                    JasperApiDataSource.FLEXMON -> {
                        Promise.from(
                            castRepositoryProvider.castRteRepository.getEpisodes(
                                request.seasonId,
                                request.uiLanguage,
                                request.playbackLanguage
                            )
                        ).onSuccessReturn { episodes ->
                            Promise.resolve(RteEpisodeMapper.mapAll(episodes))
                        }
                    }
                }
            }
    }

    override fun getSeasons(request: SeriesDataAdapter.GetSeasonsRequest): Promise<List<JasperSeason>> {
        return Promise.from(castConfigurationUseCase.castPlayerConfiguration)
            .onSuccessReturn { configuration ->
                when (configuration.backendConfiguration.apiDataSource) {
                    // CAPI seasons are looked up by destination, media ID and UI language only;
                    // the playback language is not sent on this path.
                    JasperApiDataSource.CAPI, JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY -> {
                        Promise.from(
                            castRepositoryProvider.castCapiRepository.getSeasonList(
                                destination = request.destination,
                                mediaId = request.mediaId,
                                language = request.uiLanguage
                            )
                        ).onSuccessReturn { seasons ->
                            Promise.resolve(CapiSeasonMapper.mapAll(seasons))
                        }
                    }

                    // The RTE season lookup keys on media ID instead, with both languages.
                    JasperApiDataSource.FLEXMON -> {
                        Promise.from(
                            castRepositoryProvider.castRteRepository.getSeasons(
                                request.mediaId,
                                request.uiLanguage,
                                request.playbackLanguage
                            )
                        ).onSuccessReturn { seasons ->
                            Promise.resolve(RteSeasonMapper.mapAll(seasons))
                        }
                    }
                }
            }
    }
}
