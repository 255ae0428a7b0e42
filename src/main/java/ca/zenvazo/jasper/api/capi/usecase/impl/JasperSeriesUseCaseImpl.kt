/*
 * Loads a series' seasons and episodes in the current UI language and exposes them as DataState
 * streams. Each call switches to a fresh repository request whenever the language emits and
 * abandons the previous one. Episode results are narrowed to episode items and ordered by number
 * before conversion.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.capi.models.JasperCapiEpisodeContent
import ca.zenvazo.jasper.api.capi.models.JasperCapiSeason
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.repository.SeriesRepository
import ca.zenvazo.jasper.api.capi.usecase.CapiUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperSeriesUseCase
import ca.zenvazo.jasper.utils.mapToDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap

import kotlin.comparisons.compareBy
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

import org.reactivestreams.Publisher

class JasperSeriesUseCaseImpl(
    private val seriesRepository: SeriesRepository,
    private val uiLanguage: Publisher<JasperLanguage>
): JasperSeriesUseCase, CapiUseCase {

    /**
     * Keeps only EPISODE items, then sorts by episodeNumber ascending with missing numbers last.
     * Numbers 3, null, 1 become 1, 3, null, and the stable sort keeps ties in input order.
     */
    private fun filterAndSortEpisodes(episodes: List<JasperCapiEpisodeContent>): List<JasperCapiEpisodeContent> {
        return episodes
            .filter { it.type in listOf(JasperCapiContentItem.Type.EPISODE) }
            .sortedWith(compareBy(nullsLast(naturalOrder<Int>())) { it.episodeNumber })
    }

    override fun fetchEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String
    ): Publisher<DataState<List<JasperCapiEpisodeContent>, Throwable>> {
        // The include list is built from every Fields value. Filtering runs after the repository
        // returns, inside the switched stream.
        return uiLanguage.switchMap { language ->
                seriesRepository.getEpisodeList(
                    destination,
                    mediaId,
                    seasonId,
                    language,
                    buildInclude(JasperCapiEpisodeContent.Fields.values())
            ).map { filterAndSortEpisodes(it) }
        }.mapToDataState()
    }

    override fun fetchSeasonList(
        destination: String,
        mediaId: String
    ): Publisher<DataState<List<JasperCapiSeason>, Throwable>> {
        // Season lists pass through unfiltered and unsorted, in repository order.
        return uiLanguage.switchMap { language ->
            seriesRepository.getSeasonList(
                destination,
                mediaId,
                language
            )
        }.mapToDataState()
    }
}
