/*
 * Declares a two-step series lookup: seasons for a media id, then episodes for one season id of
 * that media. Each result is a DataState stream with a Throwable as the error.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.api.capi.models.JasperCapiEpisodeContent
import ca.zenvazo.jasper.api.capi.models.JasperCapiSeason
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface JasperSeriesUseCase {
    fun fetchSeasonList(destination: String, mediaId: String): Publisher<DataState<List<JasperCapiSeason>, Throwable>>
    fun fetchEpisodeList(destination: String, mediaId: String, seasonId: String): Publisher<DataState<List<JasperCapiEpisodeContent>, Throwable>>
}
