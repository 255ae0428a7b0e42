/*
 * Models each user action on the player as one value of a sealed, serializable hierarchy and turns
 * that value into a telemetry event. Every variant names a JasperUserInteractionType. A variant
 * that carries data flattens it into a string-to-string context map, built once when the instance
 * is made. The base class's toString renders the type name and that context, and every variant
 * routes its own toString back to it. toTelemetryEvent then puts that text into a debug message,
 * next to the type and the same context. Variants without data are data objects; those with data
 * are data classes, except OfType, which takes both type and context from its caller.
 */
package ca.zenvazo.jasper.player.userinteraction

import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.toTimestampLabel
import kotlinx.serialization.Serializable
import kotlin.time.Duration

/**
 * Marked serializable so interactions can be encoded through kotlinx.serialization. Being sealed,
 * the set of variants is closed to the ones nested here, so a when-expression over an interaction
 * can be exhaustive.
 */
@Serializable
sealed class JasperUserInteraction {

    /**
     * Defaults to empty, so variants without data print only their type name and send an empty
     * context. Variants with data override it with a map computed once at construction, so every
     * later read returns that same map rather than rebuilding it.
     */
    open val context: Map<String, String> = emptyMap()

    data object AdvancedSettingsDebugOverlay : JasperUserInteraction() {
        override val type = JasperUserInteractionType.ADVANCED_SETTINGS_DEBUG_OVERLAY

        // Declaring toString here replaces the data-object form, which would print only the
        // object's name, and sends printing to the base format. For a variant with no context that
        // format is just its type's name.
        override fun toString() = super.toString()
    }

    data object AdvancedSettingsPerformanceOverlay : JasperUserInteraction() {
        override val type = JasperUserInteractionType.ADVANCED_SETTINGS_PERFORMANCE_OVERLAY

        override fun toString() = super.toString()
    }

    data object AdvancedSettingsTab : JasperUserInteraction() {
        override val type = JasperUserInteractionType.ADVANCED_SETTINGS_TAB

        override fun toString() = super.toString()
    }

    data object AirplayMenu : JasperUserInteraction() {
        override val type = JasperUserInteractionType.AIRPLAY_MENU

        override fun toString() = super.toString()
    }

    data class AudioTrackChange(
        val originalLanguage: String,
        val language: String,
        val isDescribedVideo: Boolean,
        val isSurroundSound: Boolean
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.AUDIO_TRACK_CHANGE
        /**
         * Booleans become "true" or "false" text. For example, AudioTrackChange("en", "fr", true,
         * false) yields four entries, with the last two holding "true" and "false". mapOf keeps
         * insertion order, so toString lists them in the order written here.
         */
        override val context = mapOf(
            UserInteractionContextKeys.ORIGINAL_LANGUAGE to originalLanguage,
            UserInteractionContextKeys.LANGUAGE to language,
            UserInteractionContextKeys.IS_DESCRIBED_VIDEO to isDescribedVideo.toString(),
            UserInteractionContextKeys.IS_SURROUND_SOUND to isSurroundSound.toString()
        )

        /**
         * A data class would otherwise generate a toString listing its constructor properties by
         * name. This override drops that and uses the base format, so the four values appear only
         * through their context keys.
         */
        override fun toString() = super.toString()
    }

    data object Back : JasperUserInteraction() {
        override val type = JasperUserInteractionType.BACK

        override fun toString() = super.toString()
    }

    data object BannerAdClose : JasperUserInteraction() {
        override val type = JasperUserInteractionType.BANNER_AD_CLOSE

        override fun toString() = super.toString()
    }

    data object BannerAdRedirect : JasperUserInteraction() {
        override val type = JasperUserInteractionType.BANNER_AD_REDIRECT

        override fun toString() = super.toString()
    }

    data object CastMenu : JasperUserInteraction() {
        override val type = JasperUserInteractionType.CAST_MENU

        override fun toString() = super.toString()
    }

    data object CloseContentSwitcher : JasperUserInteraction() {
        override val type = JasperUserInteractionType.CLOSE_CONTENT_SWITCHER

        override fun toString() = super.toString()
    }

    data object CloseFloatPlayer : JasperUserInteraction() {
        override val type = JasperUserInteractionType.CLOSE_FLOAT_PLAYER

        override fun toString() = super.toString()
    }

    data object CloseInfoPanel : JasperUserInteraction() {
        override val type = JasperUserInteractionType.CLOSE_INFO_PANEL

        override fun toString() = super.toString()
    }

    data object CloseLanguage : JasperUserInteraction() {
        override val type = JasperUserInteractionType.CLOSE_LANGUAGE

        override fun toString() = super.toString()
    }

    data object CloseSettings : JasperUserInteraction() {
        override val type = JasperUserInteractionType.CLOSE_SETTINGS

        override fun toString() = super.toString()
    }

    data object CloseSpeed : JasperUserInteraction() {
        override val type = JasperUserInteractionType.CLOSE_SPEED

        override fun toString() = super.toString()
    }

    data class ClosedCaptionsDrag(
        val positionLeft: Float,
        val positionRight: Float,
        val positionTop: Float,
        val positionBottom: Float
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.CLOSED_CAPTIONS_DRAG
        /**
         * Each edge is stored through Float.toString, so 0.25f becomes "0.25" and a whole value
         * keeps its decimal, as 1.0f gives "1.0". Consumers receive text, not numbers.
         */
        override val context = mapOf(
            UserInteractionContextKeys.POSITION_LEFT to positionLeft.toString(),
            UserInteractionContextKeys.POSITION_RIGHT to positionRight.toString(),
            UserInteractionContextKeys.POSITION_TOP to positionTop.toString(),
            UserInteractionContextKeys.POSITION_BOTTOM to positionBottom.toString()
        )

        override fun toString() = super.toString()
    }

    data class ContentSwitcherEpisodeStart(
        val currentContentId: String,
        val nextContentId: String
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.CONTENT_SWITCHER_EPISODE_START
        /**
         * Uses the same two keys as NextEpisode, RelatedContentEpisodeStart and UpNextPlay, so
         * only the type tells these four events apart.
         */
        override val context = mapOf(
            UserInteractionContextKeys.CURRENT_CONTENT_ID to currentContentId,
            UserInteractionContextKeys.NEXT_CONTENT_ID to nextContentId
        )

        override fun toString() = super.toString()
    }

    data class ContentSwitcherSeasonSelect(
        val seasonNumber: Int
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.CONTENT_SWITCHER_SEASON_SELECT
        /**
         * Season 3 is sent as "3". No range check is made, so zero or negative numbers pass
         * through as "0" or "-1".
         */
        override val context = mapOf(
            UserInteractionContextKeys.SEASON_NUMBER to seasonNumber.toString()
        )

        override fun toString() = super.toString()
    }

    data class ContentSwitcherSignIn(
        val displayTitle: String
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.CONTENT_SWITCHER_SIGN_IN
        /**
         * DISPLAY_TITLE is shared with ContentSwitcherSubscribe, UpNextSignIn, WatchNextSignIn and
         * WatchNextSubscribe. The title goes in unchanged, and an empty title becomes an entry
         * that toString prints as a pair of empty quotes.
         */
        override val context = mapOf(
            UserInteractionContextKeys.DISPLAY_TITLE to displayTitle
        )

        override fun toString() = super.toString()
    }

    data class ContentSwitcherSubscribe(
        val displayTitle: String
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.CONTENT_SWITCHER_SUBSCRIBE
        override val context = mapOf(
            UserInteractionContextKeys.DISPLAY_TITLE to displayTitle
        )

        override fun toString() = super.toString()
    }

    data class EndScrub(
        val duration: Duration
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.END_SCRUB
        /**
         * The Duration is reduced to the label from toTimestampLabel under the single TIMESTAMP
         * key, which StartScrub, StartSkip and EndSkip also use. The raw Duration stays on the
         * instance for equality, but only the label reaches telemetry.
         */
        override val context = mapOf(
            UserInteractionContextKeys.TIMESTAMP to duration.toTimestampLabel()
        )

        override fun toString() = super.toString()
    }

    data class EndSkip(
        val targetTimestamp: Duration
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.END_SKIP
        /**
         * Records targetTimestamp under TIMESTAMP, while StartSkip records currentTimestamp under
         * the same key. The type is what separates the two labels.
         */
        override val context = mapOf(
            UserInteractionContextKeys.TIMESTAMP to targetTimestamp.toTimestampLabel()
        )

        override fun toString() = super.toString()
    }

    data object EnterFullscreen : JasperUserInteraction() {
        override val type = JasperUserInteractionType.ENTER_FULLSCREEN

        override fun toString() = super.toString()
    }

    data object ErrorClose : JasperUserInteraction() {
        override val type = JasperUserInteractionType.ERROR_CLOSE

        override fun toString() = super.toString()
    }

    data object ErrorRetry : JasperUserInteraction() {
        override val type = JasperUserInteractionType.ERROR_RETRY

        override fun toString() = super.toString()
    }

    data object ErrorSignIn : JasperUserInteraction() {
        override val type = JasperUserInteractionType.ERROR_SIGN_IN

        override fun toString() = super.toString()
    }

    data object ExitFullscreen : JasperUserInteraction() {
        override val type = JasperUserInteractionType.EXIT_FULLSCREEN

        override fun toString() = super.toString()
    }

    data object HDRTab : JasperUserInteraction() {
        override val type = JasperUserInteractionType.HDR_TAB

        override fun toString() = super.toString()
    }

    data class HDRToggle(val enabled: Boolean) :
        JasperUserInteraction() {
        override val type = JasperUserInteractionType.HDR_TOGGLE
        /**
         * The toggle state goes under the shared VALUE key as "true" or "false". VALUE also holds
         * quality, share, speed and volume data, so a reader must pair it with the type to
         * interpret it.
         */
        override val context = mapOf(UserInteractionContextKeys.VALUE to enabled.toString())

        override fun toString() = super.toString()
    }

    data object LoadingRetry : JasperUserInteraction() {
        override val type = JasperUserInteractionType.LOADING_RETRY

        override fun toString() = super.toString()
    }

    data object Mute : JasperUserInteraction() {
        override val type = JasperUserInteractionType.MUTE

        override fun toString() = super.toString()
    }

    data class NextEpisode(
        val currentContentId: String,
        val nextContentId: String
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.NEXT_EPISODE
        override val context = mapOf(
            UserInteractionContextKeys.CURRENT_CONTENT_ID to currentContentId,
            UserInteractionContextKeys.NEXT_CONTENT_ID to nextContentId
        )

        override fun toString() = super.toString()
    }

    data object OpenContentSwitcher : JasperUserInteraction() {
        override val type = JasperUserInteractionType.OPEN_CONTENT_SWITCHER

        override fun toString() = super.toString()
    }

    data object OpenInfoPanel : JasperUserInteraction() {
        override val type = JasperUserInteractionType.OPEN_INFO_PANEL

        override fun toString() = super.toString()
    }

    data object OpenLanguage : JasperUserInteraction() {
        override val type = JasperUserInteractionType.OPEN_LANGUAGE

        override fun toString() = super.toString()
    }

    data object OpenMultiplex : JasperUserInteraction() {
        override val type = JasperUserInteractionType.OPEN_MULTIPLEX

        override fun toString() = super.toString()
    }

    data object OpenSettings : JasperUserInteraction() {
        override val type = JasperUserInteractionType.OPEN_SETTINGS

        override fun toString() = super.toString()
    }

    data object OpenSpeed : JasperUserInteraction() {
        override val type = JasperUserInteractionType.OPEN_SPEED

        override fun toString() = super.toString()
    }

    data object Overlay : JasperUserInteraction() {
        override val type = JasperUserInteractionType.OVERLAY

        override fun toString() = super.toString()
    }

    data object Pause : JasperUserInteraction() {
        override val type = JasperUserInteractionType.PAUSE

        override fun toString() = super.toString()
    }

    data object PauseAdRedirect : JasperUserInteraction() {
        override val type = JasperUserInteractionType.PAUSE_AD_REDIRECT

        override fun toString() = super.toString()
    }

    data object PictureInPictureStart : JasperUserInteraction() {
        override val type = JasperUserInteractionType.PICTURE_IN_PICTURE_START

        override fun toString() = super.toString()
    }

    data object PictureInPictureStop : JasperUserInteraction() {
        override val type = JasperUserInteractionType.PICTURE_IN_PICTURE_STOP

        override fun toString() = super.toString()
    }

    data object Play : JasperUserInteraction() {
        override val type = JasperUserInteractionType.PLAY

        override fun toString() = super.toString()
    }

    data object Player : JasperUserInteraction() {
        override val type = JasperUserInteractionType.PLAYER

        override fun toString() = super.toString()
    }

    data class QualityChange(val qualityLevel: JasperQualityLevel) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.QUALITY_CHANGE
        /**
         * A level whose quality is null is reported as "AUTO", and otherwise the quality's name is
         * used. The map therefore always holds a non-null string, as Map<String, String> requires.
         */
        override val context = mapOf(
            UserInteractionContextKeys.VALUE to (qualityLevel.quality?.name ?: "AUTO")
        )

        override fun toString() = super.toString()
    }

    data object QualityTab : JasperUserInteraction() {
        override val type = JasperUserInteractionType.QUALITY_TAB

        override fun toString() = super.toString()
    }

    data class RelatedContentEpisodeStart(
        val currentContentId: String,
        val nextContentId: String
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.RELATED_CONTENT_EPISODE_START
        override val context = mapOf(
            UserInteractionContextKeys.CURRENT_CONTENT_ID to currentContentId,
            UserInteractionContextKeys.NEXT_CONTENT_ID to nextContentId
        )

        override fun toString() = super.toString()
    }

    data class Restart(
        val currentContentId: String
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.RESTART
        /**
         * Only the current id is sent, under the same key the episode-change variants use for it.
         */
        override val context = mapOf(
            UserInteractionContextKeys.CURRENT_CONTENT_ID to currentContentId
        )

        override fun toString() = super.toString()
    }

    data object SeekToLive : JasperUserInteraction() {
        override val type = JasperUserInteractionType.SEEK_TO_LIVE

        override fun toString() = super.toString()
    }

    data class ShareOption(
        val option: String,
        val value: String
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.SHARE_OPTION
        /**
         * Both strings pass through untouched. If two keys in one mapOf call were equal, only the
         * last pair would survive, so the keys here must stay distinct for both values to reach
         * telemetry.
         */
        override val context = mapOf(
            UserInteractionContextKeys.OPTION to option,
            UserInteractionContextKeys.VALUE to value
        )

        override fun toString() = super.toString()
    }

    data object ShareTab : JasperUserInteraction() {
        override val type = JasperUserInteractionType.SHARE_TAB

        override fun toString() = super.toString()
    }

    data object SkipAds : JasperUserInteraction() {
        override val type = JasperUserInteractionType.SKIP_ADS

        override fun toString() = super.toString()
    }

    data class SkipBackward(
        val from: Duration,
        val to: Duration
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.SKIP_BACKWARD
        /**
         * from becomes START_TIMESTAMP and to becomes END_TIMESTAMP. SkipForward, SkipBumper,
         * SkipIntro and SkipRecap reuse this key pair, so the direction or reason of a skip is
         * carried by the type alone.
         */
        override val context = mapOf(
            UserInteractionContextKeys.START_TIMESTAMP to from.toTimestampLabel(),
            UserInteractionContextKeys.END_TIMESTAMP to to.toTimestampLabel()
        )

        override fun toString() = super.toString()
    }

    data class SkipBumper(
        val start: Duration,
        val end: Duration
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.SKIP_BUMPER
        /**
         * Same key pair as the seek skips, filled from start and end. SkipIntro and SkipRecap
         * below follow the identical layout.
         */
        override val context = mapOf(
            UserInteractionContextKeys.START_TIMESTAMP to start.toTimestampLabel(),
            UserInteractionContextKeys.END_TIMESTAMP to end.toTimestampLabel()
        )

        override fun toString() = super.toString()
    }

    data class SkipForward(
        val from: Duration,
        val to: Duration
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.SKIP_FORWARD
        override val context = mapOf(
            UserInteractionContextKeys.START_TIMESTAMP to from.toTimestampLabel(),
            UserInteractionContextKeys.END_TIMESTAMP to to.toTimestampLabel()
        )

        override fun toString() = super.toString()
    }

    data class SkipIntro(
        val start: Duration,
        val end: Duration
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.SKIP_INTRO
        override val context = mapOf(
            UserInteractionContextKeys.START_TIMESTAMP to start.toTimestampLabel(),
            UserInteractionContextKeys.END_TIMESTAMP to end.toTimestampLabel()
        )

        override fun toString() = super.toString()
    }

    data class SkipRecap(
        val start: Duration,
        val end: Duration
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.SKIP_RECAP
        override val context = mapOf(
            UserInteractionContextKeys.START_TIMESTAMP to start.toTimestampLabel(),
            UserInteractionContextKeys.END_TIMESTAMP to end.toTimestampLabel()
        )

        override fun toString() = super.toString()
    }

    data class SpeedChange(val value: Float) :
        JasperUserInteraction() {
        override val type = JasperUserInteractionType.SPEED_CHANGE
        /**
         * The speed goes through Float.toString, so 1.5f is sent as "1.5" and 2f as "2.0".
         */
        override val context = mapOf(UserInteractionContextKeys.VALUE to value.toString())

        override fun toString() = super.toString()
    }

    data object SpeedTab : JasperUserInteraction() {
        override val type = JasperUserInteractionType.SPEED_TAB

        override fun toString() = super.toString()
    }

    data object StallRetry : JasperUserInteraction() {
        override val type = JasperUserInteractionType.STALL_RETRY

        override fun toString() = super.toString()
    }

    data class StartScrub(
        val duration: Duration
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.START_SCRUB
        /**
         * Shares TIMESTAMP with EndScrub, so a matching pair of these events gives the scrub's
         * first and last labels.
         */
        override val context = mapOf(UserInteractionContextKeys.TIMESTAMP to duration.toTimestampLabel())

        override fun toString() = super.toString()
    }

    data class StartSkip(
        val currentTimestamp: Duration
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.START_SKIP
        /**
         * Records currentTimestamp, the counterpart of EndSkip's targetTimestamp, under the same
         * TIMESTAMP key.
         */
        override val context = mapOf(UserInteractionContextKeys.TIMESTAMP to currentTimestamp.toTimestampLabel())

        override fun toString() = super.toString()
    }

    data object Stop : JasperUserInteraction() {
        override val type = JasperUserInteractionType.STOP

        override fun toString() = super.toString()
    }

    data class TextTrackChange(
        val originalLanguage: String,
        val language: String
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.TEXT_TRACK_CHANGE
        /**
         * Same two language keys as AudioTrackChange, but without the described-video and surround
         * flags.
         */
        override val context = mapOf(
            UserInteractionContextKeys.ORIGINAL_LANGUAGE to originalLanguage,
            UserInteractionContextKeys.LANGUAGE to language
        )

        override fun toString() = super.toString()
    }

    data object Unmute : JasperUserInteraction() {
        override val type = JasperUserInteractionType.UNMUTE

        override fun toString() = super.toString()
    }

    data object UpNextAccepted : JasperUserInteraction() {
        override val type = JasperUserInteractionType.UP_NEXT_ACCEPTED

        override fun toString() = super.toString()
    }

    data class UpNextPlay(
        val currentContentId: String,
        val nextContentId: String
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.UP_NEXT_PLAY
        /**
         * Same content-id pair as NextEpisode; the UP_NEXT_PLAY type is the only difference in the
         * event.
         */
        override val context = mapOf(
            UserInteractionContextKeys.CURRENT_CONTENT_ID to currentContentId,
            UserInteractionContextKeys.NEXT_CONTENT_ID to nextContentId
        )

        override fun toString() = super.toString()
    }

    data object UpNextRejected : JasperUserInteraction() {
        override val type = JasperUserInteractionType.UP_NEXT_REJECTED

        override fun toString() = super.toString()
    }

    data class UpNextSignIn(
        val displayTitle: String
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.UP_NEXT_SIGN_IN
        override val context = mapOf(
            UserInteractionContextKeys.DISPLAY_TITLE to displayTitle
        )

        override fun toString() = super.toString()
    }

    data object VideoAdLearnMore : JasperUserInteraction() {
        override val type = JasperUserInteractionType.VIDEO_AD_LEARN_MORE

        override fun toString() = super.toString()
    }

    data class VolumeChange(val value: Int) :
        JasperUserInteraction() {
        override val type = JasperUserInteractionType.VOLUME_CHANGE
        /**
         * Volume is sent as its decimal text, so 75 becomes "75". The code applies no bounds, so
         * negative or large values pass through as they are.
         */
        override val context = mapOf(UserInteractionContextKeys.VALUE to value.toString())

        override fun toString() = super.toString()
    }

    /**
     * None of the six title and id fields is copied into context. The context arrives as the
     * caller built it, and only it reaches toString and telemetry, while all seven values take
     * part in equals, hashCode and copy.
     */
    data class WatchNextBack(
        val currentlyPlayingContentTitle: String,
        val currentlyPlayingContentId: String,
        val currentlyPlayingMediaId: String,
        val recommendationContentTitle: String,
        val recommendationContentId: String,
        val recommendationMediaId: String,
        override val context: Map<String, String>
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.WATCH_NEXT_BACK

        override fun toString() = super.toString()
    }

    /**
     * Same shape as WatchNextBack: the context comes from the caller, and the six descriptive
     * fields affect equality but not printed or sent output.
     */
    data class WatchNextContentStart(
        val currentlyPlayingContentTitle: String,
        val currentlyPlayingContentId: String,
        val currentlyPlayingMediaId: String,
        val recommendationContentTitle: String,
        val recommendationContentId: String,
        val recommendationMediaId: String,
        override val context: Map<String, String>
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.WATCH_NEXT_CONTENT_START

        override fun toString() = super.toString()
    }

    /**
     * Same shape as WatchNextBack. The descriptive fields stay off the event unless the caller
     * also places them in context.
     */
    data class WatchNextExit(
        val currentlyPlayingContentTitle: String,
        val currentlyPlayingContentId: String,
        val currentlyPlayingMediaId: String,
        val recommendationContentTitle: String,
        val recommendationContentId: String,
        val recommendationMediaId: String,
        override val context: Map<String, String>
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.WATCH_NEXT_EXIT

        override fun toString() = super.toString()
    }

    /**
     * Same shape as WatchNextBack, with only the type differing, so two instances built from
     * identical arguments differ in type alone.
     */
    data class WatchNextRecommendationDisplayed(
        val currentlyPlayingContentTitle: String,
        val currentlyPlayingContentId: String,
        val currentlyPlayingMediaId: String,
        val recommendationContentTitle: String,
        val recommendationContentId: String,
        val recommendationMediaId: String,
        override val context: Map<String, String>
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.WATCH_NEXT_RECOMMENDATION_DISPLAYED

        override fun toString() = super.toString()
    }

    data class WatchNextSignIn(
        val displayTitle: String
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.WATCH_NEXT_SIGN_IN
        override val context = mapOf(
            UserInteractionContextKeys.DISPLAY_TITLE to displayTitle
        )

        override fun toString() = super.toString()
    }

    data class WatchNextSubscribe(
        val displayTitle: String
    ) : JasperUserInteraction() {
        override val type = JasperUserInteractionType.WATCH_NEXT_SUBSCRIBE
        override val context = mapOf(
            UserInteractionContextKeys.DISPLAY_TITLE to displayTitle
        )

        override fun toString() = super.toString()
    }

    data object WifiErrorContinue : JasperUserInteraction() {
        override val type = JasperUserInteractionType.WIFI_ERROR_CONTINUE

        override fun toString() = super.toString()
    }

    data object WifiErrorExit : JasperUserInteraction() {
        override val type = JasperUserInteractionType.WIFI_ERROR_EXIT

        override fun toString() = super.toString()
    }

    data object WifiErrorSettings : JasperUserInteraction() {
        override val type = JasperUserInteractionType.WIFI_ERROR_SETTINGS

        override fun toString() = super.toString()
    }

    /** An interaction known by its type alone, with the context its caller gives (JasperUserInteractionType.toUserInteraction). */
    data class OfType(
        override val type: JasperUserInteractionType,
        override val context: Map<String, String>
    ) : JasperUserInteraction() {
        /**
         * Uses the base format, so an OfType built with MUTE and an empty map prints the same text
         * as Mute. The two are still unequal as values, since each generated equals checks its own
         * class.
         */
        override fun toString() = super.toString()
    }

    /**
     * Read only by toString and toTelemetryEvent. Each variant supplies it as a constant, except
     * OfType, which takes it from its constructor. The base initializer reads neither type nor
     * context, so the subclass values are assigned before either method can run.
     */
    abstract val type: JasperUserInteractionType

    // Subclasses delegate here, so every interaction prints as its type name plus its context entries.
    override fun toString() = buildString {
        // Starts with the type's name; for Mute this is the name of
        // JasperUserInteractionType.MUTE.
        append(type.name)
        // An empty context adds nothing, so variants without data print no trailing parentheses.
        if (context.isNotEmpty())
            // Each entry becomes the key, a colon, a space and the value in double quotes, and
            // entries are joined with joinToString's default ", ". For example, SpeedChange(1.5f)
            // prints as the type name, a space and (K: "1.5"), where K is the text of
            // UserInteractionContextKeys.VALUE. Values are not escaped, so a quote inside a value
            // appears as is.
            append(" (${context.map { (key, value) -> """$key: "$value"""" }.joinToString()})")
    }

    /**
     * Visible only within the module. Builds the event from the current type and context, and puts
     * this interaction's toString output into debugMessage, so the context appears both as
     * structured properties and inside the message text.
     */
    internal fun toTelemetryEvent() = JasperUserInteractionTelemetryEvent(
        type = type,
        properties = JasperUserInteractionTelemetryEventProperties(
            debugMessage = "User Interaction $this did occur",
            context = context
        )
    )
}
