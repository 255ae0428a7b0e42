/*
 * Builds display and accessibility strings for content titles, season and episode subtitles, and
 * schedule time ranges. The interface declares the title and subtitle operations, while the
 * companion holds stateless helpers that callers use directly. The time helpers format instants
 * with JasperDateFormatter in the short time-of-day format and give an empty string whenever
 * either end of a range cannot be shown. titleWithSeasonAndEpisode picks its text from a custom
 * metadata override, a live schedule or the playback context, and uses formatTitleWithEpisode for
 * the episodic layout.
 */
package ca.zenvazo.jasper.viewmodels.presenters

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.accessibilityEnglishTimeOfDay
import ca.zenvazo.jasper.utils.accessibilityFrenchTimeOfDay
import com.dralanor.trikot.kword.I18N
import kotlin.time.Instant

@JasperInternalAPI
interface JasperContentMetadataPresenter {
    fun subtitleWithSeasonAndEpisode(contentMetadata: JasperContentMetadata, isInvalidSeasonTrimEnabled: Boolean): String
    fun subtitleWithSeasonAndEpisode(contentItem: JasperCastContentItem, isInvalidSeasonTrimEnabled: Boolean): String
    fun contentTitle(contentMetadata: JasperContentMetadata, isInvalidSeasonTrimEnabled: Boolean): String
    fun subtitleWithSeasonAndEpisodeForAccessibility(contentMetadata: JasperContentMetadata, isInvalidSeasonTrimEnabled: Boolean): String

    @JasperInternalAPI
    companion object {
        /**
         * Joins the title, a non-breaking hyphen, an optional season and episode tag and the item
         * name with single spaces; the tag appears only when both episode and season are present,
         * e.g. title "Show", season 2, episode 5 and name "Pilot" give "Show ‑ S2 E5 Pilot".
         */
        internal fun formatTitleWithEpisode(title: String?, contentItem: JasperContentPlaybackContext): String {
            val parts = mutableListOf<String?>()
            parts.add("$title \u2011")
            contentItem.episode?.let { episode ->
                contentItem.season?.let { season ->
                    parts.add("S${season.number} E$episode")
                }
            }
            parts.add(contentItem.name)
            return parts.joinToString(" ")
        }

        /**
         * Produces "start - end" in the short time-of-day format, or an empty string if either
         * instant is null or formats to a blank string, so a half-known range is never shown.
         */
        fun getScheduleText(scheduleStartTime: Instant?, scheduleEndTime: Instant?, language: JasperUILanguage): String {
            val scheduleStartTimeText = scheduleStartTime?.let {
                JasperDateFormatter().formatDate(
                    it,
                    JasperDateFormatterFormat.TIME_OF_DAY_SHORT,
                    language
                )
            }.orEmpty()
            val scheduleEndTimeText = scheduleEndTime?.let {
                JasperDateFormatter().formatDate(
                    it,
                    JasperDateFormatterFormat.TIME_OF_DAY_SHORT,
                    language
                )
            }.orEmpty()
            return if (scheduleStartTimeText.isBlank() || scheduleEndTimeText.isBlank())
                ""
            else
                "$scheduleStartTimeText - $scheduleEndTimeText"
        }

        /**
         * Formats both instants, turns them into spoken-style time text for the UI language and
         * inserts them into the ACCESSIBILITY_SCHEDULE_TIME translation; if either conversion
         * returns null the whole result is empty.
         */
        fun getTimeOfDayAccessibilityString(startTime: Instant, endTime: Instant, language: JasperUILanguage, i18n: I18N): String {
            val start = JasperDateFormatter().formatDate(startTime, JasperDateFormatterFormat.TIME_OF_DAY_SHORT, language)
            val end = JasperDateFormatter().formatDate(endTime, JasperDateFormatterFormat.TIME_OF_DAY_SHORT, language)

            // Declared without values so that each language branch below assigns both exactly once
            // before the null check.
            val accessibleStartTime: String?
            val accessibleEndTime: String?

            when (language) {
                JasperUILanguage.EN -> {
                    accessibleStartTime = start.accessibilityEnglishTimeOfDay(JasperDateFormatterFormat.TIME_OF_DAY_SHORT)
                    accessibleEndTime = end.accessibilityEnglishTimeOfDay(JasperDateFormatterFormat.TIME_OF_DAY_SHORT)
                }
                JasperUILanguage.FR -> {
                    accessibleStartTime = start.accessibilityFrenchTimeOfDay(JasperDateFormatterFormat.TIME_OF_DAY_SHORT)
                    accessibleEndTime = end.accessibilityFrenchTimeOfDay(JasperDateFormatterFormat.TIME_OF_DAY_SHORT)
                }
            }

            return if (accessibleStartTime != null && accessibleEndTime != null)
                i18n.t(
                    JasperKWordTranslation.ACCESSIBILITY_SCHEDULE_TIME,
                    "startTime" to accessibleStartTime,
                    "endTime" to accessibleEndTime
                )
            else
                ""
        }

        /**
         * Chooses the title in priority order: an override subtitle first, then the episodic
         * layout, then plain names.
         */
        fun titleWithSeasonAndEpisode(
            customMetadataOverride: JasperCustomMetadata?,
            schedule: JasperLiveSchedule?,
            playbackContext: JasperContentPlaybackContext,
            isEpisodic: Boolean
        ): String {

            val isOverrideSubtitle: Boolean = customMetadataOverride != null &&
                    !customMetadataOverride.subtitle.isNullOrBlank()

            // True when the override carries a non-blank title; in the episodic branch this
            // decides whether the override title is used.
            val isValidSeason: Boolean = customMetadataOverride != null &&
                    !customMetadataOverride.title.isNullOrBlank()

            val title: String = when {
                // Example: override title "A" and subtitle "B" give "A - B"; without an override
                // title, the schedule title and then the media name stand in.
                isOverrideSubtitle -> {
                    val titleOverride = customMetadataOverride?.title ?: schedule?.configurableTitleOrName ?: playbackContext.media?.name
                    "$titleOverride - ${customMetadataOverride?.subtitle}"
                }
                // Without a usable override title, a schedule title is returned as is, with no
                // season or episode tag; only when it is null is the media name formatted with
                // one.
                isEpisodic ->
                    if (isValidSeason) formatTitleWithEpisode(customMetadataOverride?.title, playbackContext)
                    else schedule?.configurableTitleOrName ?: formatTitleWithEpisode(playbackContext.media?.name, playbackContext)
                else -> customMetadataOverride?.title ?: schedule?.configurableTitleOrName ?: playbackContext.name
            }

            return title
        }
    }
}
