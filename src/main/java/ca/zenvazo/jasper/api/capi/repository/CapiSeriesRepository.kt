/*
 * Declares asynchronous lookups of a media item's seasons and of the episodes in one season, each
 * returned as a Promise of a list and keyed by destination, UI language and an optional include
 * value.
 */
package ca.zenvazo.jasper.api.capi.repository

import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise

interface CapiSeriesRepository {
    fun getEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        language: JasperUILanguage,
        include: String? = null
    ): Promise<List<CapiEpisode>>

    fun getSeasonList(
        destination: String,
        mediaId: String,
        language: JasperUILanguage,
        include: String? = null
    ): Promise<List<CapiSeason>>
}
