package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration for the player functionality.
 *
 * @property maxStreamingQuality the max streaming quality used for video playback.
 * @property surroundSoundEnabled determines if surround sound is enabled for video playback.
 * @property uhdConfiguration determines configuration for UHD.
 * @property hdrConfiguration determines configuration for HDR.
 * @property autoPlayStrategy determines how player will handle auto play.
 * @property infoOverlayEnabled determines if information overlays are enabled.
 * @property pictureInPicture determines configuration for advanced PiP.
 * @property shareEnabled determines if share button is enabled.
 * @property backArrowEnabled determines if back arrow is enabled.
 * @property zoomEnabled determines if zoom is enabled.
 * @property seekForwardEnabled determines if seek forward is enabled.
 * @property seekBackwardEnabled determines if seek backward is enabled.
 * @property seekForwardDurationInMilliseconds duration in milliseconds for seeking forward.
 * @property seekBackwardDurationInMilliseconds duration in milliseconds for seeking backwards.
 * @property fullscreenEnabled determines if fullscreen is enabled.
 * @property loadingTimeoutLimitInSeconds limit in seconds to consider that the player is stuck loading.
 * @property bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds the time in milliseconds to wait before seeking to
 * live edge after buffering, if nil this value will default to 0.
 * @property seekbarEnabled indicates if seekbar is enabled
 * @property describedVideoEnabled indicates if described video is enabled
 * @property overlayVisibilityDurationInMilliseconds duration in milliseconds for overlay visibility
 * @property outOfSightBehavior player behavior when app goes out of sight
 * @property upNext up next configuration
 * @property relatedContentEnabled determines if Related Content is enabled
 * @property watchNextEnabled determines if Watch Next is enabled
 * @property liveBuffer live buffer behavior configuration
 * @property watchPreferences watch preferences configuration
 * @property contentSwitcher content switcher behavior configuration
 * @property manifestExpiration manifest expiration configuration
 * @property performanceRestrictions performance restrictions behavior configuration
 * @property liveSchedule live schedule behavior configuration
 * @property shareSocialMedia share social media behavior configuration
 * @property extraTracksToggleEnabled boolean to show / hide extra tracks toggle
 * @property bookmark bookmark configuration
 *
 */
@Serializable
data class JasperBrandPlayerConfiguration(
    val maxStreamingQuality: String? = null,
    val surroundSoundEnabled: Boolean? = null,
    val uhdConfiguration: JasperBrandPlayerKillSwitchConfiguration? = null,
    val hdrConfiguration: JasperBrandPlayerHDRConfiguration? = null,
    val autoPlayStrategy: String? = null,
    val infoOverlayEnabled: Boolean? = null,
    val pictureInPicture: JasperBrandPlayerPictureInPictureConfiguration? = null,
    val shareEnabled: Boolean? = null,
    val zoomEnabled: Boolean? = null,
    val backArrowEnabled: Boolean? = null,
    val seekForwardEnabled: Boolean? = null,
    val seekBackwardEnabled: Boolean? = null,
    val seekForwardDurationInMilliseconds: Int? = null,
    val seekBackwardDurationInMilliseconds: Int? = null,
    val fullscreenEnabled: Boolean? = null,
    val seekbarEnabled: Boolean? = null,
    val describedVideoEnabled: Boolean? = null,
    val loadingTimeoutLimitInSeconds: Int? = null,
    val bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds: Int? = null,
    val overlayVisibilityDurationInMilliseconds: Int? = null,
    val outOfSightBehavior: JasperBrandPlayerOutOfSightBehaviorConfiguration? = null,
    @SerialName("upnext")
    val upNext: JasperBrandPlayerUpNextConfiguration? = null,
    val relatedContentEnabled: Boolean? = null,
    val watchNextEnabled: Boolean? = null,
    val liveBuffer: JasperBrandPlayerLiveBufferConfiguration? = null,
    val contentSwitcher: JasperBrandPlayerContentSwitcherConfiguration? = null,
    val liveSchedule: JasperBrandPlayerLiveScheduleConfiguration? = null,
    val performanceRestrictions: JasperBrandPlayerPerformanceRestrictionsConfiguration? = null,
    val shareSocialMedia: JasperBrandPlayerShareSocialMediaConfiguration? = null,
    val playbackSpeed: JasperBrandPlayerPlaybackSpeedConfiguration? = null,
    val extraTracksToggleEnabled: Boolean? = null,
    val bookmark: JasperBrandPlayerBookmarkConfiguration? = null,
    val concurrency: JasperBrandPlayerConcurrencyConfiguration? = null,
    val blackout: JasperBrandPlayerBlackoutConfiguration? = null,
    val closedCaptions: JasperBrandPlayerClosedCaptionsConfiguration? = null,
    val airplay: JasperBrandPlayerAirplayConfiguration? = null,
    val customBrandOverlayZoneEnabled: Boolean? = null,
    val skipBreaks: JasperBrandSkipBreaksConfiguration? = null,
    val jailbreakAndRootDetectionEnabled: Boolean? = null,
    val trickPlay: JasperBrandPlayerTrickPlayConfiguration? = null,
    val signInOnAuthenticationErrorEnabled: Boolean? = null,
    val advancedSettingsAvailability: String? = null,
    val invalidSeasonTrimEnabled: Boolean? = null,
    val streamingControl: JasperBrandPlayerStreamingControlConfiguration? = null,
    val httpBackoffPolicy: JasperBrandPlayerHttpBackoffPolicyConfiguration? = null,
    val showTitleOnPreview: Boolean? = null,
    val multiplexButtonEnabled: Boolean? = null,
    val useTimeOfDayAsLiveTimestamp: Boolean? = null,
    val loadingIndicatorDisplayDelayInMilliseconds: Int? = null,
    val restartButtonEnabled: Boolean? = null,
    val nextEpisodeButtonEnabled: Boolean? = null,
    val languageDisplay: Map<String, JasperLanguageSpecificConfiguration>? = null,
    val watchPreferences: JasperBrandPlayerWatchPreferencesConfiguration? = null,
    val manifestExpiration: JasperBrandPlayerManifestExpirationConfiguration? = null
) {
    // Every field is nullable and defaults to null, so a key missing from the JSON decodes as null
    // rather than a value; these constants are the fallbacks for such nulls. Only some fields have
    // one here.
    companion object {
        const val SURROUND_SOUND_ENABLED_DEFAULT: Boolean = false
        const val SEEK_FORWARD_ENABLED_DEFAULT: Boolean = true
        const val SEEK_BACKWARD_ENABLED_DEFAULT: Boolean = true
        /**
         * One constant serves both seek directions: 10_000 ms is a 10 second jump forward or back
         * when either duration is null.
         */
        const val SEEK_DURATION_IN_MILLISECONDS_DEFAULT: Int = 10_000
        const val FULLSCREEN_ENABLED_DEFAULT: Boolean = true
        const val BACK_ARROW_ENABLED_DEFAULT: Boolean = true
        /**
         * Unlike the other durations here, this one is in seconds: 15 means the player counts as
         * stuck after 15 seconds of loading.
         */
        const val LOADING_TIMEOUT_LIMIT_IN_SECONDS_DEFAULT = 15
        const val SEEKBAR_ENABLED_DEFAULT = true
        const val DESCRIBED_VIDEO_ENABLED_DEFAULT = false
        /**
         * Milliseconds, matching overlayVisibilityDurationInMilliseconds: 5000 keeps the overlay
         * visible for 5 seconds.
         */
        const val OVERLAY_VISIBILITY_DURATION_DEFAULT = 5000
        /**
         * contentSwitcher is a nested object in this class, not a Boolean, so this default is not
         * the fallback for a field of this class.
         */
        const val CONTENT_SWITCHER_ENABLED_DEFAULT = false
        const val RELATED_CONTENT_ENABLED_DEFAULT = false
        const val WATCH_NEXT_ENABLED_DEFAULT = false
        const val EXTRA_TRACKS_TOGGLE_ENABLED_DEFAULT = false
        /**
         * Same unit as OVERLAY_VISIBILITY_DURATION_DEFAULT (milliseconds); it is 0 against the
         * usual 5000 when accessibility is active.
         */
        const val OVERLAY_VISIBILITY_DURATION_WITH_ACCESSIBILITY_ACTIVE = 0
        /**
         * Matches the documented rule that a null
         * bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds counts as 0 ms, so there is no wait
         * before seeking to the live edge.
         */
        const val BUFFER_TIMEOUT_BEFORE_SEEKING_TO_LIVE_EDGE_IN_MILLISECONDS_DEFAULT: Int = 0
        const val SHARE_ENABLED_DEFAULT = false
        const val ZOOM_ENABLED_DEFAULT = false
        const val INFO_OVERLAY_ENABLED_DEFAULT = false
        /**
         * shareSocialMedia is a nested object here; this Boolean does not default a field of this
         * class directly.
         */
        const val SHARE_SOCIAL_MEDIA_ENABLED_DEFAULT = false
        /**
         * trickPlay is a nested object here; this Boolean does not default a field of this class
         * directly.
         */
        const val TRICK_PLAY_ENABLED_DEFAULT = false
        /**
         * playbackSpeed is a nested object here; this Boolean does not default a field of this
         * class directly.
         */
        const val PLAYBACK_SPEED_ENABLED_DEFAULT = false
        const val CUSTOM_BRAND_OVERLAY_ZONE_ENABLED_DEFAULT: Boolean = false
        const val JAILBREAK_AND_ROOT_DETECTION_ENABLED_DEFAULT: Boolean = false
        const val SIGN_IN_ON_AUTHENTICATION_ERROR_DEFAULT = false
        const val INVALID_SEASON_TRIM_ENABLED_DEFAULT: Boolean = false
        const val SHOW_TITLE_ON_PREVIEW_DEFAULT: Boolean = true
        /**
         * Internal, unlike the rest, so it is visible only inside this module; 0 ms adds no delay
         * before the loading indicator shows.
         */
        internal const val LOADING_INDICATOR_DISPLAY_DELAY_IN_MILLISECONDS_DEFAULT = 0
        const val USE_TIME_OF_DAY_AS_LIVE_TIMESTAMP_DEFAULT: Boolean = false
        const val MULTIPLEX_BUTTON_ENABLED_DEFAULT: Boolean = false
        const val RESTART_BUTTON_ENABLED_DEFAULT: Boolean = true
        const val NEXT_EPISODE_BUTTON_ENABLED_DEFAULT: Boolean = true
    }
}
