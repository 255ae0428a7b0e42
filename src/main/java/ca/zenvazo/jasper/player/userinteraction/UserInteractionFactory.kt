/*
 * Turns player UI events into JasperUserInteraction telemetry values without keeping any state, so
 * its builders can be called in any order and from anywhere. Most builders copy their arguments
 * straight into one matching JasperUserInteraction subtype. A few change the values on the way:
 * language codes are lowercased, break bounds in seconds become Durations, missing caption
 * coordinates become zero, and boolean toggles pick one of two singletons. The WatchNext group
 * fills typed fields and a string context map from the same two ContentItem values, so both always
 * describe the same pair of items.
 */
package ca.zenvazo.jasper.player.userinteraction

import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsPosition
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.UserInteractionContextKeys.CURRENTLY_PLAYING_CONTENT_ID
import ca.zenvazo.jasper.player.userinteraction.UserInteractionContextKeys.CURRENTLY_PLAYING_CONTENT_TITLE
import ca.zenvazo.jasper.player.userinteraction.UserInteractionContextKeys.CURRENTLY_PLAYING_MEDIA_ID
import ca.zenvazo.jasper.player.userinteraction.UserInteractionContextKeys.RECOMMENDATION_CONTENT_ID
import ca.zenvazo.jasper.player.userinteraction.UserInteractionContextKeys.RECOMMENDATION_CONTENT_TITLE
import ca.zenvazo.jasper.player.userinteraction.UserInteractionContextKeys.RECOMMENDATION_MEDIA_ID
import ca.zenvazo.jasper.player.userinteraction.UserInteractionContextKeys.RECOMMENDATION_POSITION
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.settings.ShareOption

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object UserInteractionFactory {

    /**
     * Lets a caller report any interaction type with a free-form context when there is no
     * dedicated subtype. Being private, it can only be created through anonymous(). As a data
     * class, two instances with equal type and context compare equal.
     */
    private data class AnonymousUserInteraction(
        override val type: JasperUserInteractionType,
        override val context: Map<String, String>
    ) : JasperUserInteraction()

    /**
     * Context defaults to an empty map, so an interaction can be reported with its type alone.
     */
    internal fun anonymous(type: JasperUserInteractionType, context: Map<String, String> = emptyMap()): JasperUserInteraction =
        AnonymousUserInteraction(type, context)

    object WatchNext {
        /**
         * Holds the three identifiers for one item. Each WatchNext builder takes one ContentItem
         * for what is playing and one for the recommendation.
         */
        data class ContentItem(val contentId: String, val contentTitle: String, val mediaId: String)

        /**
         * Builds the six shared context entries, keyed by the UserInteractionContextKeys
         * constants. All four WatchNext builders use it, so their context maps share the same keys
         * and values as their typed fields.
         */
        private fun buildContext(currentlyPlayingContentItem: ContentItem, recommendationContentItem: ContentItem) =
            mapOf(
                CURRENTLY_PLAYING_CONTENT_TITLE to currentlyPlayingContentItem.contentTitle,
                CURRENTLY_PLAYING_CONTENT_ID to currentlyPlayingContentItem.contentId,
                CURRENTLY_PLAYING_MEDIA_ID to currentlyPlayingContentItem.mediaId,
                RECOMMENDATION_CONTENT_TITLE to recommendationContentItem.contentTitle,
                RECOMMENDATION_CONTENT_ID to recommendationContentItem.contentId,
                RECOMMENDATION_MEDIA_ID to recommendationContentItem.mediaId,
            )

        /**
         * The only WatchNext builder that adds a seventh entry. Map plus Pair returns a new map
         * with RECOMMENDATION_POSITION added, so position 3 is stored as the string "3". The value
         * is recorded as given, with no range check.
         */
        fun recommendationDisplayed(
            currentlyPlayingContentItem: ContentItem,
            recommendationContentItem: ContentItem,
            position: Int
        ): JasperUserInteraction = JasperUserInteraction.WatchNextRecommendationDisplayed(
            currentlyPlayingContentTitle = currentlyPlayingContentItem.contentTitle,
            currentlyPlayingContentId = currentlyPlayingContentItem.contentId,
            currentlyPlayingMediaId = currentlyPlayingContentItem.mediaId,
            recommendationContentTitle = recommendationContentItem.contentTitle,
            recommendationContentId = recommendationContentItem.contentId,
            recommendationMediaId = recommendationContentItem.mediaId,
            context = buildContext(currentlyPlayingContentItem, recommendationContentItem) +
                (RECOMMENDATION_POSITION to position.toString())
        )

        /**
         * exit, back and contentStart fill identical fields and the same six-entry context as
         * recommendationDisplayed, but without the position entry. They differ only in which
         * subtype they return.
         */
        fun exit(currentlyPlayingContentItem: ContentItem, recommendationContentItem: ContentItem): JasperUserInteraction =
            JasperUserInteraction.WatchNextExit(
                currentlyPlayingContentTitle = currentlyPlayingContentItem.contentTitle,
                currentlyPlayingContentId = currentlyPlayingContentItem.contentId,
                currentlyPlayingMediaId = currentlyPlayingContentItem.mediaId,
                recommendationContentTitle = recommendationContentItem.contentTitle,
                recommendationContentId = recommendationContentItem.contentId,
                recommendationMediaId = recommendationContentItem.mediaId,
                context = buildContext(currentlyPlayingContentItem, recommendationContentItem)
            )

        fun back(currentlyPlayingContentItem: ContentItem, recommendationContentItem: ContentItem): JasperUserInteraction =
            JasperUserInteraction.WatchNextBack(
                currentlyPlayingContentTitle = currentlyPlayingContentItem.contentTitle,
                currentlyPlayingContentId = currentlyPlayingContentItem.contentId,
                currentlyPlayingMediaId = currentlyPlayingContentItem.mediaId,
                recommendationContentTitle = recommendationContentItem.contentTitle,
                recommendationContentId = recommendationContentItem.contentId,
                recommendationMediaId = recommendationContentItem.mediaId,
                context = buildContext(currentlyPlayingContentItem, recommendationContentItem)
            )

        fun contentStart(currentlyPlayingContentItem: ContentItem, recommendationContentItem: ContentItem): JasperUserInteraction =
            JasperUserInteraction.WatchNextContentStart(
                currentlyPlayingContentTitle = currentlyPlayingContentItem.contentTitle,
                currentlyPlayingContentId = currentlyPlayingContentItem.contentId,
                currentlyPlayingMediaId = currentlyPlayingContentItem.mediaId,
                recommendationContentTitle = recommendationContentItem.contentTitle,
                recommendationContentId = recommendationContentItem.contentId,
                recommendationMediaId = recommendationContentItem.mediaId,
                context = buildContext(currentlyPlayingContentItem, recommendationContentItem)
            )
    }

    object ContentSwitcher {
        /**
         * Only the season number is recorded, not the JasperSeason object.
         */
        fun selectSeason(season: JasperSeason): JasperUserInteraction = JasperUserInteraction.ContentSwitcherSeasonSelect(season.number)
        fun startEpisode(currentContentId: String, nextContentId: String): JasperUserInteraction = JasperUserInteraction.ContentSwitcherEpisodeStart(currentContentId, nextContentId)
    }

    /**
     * The volume value is passed on as given, with no clamping or scaling.
     */
    fun volumeChange(value: Int): JasperUserInteraction = JasperUserInteraction.VolumeChange(value)

    /**
     * The flag is the new mute state: true yields Mute and false yields Unmute.
     */
    fun onMute(muted: Boolean): JasperUserInteraction {
        return if (muted) {
            JasperUserInteraction.Mute
        } else {
            JasperUserInteraction.Unmute
        }
    }

    /**
     * startSkip records where the skip began and endSkip where it landed. They are separate
     * events, so nothing here links the two.
     */
    fun startSkip(currentTimestamp: Duration): JasperUserInteraction = JasperUserInteraction.StartSkip(currentTimestamp)
    fun endSkip(targetTimestamp: Duration): JasperUserInteraction = JasperUserInteraction.EndSkip(targetTimestamp)

    /**
     * The from and to times are stored as given, and nothing checks that to is before from for
     * backward or after from for forward.
     */
    fun skipBackward(from: Duration, to: Duration): JasperUserInteraction = JasperUserInteraction.SkipBackward(from, to)
    fun skipForward(from: Duration, to: Duration): JasperUserInteraction = JasperUserInteraction.SkipForward(from, to)

    /**
     * The same start/end split as for skipping: the time when scrubbing began, then the time it
     * was released at.
     */
    fun startScrubbing(currentTime: Duration): JasperUserInteraction = JasperUserInteraction.StartScrub(currentTime)
    fun endScrubbing(scrubTime: Duration): JasperUserInteraction = JasperUserInteraction.EndScrub(scrubTime)

    /**
     * Each of these takes the content ids as plain strings and passes them through unchanged.
     */
    fun nextEpisode(currentContentId: String, nextContentId: String): JasperUserInteraction = JasperUserInteraction.NextEpisode(currentContentId, nextContentId)
    fun upNextPlay(currentContentId: String, nextContentId: String): JasperUserInteraction = JasperUserInteraction.UpNextPlay(currentContentId, nextContentId)
    fun restart(contentId: String): JasperUserInteraction = JasperUserInteraction.Restart(contentId)

    fun relatedContentEpisodeStart(currentContentId: String, nextContentId: String): JasperUserInteraction = JasperUserInteraction.RelatedContentEpisodeStart(currentContentId, nextContentId)

    /**
     * Because this when is used as an expression over the enum, it must cover every
     * JasperSettingsTab constant. Adding a tab will not compile until a branch for it is added
     * here.
     */
    fun settingsTab(tab: JasperSettingsTab): JasperUserInteraction = when (tab) {
        JasperSettingsTab.QUALITY_LEVELS -> JasperUserInteraction.QualityTab
        JasperSettingsTab.PLAYBACK_SPEED -> JasperUserInteraction.SpeedTab
        JasperSettingsTab.SHARE -> JasperUserInteraction.ShareTab
        JasperSettingsTab.ADVANCED_SETTINGS -> JasperUserInteraction.AdvancedSettingsTab
        JasperSettingsTab.HDR -> JasperUserInteraction.HDRTab
    }

    /**
     * Stores option.name as a string alongside the value, so the interaction does not hold the
     * ShareOption itself.
     */
    fun shareOption(option: ShareOption, value: String): JasperUserInteraction = JasperUserInteraction.ShareOption(option.name, value)

    fun changeQualityLevel(qualityLevel: JasperQualityLevel): JasperUserInteraction = JasperUserInteraction.QualityChange(qualityLevel)

    fun changeSpeedLevel(value: Float): JasperUserInteraction = JasperUserInteraction.SpeedChange(value)

    /**
     * Both languages are lowercased with Kotlin's locale-independent lowercase(), so "FR" and "fr"
     * are reported the same way. The described-video and surround flags are copied from the track
     * unchanged.
     */
    fun audioTrackChange(originalLanguage: String, track: BaseAudioTrack): JasperUserInteraction = JasperUserInteraction.AudioTrackChange(
        originalLanguage = originalLanguage.lowercase(),
        language = track.language.lowercase(),
        isDescribedVideo = track.isDescribedVideo,
        isSurroundSound = track.isSurroundSound
    )

    /**
     * Uses the same lowercasing as audioTrackChange, but records only the two languages.
     */
    fun textTrackChange(originalLanguage: String, track: JasperPlayerTrack.Text): JasperUserInteraction = JasperUserInteraction.TextTrackChange(
        originalLanguage = originalLanguage.lowercase(),
        language = track.language.lowercase()
    )

    /**
     * Here true yields ExitFullscreen and false yields EnterFullscreen. This is the opposite of
     * onMute, where true yields Mute.
     */
    fun onFullScreen(isFullscreen: Boolean): JasperUserInteraction {
        return if (isFullscreen) {
            JasperUserInteraction.ExitFullscreen
        } else {
            JasperUserInteraction.EnterFullscreen
        }
    }

    /**
     * The coordinates may be null. Each side then falls back to 0f, so a missing position is
     * reported as all four sides at zero and cannot be told apart from a real position at zero.
     */
    fun onCloseCaptionsDrag(closedCaptionsDynamicSettings: JasperClosedCaptionsPosition): JasperUserInteraction {
        val dragPosition = closedCaptionsDynamicSettings.coordinates
        return JasperUserInteraction.ClosedCaptionsDrag(
            positionLeft = dragPosition?.left ?: 0f,
            positionRight = dragPosition?.right ?: 0f,
            positionTop = dragPosition?.top ?: 0f,
            positionBottom = dragPosition?.bottom ?: 0f
        )
    }

    /**
     * The break's start and end are read as seconds. For example, a start of 30 and an end of 95
     * become 30s and 1m 35s. skipRecap converts its bounds the same way.
     */
    fun skipIntro(jasperBreak: JasperSkippableSection.JasperBreak): JasperUserInteraction =
        JasperUserInteraction.SkipIntro(jasperBreak.start.toDuration(DurationUnit.SECONDS), jasperBreak.end.toDuration(DurationUnit.SECONDS))

    fun skipRecap(jasperBreak: JasperSkippableSection.JasperBreak): JasperUserInteraction =
        JasperUserInteraction.SkipRecap(jasperBreak.start.toDuration(DurationUnit.SECONDS), jasperBreak.end.toDuration(DurationUnit.SECONDS))

    /**
     * Unlike the intro and recap builders, a JasperSection already carries Durations, so no unit
     * conversion is done.
     */
    fun skipBumper(jasperSection: JasperSkippableSection.JasperSection): JasperUserInteraction =
        JasperUserInteraction.SkipBumper(jasperSection.startDuration, jasperSection.endDuration)
}
