/*
 * Wraps one playback context and turns its fields into display-ready values for the up-next
 * proposal, computing each one again on every read. List fields are joined with ", ", the year is
 * taken from the broadcast instant in UTC, and the duration is converted from seconds. Whether the
 * media is a series decides both where the title comes from and whether a subtitle exists.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperRatingWarning
import ca.zenvazo.jasper.api.model.VideoAdRuleProperty
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

@JasperInternalAPI(reason = "Exposed in JasperUpNextMetadata")
data class JasperUpNextMetadata(
    private val contentItem: JasperContentPlaybackContext
): VideoAdRuleProperty {
    /** Subtitle that shows season / episode info when the media is an episode */
    fun formattedSubtitle(i18n: I18N): String? = if (isEpisodic) {
        // The translated season/episode template is used only when both numbers are present. For
        // example, season 2, episode "5" and name "Pilot" pass "2", "5" and "Pilot" as named
        // arguments.
        if (seasonNumber != null && episodeNumber != null) {
            val seasonNumberString = seasonNumber.toString()
            i18n.t(
                key = JasperKWordTranslation.CONTENT_METADATA_SERIES_SUBTITLE,
                map = arrayOf(
                    "seasonNumber" to seasonNumberString,
                    "episodeNumber" to episodeNumber.toString(),
                    "episodeTitle" to episodeTitle,
                ),
            )
        } else {
            // If either number is missing, the subtitle falls back to the bare episode name.
            episodeTitle
        }
    } else {
        null
    }

    val agvotCode: String get() = contentItem.agvotCode

    val broadcastYear: String? get() = formatYear(contentItem.broadcastDateTime)

    val cast: String? get() = contentItem.cast?.joinToString(", ")

    val contentId: String get() = contentItem.id

    val description: String? get() = contentItem.description

    /**
     * A null package or a null seconds value gives null. For example, 90 seconds becomes 1m 30s.
     */
    val duration: Duration? get() = contentItem.contentPackage?.durationInSeconds?.toDouble()?.toDuration(DurationUnit.SECONDS)

    val episodeNumber: String? get() = contentItem.episode

    val episodeTitle: String get() = contentItem.name

    val genres: String? get() = contentItem.genres?.joinToString(", ")

    val mediaId: String? get() = contentItem.media?.id

    val qfrCode: String get() = contentItem.qfrCode

    val ratingWarnings: String? get() = contentItem.ratingWarnings?.joinToString(", ", transform = ::formatRatingWarning)

    val seasonNumber: Int? get() = contentItem.season?.number

    val thumbnailUrl: String? get() = contentItem.images?.firstOrNull { it.isThumbnail() }?.url

    /**
     * For an episode, the title is the series (media) name, while episodeTitle holds the item's
     * own name.
     */
    val title: String? get() = if (isEpisodic) {
        contentItem.media?.name
    } else {
        contentItem.name
    }

    override val videoAdRule: JasperVideoAdRule? get() = contentItem.videoAdRule

    val isDescribedVideo: Boolean? get() = contentItem.contentPackage?.isDescribedVideo

    /**
     * A null media counts as not episodic, so formattedSubtitle returns null.
     */
    val isEpisodic: Boolean get() = contentItem.media?.isSeries ?: false

    val isLocked: Boolean get() = contentItem.isLocked ?: false

    private companion object {
        fun formatRatingWarning(warning: JasperRatingWarning): CharSequence = warning.code

        fun formatYear(date: Instant?): String? =
            try {
                // The year is read in UTC, not the device zone. For example, 2020-01-01T02:00Z
                // gives "2020" even where local time is still 2019.
                date?.toLocalDateTime(TimeZone.UTC)?.year?.toString()
            } catch (_: Exception) {
                null
            }
    }
}
