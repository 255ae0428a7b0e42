/*
 * Turns the player's end-of-content item into the list of cards shown on the minimized player
 * overlay, and builds the season and episode strings those cards use. mapEndContentItems wraps the
 * incoming stream, and toContentItems converts each emitted item into cards. Both formatting
 * functions read episode fields from whichever metadata is passed, and up-next values take
 * precedence over watch-next ones. The object holds no state, so its functions can be called in
 * any order.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.WatchNextMetadata

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map

import org.reactivestreams.Publisher

object MinimizedPlayerOverlayHelper {
    fun mapEndContentItems(
        endContentItem: Publisher<EndContentItem>,
        i18n: I18N
    ): Publisher<MinimizedPlayerOverlayContentItems> {
        // Consecutive equal items, as judged by EndContentItem's equals, are dropped before
        // mapping, so the card list is rebuilt only when the end item changes.
        return endContentItem.distinctUntilChanged().map {
            toContentItems(i18n, it)
        }
    }

    fun toContentItems(
        i18n: I18N,
        item: EndContentItem
    ): MinimizedPlayerOverlayContentItems {
        // Watch-next yields one card per metadata entry, or none if its list is empty; up-next
        // always yields exactly one card; any other subtype yields an empty list. Watch-next cards
        // put the formatted season and episode string in title and the raw title in subtitle,
        // while up-next cards do the reverse. Up-next duration is cut to whole seconds, so 90.7 s
        // becomes 90.0f, and a missing duration stays null.
        return when (item) {
            is EndContentItem.WatchNextContentItem -> MinimizedPlayerOverlayContentItems(
                item.contentItems.map { watchNextMetadata ->
                    MinimizedPlayerOverlayContentItem.WatchNext(
                        watchNextMetadata,
                        JasperMinimizedPlayerOverlayContentItem(
                            isLocked = watchNextMetadata.isLocked,
                            isEpisodic = watchNextMetadata.isEpisodic,
                            backgroundImage = watchNextMetadata.backgroundImageUrl,
                            contentDuration = watchNextMetadata.contentDuration,
                            broadcastYear = watchNextMetadata.broadcastYear,
                            subtitle = watchNextMetadata.title,
                            title = formattedSubtitleWithSeasonAndEpisode(watchNextMetadata = watchNextMetadata, i18n = i18n),
                            description = watchNextMetadata.description,
                            isDescribedVideo = watchNextMetadata.isDescribedVideo,
                            contentId = watchNextMetadata.contentId,
                            genres = watchNextMetadata.genres,
                            cast = watchNextMetadata.cast,
                            agvotCode = watchNextMetadata.agvotCode,
                            qfrCode = watchNextMetadata.qfrCode,
                            ratingWarnings = watchNextMetadata.ratingWarnings,
                            mediaId = watchNextMetadata.mediaId,
                        )
                    )
                }
            )
            is EndContentItem.UpNextContentItem -> MinimizedPlayerOverlayContentItems(
                listOf(
                    MinimizedPlayerOverlayContentItem.UpNext(
                        item.contentItem,
                        JasperMinimizedPlayerOverlayContentItem(
                            isLocked = item.contentItem.isLocked,
                            isEpisodic = item.contentItem.isEpisodic,
                            backgroundImage = item.contentItem.thumbnailUrl,
                            contentDuration = item.contentItem.duration?.inWholeSeconds?.toFloat(),
                            broadcastYear = item.contentItem.broadcastYear,
                            subtitle = formattedSubtitleWithSeasonAndEpisode(upNextMetadata = item.contentItem, i18n = i18n),
                            title = item.contentItem.title,
                            description = item.contentItem.description,
                            isDescribedVideo = item.contentItem.isDescribedVideo,
                            contentId = item.contentItem.contentId,
                            genres = item.contentItem.genres,
                            cast = item.contentItem.cast,
                            agvotCode = item.contentItem.agvotCode,
                            qfrCode = item.contentItem.qfrCode,
                            ratingWarnings = item.contentItem.ratingWarnings,
                            mediaId = item.contentItem.mediaId,
                        )
                    )
                )
            )
            else -> MinimizedPlayerOverlayContentItems(listOf())
        }
    }

    fun formattedSubtitleWithSeasonAndEpisode(
        upNextMetadata: JasperUpNextMetadata? = null,
        watchNextMetadata: WatchNextMetadata? = null,
        i18n: I18N
    ): String {
        // Each field comes from the up-next metadata first and from the watch-next metadata only
        // when that is null. With neither given, the episode title is empty and isEpisodic is
        // false.
        val episodeTitle = upNextMetadata?.episodeTitle ?: watchNextMetadata?.episodeTitle ?: ""
        val isEpisodic = upNextMetadata?.isEpisodic ?: watchNextMetadata?.isEpisodic ?: false
        val seasonNumber = upNextMetadata?.seasonNumber ?: watchNextMetadata?.seasonNumber
        // Up-next episode numbers are strings, so a non-numeric one such as "3a" becomes null
        // here. Unless watch-next supplies a number, the result then falls back to the plain
        // title.
        val episodeNumber = upNextMetadata?.episodeNumber?.toIntOrNull() ?: watchNextMetadata?.episodeNumber

        // All three conditions must hold, so a missing season or episode number gives the
        // plain-title fallback even for episodic content.
        return if (isEpisodic && seasonNumber != null && episodeNumber != null) {
            i18n.t(
                JasperKWordTranslation.CONTENT_METADATA_SERIES_SUBTITLE_WITH_HYPHEN_SEPARATOR,
                "seasonNumber" to seasonNumber.toString(),
                "episodeNumber" to episodeNumber.toString(),
                "episodeTitle" to episodeTitle
            )
        } else {
            // The fallback reads only the up-next title, so a call that passes watch-next metadata
            // alone returns an empty string here.
            upNextMetadata?.title ?: ""
        }
    }

    /**
     * Produces the same season and episode text, but under the accessibility translation key.
     */
    fun subtitleWithSeasonAndEpisodeForAccessibility(
        upNextMetadata: JasperUpNextMetadata? = null,
        watchNextMetadata: WatchNextMetadata? = null,
        i18n: I18N
    ): String {
        val episodeTitle = upNextMetadata?.episodeTitle ?: watchNextMetadata?.episodeTitle ?: ""
        val isEpisodic = upNextMetadata?.isEpisodic ?: watchNextMetadata?.isEpisodic ?: false
        val seasonNumber = upNextMetadata?.seasonNumber ?: watchNextMetadata?.seasonNumber
        // The up-next episode number is used as the raw string, without integer parsing, so a
        // value such as "3a" still appears in the text instead of causing the title fallback.
        val episodeNumber = upNextMetadata?.episodeNumber ?: watchNextMetadata?.episodeNumber

        return if (isEpisodic && seasonNumber != null && episodeNumber != null) {
            i18n.t(
                JasperKWordTranslation.ACCESSIBILITY_CONTENT_METADATA_SERIES_SUBTITLE,
                "seasonNumber" to seasonNumber.toString(),
                "episodeNumber" to episodeNumber.toString(),
                "episodeTitle" to episodeTitle
            )
        } else {
            upNextMetadata?.title ?: ""
        }
    }
}
