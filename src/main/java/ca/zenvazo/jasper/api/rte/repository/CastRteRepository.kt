/*
 * Declares lookups for a content's playback context, its schedules within a start and end time, a
 * media's seasons and a season's episodes. Each lookup takes both a UI language and a playback
 * language.
 */
package ca.zenvazo.jasper.api.rte.repository

import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.model.RteSchedule
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface CastRteRepository {
    fun getContentPlaybackContext(
        contentId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<RteContentPlaybackContext>

    fun getSchedules(
        contentId: String,
        startTime: String,
        endTime: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<List<RteSchedule>>

    /**
     * Unlike the first two lookups, seasons and episodes come back as a Promise rather than a
     * Publisher.
     */
    fun getSeasons(
        mediaId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Promise<List<RteSeason>>

    fun getEpisodes(
        seasonId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Promise<List<RteEpisode>>
}
