package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface SeriesUseCase {
    fun fetchSeasonList(
        destination: String,
        mediaId: String,
        playbackLanguage: String
    ): Publisher<DataState<List<JasperSeason>, Throwable>>

    fun fetchEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        playbackLanguage: String,
        shouldFilterLockedContent: Boolean
    ): Publisher<DataState<List<JasperContent>, Throwable>>
}
