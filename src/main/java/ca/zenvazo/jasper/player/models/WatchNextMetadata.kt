/*
 * Adapts a WatchNextContent record into display-ready values: list fields are joined with ", ",
 * nullable flags get defaults, and the broadcast date is reduced to a year. isEpisodic,
 * broadcastYear and backgroundImageUrl are computed once at construction, while the other
 * properties read the wrapped content on each access.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.extension.safeParse
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class WatchNextMetadata(
    private val watchNextContent: WatchNextContent,
) {

    /**
     * Matches the episode type value ignoring case; a null content type counts as not episodic.
     */
    val isEpisodic: Boolean = watchNextContent.contentType?.equals(JasperContentType.EPISODE.value, true) ?: false

    /**
     * Yields the year in UTC rather than the device zone, so 2021-12-31T23:30:00Z gives "2021"
     * everywhere.
     */
    val broadcastYear: String? = parseBroadcastYear(watchNextContent.broadcastDate)

    /**
     * Logs the raw string under the JasperWatchNextMetadata tag; the exception itself is not part
     * of the message.
     */
    private fun logBroadcastDateError(broadcastDateString: String, ex: Exception) {
        JasperLogger.getInstance().e(
            "JasperWatchNextMetadata",
            "broadcastDate does not comply with ISO 8601 international standard $broadcastDateString."
        )
    }

    private fun parseBroadcastYear(broadcastDateString: String?): String? {
        // Null or empty input returns null without logging; a parse failure runs the callback to
        // log it, and any null along the safe-call chain makes the result null.
        return if (broadcastDateString.isNullOrEmpty()) null else Instant.safeParse(broadcastDateString) {
            logBroadcastDateError(broadcastDateString, it)
        }?.toLocalDateTime(TimeZone.UTC)?.year?.toString()
    }

    val agvotCode: String?
        get() = this.watchNextContent.agvotCode

    val cast: String?
        get() = this.watchNextContent.cast?.joinToString(", ")

    val contentDuration: Float?
        get() = this.watchNextContent.contentDuration

    val contentId: String?
        get() = this.watchNextContent.contentId

    val description: String?
        get() = this.watchNextContent.description

    val episodeNumber: String?
        get() = this.watchNextContent.episodeNumber

    /**
     * Non-episodic content gives an empty string rather than null, so the content name serves as
     * episode title only for episodes.
     */
    val episodeTitle: String?
        get() = if (isEpisodic) this.watchNextContent.contentName else ""

    val genres: String?
        get() = this.watchNextContent.genres?.joinToString(", ")

    val mediaId: String?
        get() = this.watchNextContent.mediaId

    val qfrCode: String?
        get() = this.watchNextContent.qfrCode

    val ratingWarnings: String?
        get() = this.watchNextContent.ratingWarnings?.joinToString(", ")

    val seasonNumber: String?
        get() = this.watchNextContent.seasonNumber

    val title: String?
        get() = this.watchNextContent.mediaName

    val isDescribedVideo: Boolean?
        get() = this.watchNextContent.isDescribedVideo

    /**
     * A missing lock flag is treated as unlocked.
     */
    val isLocked: Boolean
        get() = this.watchNextContent.isLocked ?: false

    val backgroundImageUrl: String? = watchNextContent.backgroundImageUrl

    companion object
}
