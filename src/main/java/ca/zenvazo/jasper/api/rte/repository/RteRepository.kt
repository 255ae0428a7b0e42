/*
 * Declares read-only lookups that all return reactive Publishers. They cover playback context for
 * a content, for its up-next item and for a list of watch-next items, plus schedules, seasons,
 * episodes and a bookmark.
 */
package ca.zenvazo.jasper.api.rte.repository

import ca.zenvazo.jasper.api.rte.model.RteBookmark
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.model.RteSchedule
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.player.models.JasperUILanguage
import org.reactivestreams.Publisher

interface RteRepository {
    fun getContentPlaybackContext(
        contentId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<RteContentPlaybackContext>

    /**
     * The up-next and watch-next lookups take no playback language, unlike
     * getContentPlaybackContext.
     */
    fun getUpNextContentPlaybackContext(
        contentId: String,
        uiLanguage: JasperUILanguage
    ): Publisher<RteContentPlaybackContext>

    fun getWatchNextContentPlaybackContexts(
        contentId: String,
        uiLanguage: JasperUILanguage
    ): Publisher<List<RteContentPlaybackContext>>

    /**
     * Here schedules take no playback language, whereas the CastRteRepository variant requires
     * one.
     */
    fun getSchedules(
        contentId: String,
        startTime: String,
        endTime: String,
        uiLanguage: JasperUILanguage
    ): Publisher<List<RteSchedule>>

    /**
     * Seasons and episodes are Publishers here, while CastRteRepository returns them as Promises.
     */
    fun getSeasons(
        mediaId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<List<RteSeason>>

    fun getEpisodes(
        seasonId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<List<RteEpisode>>

    /**
     * The bookmark lookup takes neither language, only the content and package identifiers.
     */
    fun getBookmark(contentId: String, contentPackageId: String): Publisher<RteBookmark>

}
