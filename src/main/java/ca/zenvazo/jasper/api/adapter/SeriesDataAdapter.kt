package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Adapter of the Series.
 */
public interface SeriesDataAdapter {
    /**
     * The UI language and the playback language are separate fields and may differ.
     */
    public data class GetSeasonsRequest(
        val destination: String,
        val mediaId: String,
        val uiLanguage: JasperUILanguage,
        val playbackLanguage: String
    )
    /**
     * Get the seasons available for a series by its id
     */
    public fun getSeasons(request: GetSeasonsRequest): Promise<List<JasperSeason>>

    /**
     * Both the series mediaId and a seasonId are required, so episodes are always fetched one
     * season at a time.
     */
    public data class GetEpisodesRequest(
        val destination: String,
        val mediaId: String,
        val seasonId: String,
        val uiLanguage: JasperUILanguage,
        val playbackLanguage: String
    )
    /**
     * Get the episodes available for the given series id and season id.
     */
    public fun getEpisodes(request: GetEpisodesRequest): Promise<List<JasperContent>>
}
