/*
 * Holds player settings read with kotlinx.serialization. Every field is nullable and defaults to
 * null, so a JSON key that is missing reads as unset rather than as false or zero, and upNext is
 * mapped to the JSON key upnext. The mergeWith extension lays one configuration over another. A
 * set scalar or map on the overriding side replaces the base value, and each nested configuration
 * is merged through its own mergeWith onto the base copy or onto that type's DEFAULT. Folding
 * several layers in turn makes the last layer applied win for every field it sets, while the
 * companion constants are never read here, so a field unset on all layers stays null.
 */
package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.mergeWith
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
    // Holds fallback values named after the nullable fields above. Neither the constructor nor
    // mergeWith applies them, so a caller has to substitute the matching constant wherever a
    // merged field is still null. Because each is const, its value is inlined where it is read,
    // and code in other modules sees a change only after it is rebuilt.
    companion object {
        /**
         * Surround sound stays off unless a layer sets it. mergeWith only falls through on null,
         * so an explicit false in a later layer overrides an earlier true.
         */
        const val SURROUND_SOUND_ENABLED_DEFAULT: Boolean = false
        /**
         * Seeking forward is on by default, so a layer must send an explicit false to turn it off.
         */
        const val SEEK_FORWARD_ENABLED_DEFAULT: Boolean = true
        const val SEEK_BACKWARD_ENABLED_DEFAULT: Boolean = true
        /**
         * A single duration serves both seekForwardDurationInMilliseconds and
         * seekBackwardDurationInMilliseconds, because there is no default for each direction.
         * 10_000 milliseconds is ten seconds.
         */
        const val SEEK_DURATION_IN_MILLISECONDS_DEFAULT: Int = 10_000
        const val FULLSCREEN_ENABLED_DEFAULT: Boolean = true
        const val BACK_ARROW_ENABLED_DEFAULT: Boolean = true
        /**
         * Counted in seconds, unlike the other durations here, to match
         * loadingTimeoutLimitInSeconds. The value 15 is fifteen seconds, which is 15_000 if it is
         * compared with a millisecond value.
         */
        const val LOADING_TIMEOUT_LIMIT_IN_SECONDS_DEFAULT = 15
        const val SEEKBAR_ENABLED_DEFAULT = true
        const val DESCRIBED_VIDEO_ENABLED_DEFAULT = false
        /**
         * The name carries no unit. Read against overlayVisibilityDurationInMilliseconds, 5000 is
         * five seconds.
         */
        const val OVERLAY_VISIBILITY_DURATION_DEFAULT = 5000
        /**
         * No Boolean field of this class carries this name. contentSwitcher is a nested
         * configuration object, so this constant has no top-level flag to pair with.
         */
        const val CONTENT_SWITCHER_ENABLED_DEFAULT = false
        const val RELATED_CONTENT_ENABLED_DEFAULT = false
        const val WATCH_NEXT_ENABLED_DEFAULT = false
        const val EXTRA_TRACKS_TOGGLE_ENABLED_DEFAULT = false
        /**
         * No field of this class takes this zero value. It sits beside
         * OVERLAY_VISIBILITY_DURATION_DEFAULT as a separate value, and the choice between the two
         * is left to whatever code reads them.
         */
        const val OVERLAY_VISIBILITY_DURATION_WITH_ACCESSIBILITY_ACTIVE = 0
        /**
         * Given in milliseconds, like its field. Because mergeWith keeps null when no layer sets
         * the field, this zero takes effect only where a reader puts it in place of the null.
         */
        const val BUFFER_TIMEOUT_BEFORE_SEEKING_TO_LIVE_EDGE_IN_MILLISECONDS_DEFAULT: Int = 0
        const val SHARE_ENABLED_DEFAULT = false
        const val ZOOM_ENABLED_DEFAULT = false
        const val INFO_OVERLAY_ENABLED_DEFAULT = false
        /**
         * Like CONTENT_SWITCHER_ENABLED_DEFAULT, this matches no Boolean field here.
         * shareSocialMedia is a nested configuration that mergeWith merges onto its own DEFAULT
         * when the base has none.
         */
        const val SHARE_SOCIAL_MEDIA_ENABLED_DEFAULT = false
        /**
         * trickPlay is likewise a nested object, not a Boolean, so this constant pairs with no
         * top-level field of this class.
         */
        const val TRICK_PLAY_ENABLED_DEFAULT = false
        /**
         * playbackSpeed is a nested configuration too, so this false has no Boolean field of the
         * same name in this class.
         */
        const val PLAYBACK_SPEED_ENABLED_DEFAULT = false
        const val CUSTOM_BRAND_OVERLAY_ZONE_ENABLED_DEFAULT: Boolean = false
        /**
         * Detection stays off unless a layer sets jailbreakAndRootDetectionEnabled to true, since
         * an unset field remains null after merging.
         */
        const val JAILBREAK_AND_ROOT_DETECTION_ENABLED_DEFAULT: Boolean = false
        const val SIGN_IN_ON_AUTHENTICATION_ERROR_DEFAULT = false
        const val INVALID_SEASON_TRIM_ENABLED_DEFAULT: Boolean = false
        /**
         * Together with the seek forward, seek backward, seekbar, fullscreen, back arrow, restart
         * and next episode constants, this is one of the eight Boolean defaults that are true.
         * Every other Boolean default in this companion is false.
         */
        const val SHOW_TITLE_ON_PREVIEW_DEFAULT: Boolean = true
        /**
         * Marked internal, so unlike the other constants it can only be read inside this module. A
         * value of zero means a display delay of zero milliseconds.
         */
        internal const val LOADING_INDICATOR_DISPLAY_DELAY_IN_MILLISECONDS_DEFAULT = 0
        const val USE_TIME_OF_DAY_AS_LIVE_TIMESTAMP_DEFAULT: Boolean = false
        const val MULTIPLEX_BUTTON_ENABLED_DEFAULT: Boolean = false
        /**
         * The restart button is on by default, so turning it off needs an explicit false on some
         * layer.
         */
        const val RESTART_BUTTON_ENABLED_DEFAULT: Boolean = true
        const val NEXT_EPISODE_BUTTON_ENABLED_DEFAULT: Boolean = true
    }
}

/**
 * Values set in [other] take precedence; nested configurations are merged onto this one's, or onto their defaults.
 * Returns [other] when there is nothing to merge onto.
 */
fun JasperBrandPlayerConfiguration?.mergeWith(other: JasperBrandPlayerConfiguration): JasperBrandPlayerConfiguration = this?.run {
    // Scalars and languageDisplay take other's value whenever it is non-null, so a false or 0 in
    // other still wins. For example, this.shareEnabled = true with other.shareEnabled = false
    // gives false, while other.shareEnabled = null keeps true. A nested configuration is kept from
    // this when other's is null; otherwise other's is merged onto this's or, when this has none,
    // onto the type's DEFAULT. languageDisplay is replaced as a whole, dropping entries whose key
    // is an empty string. If the receiver is null, other is returned unchanged, with no DEFAULT
    // merges or key filter.
    JasperBrandPlayerConfiguration(
        maxStreamingQuality = other.maxStreamingQuality ?: this.maxStreamingQuality,
        surroundSoundEnabled = other.surroundSoundEnabled ?: this.surroundSoundEnabled,
        uhdConfiguration = other.uhdConfiguration?.let { uhd ->
            this.uhdConfiguration?.mergeWith(uhd)
                ?: JasperBrandPlayerKillSwitchConfiguration.DEFAULT.mergeWith(uhd)
        } ?: this.uhdConfiguration,
        hdrConfiguration = other.hdrConfiguration?.let { hdr ->
            this.hdrConfiguration?.mergeWith(hdr)
                ?: JasperBrandPlayerHDRConfiguration.DEFAULT.mergeWith(hdr)
        } ?: this.hdrConfiguration,
        advancedSettingsAvailability = other.advancedSettingsAvailability ?: this.advancedSettingsAvailability,
        autoPlayStrategy = other.autoPlayStrategy ?: this.autoPlayStrategy,
        infoOverlayEnabled = other.infoOverlayEnabled ?: this.infoOverlayEnabled,
        pictureInPicture = other.pictureInPicture?.let { pip ->
            this.pictureInPicture?.mergeWith(pip)
                ?: JasperBrandPlayerPictureInPictureConfiguration.DEFAULT.mergeWith(pip)
        } ?: this.pictureInPicture,
        shareEnabled = other.shareEnabled ?: this.shareEnabled,
        zoomEnabled = other.zoomEnabled ?: this.zoomEnabled,
        backArrowEnabled = other.backArrowEnabled ?: this.backArrowEnabled,
        seekForwardEnabled = other.seekForwardEnabled ?: this.seekForwardEnabled,
        seekBackwardEnabled = other.seekBackwardEnabled ?: this.seekBackwardEnabled,
        seekForwardDurationInMilliseconds = other.seekForwardDurationInMilliseconds ?: this.seekForwardDurationInMilliseconds,
        seekBackwardDurationInMilliseconds = other.seekBackwardDurationInMilliseconds ?: this.seekBackwardDurationInMilliseconds,
        fullscreenEnabled = other.fullscreenEnabled ?: this.fullscreenEnabled,
        seekbarEnabled = other.seekbarEnabled ?: this.seekbarEnabled,
        describedVideoEnabled = other.describedVideoEnabled ?: this.describedVideoEnabled,
        loadingTimeoutLimitInSeconds = other.loadingTimeoutLimitInSeconds ?: this.loadingTimeoutLimitInSeconds,
        bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds = other.bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds
            ?: this.bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds,
        overlayVisibilityDurationInMilliseconds = other.overlayVisibilityDurationInMilliseconds
            ?: this.overlayVisibilityDurationInMilliseconds,
        customBrandOverlayZoneEnabled = other.customBrandOverlayZoneEnabled ?: this.customBrandOverlayZoneEnabled,
        jailbreakAndRootDetectionEnabled = other.jailbreakAndRootDetectionEnabled ?: this.jailbreakAndRootDetectionEnabled,
        signInOnAuthenticationErrorEnabled = other.signInOnAuthenticationErrorEnabled ?: this.signInOnAuthenticationErrorEnabled,
        liveSchedule = other.liveSchedule?.let { lsc ->
            this.liveSchedule?.mergeWith(lsc)
                ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT.mergeWith(lsc)
        } ?: this.liveSchedule,
        invalidSeasonTrimEnabled = other.invalidSeasonTrimEnabled ?: this.invalidSeasonTrimEnabled,
        outOfSightBehavior = other.outOfSightBehavior?.let { ooc ->
            this.outOfSightBehavior?.mergeWith(ooc)
                ?: JasperBrandPlayerOutOfSightBehaviorConfiguration.DEFAULT.mergeWith(ooc)
        } ?: this.outOfSightBehavior,
        upNext = other.upNext?.let { upNext ->
            this.upNext?.mergeWith(upNext)
                ?: JasperBrandPlayerUpNextConfiguration.DEFAULT.mergeWith(upNext)
        } ?: this.upNext,
        relatedContentEnabled = other.relatedContentEnabled ?: this.relatedContentEnabled,
        watchNextEnabled = other.watchNextEnabled ?: this.watchNextEnabled,
        liveBuffer = other.liveBuffer?.let { lbf ->
            this.liveBuffer?.mergeWith(lbf)
                ?: JasperBrandPlayerLiveBufferConfiguration.DEFAULT.mergeWith(lbf)
        } ?: this.liveBuffer,
        contentSwitcher = other.contentSwitcher?.let { cs ->
            this.contentSwitcher?.mergeWith(cs)
                ?: JasperBrandPlayerContentSwitcherConfiguration.DEFAULT.mergeWith(cs)
        } ?: this.contentSwitcher,
        performanceRestrictions = other.performanceRestrictions?.let { pr ->
            this.performanceRestrictions?.mergeWith(pr)
                ?: JasperBrandPlayerPerformanceRestrictionsConfiguration.DEFAULT.mergeWith(pr)
        } ?: this.performanceRestrictions,
        shareSocialMedia = other.shareSocialMedia?.let { ssm ->
            this.shareSocialMedia?.mergeWith(ssm)
                ?: JasperBrandPlayerShareSocialMediaConfiguration.DEFAULT.mergeWith(ssm)
        } ?: this.shareSocialMedia,
        playbackSpeed = other.playbackSpeed?.let { ps ->
            this.playbackSpeed?.mergeWith(ps)
                ?: JasperBrandPlayerPlaybackSpeedConfiguration.DEFAULT.mergeWith(ps)
        } ?: this.playbackSpeed,
        extraTracksToggleEnabled = other.extraTracksToggleEnabled ?: this.extraTracksToggleEnabled,
        bookmark = other.bookmark?.let { bm ->
            this.bookmark?.mergeWith(bm)
                ?: JasperBrandPlayerBookmarkConfiguration.DEFAULT.mergeWith(bm)
        } ?: this.bookmark,
        concurrency = other.concurrency?.let { conc ->
            this.concurrency?.mergeWith(conc)
                ?: JasperBrandPlayerConcurrencyConfiguration.DEFAULT.mergeWith(conc)
        } ?: this.concurrency,
        blackout = other.blackout?.let { bo ->
            this.blackout?.mergeWith(bo)
                ?: JasperBrandPlayerBlackoutConfiguration.DEFAULT.mergeWith(bo)
        } ?: this.blackout,
        closedCaptions = other.closedCaptions?.let { cc ->
            this.closedCaptions?.mergeWith(cc)
                ?: JasperBrandPlayerClosedCaptionsConfiguration.DEFAULT.mergeWith(cc)
        } ?: this.closedCaptions,
        airplay = other.airplay?.let { ap ->
            this.airplay?.mergeWith(ap)
                ?: JasperBrandPlayerAirplayConfiguration.DEFAULT.mergeWith(ap)
        } ?: this.airplay,
        skipBreaks = other.skipBreaks?.let { sb ->
            this.skipBreaks?.mergeWith(sb)
                ?: JasperBrandSkipBreaksConfiguration.DEFAULT.mergeWith(sb)
        } ?: this.skipBreaks,
        trickPlay = other.trickPlay?.let { tp ->
            this.trickPlay?.mergeWith(tp)
                ?: JasperBrandPlayerTrickPlayConfiguration.DEFAULT.mergeWith(tp)
        } ?: this.trickPlay,
        streamingControl = other.streamingControl?.let { sc ->
            this.streamingControl?.mergeWith(sc)
                ?: JasperBrandPlayerStreamingControlConfiguration.DEFAULT.mergeWith(sc)
        } ?: this.streamingControl,
        httpBackoffPolicy = other.httpBackoffPolicy?.let { hbp ->
            this.httpBackoffPolicy?.mergeWith(hbp)
                ?: JasperBrandPlayerHttpBackoffPolicyConfiguration.DEFAULT.mergeWith(hbp)
        } ?: this.httpBackoffPolicy,
        showTitleOnPreview = other.showTitleOnPreview ?: this.showTitleOnPreview,
        multiplexButtonEnabled = other.multiplexButtonEnabled ?: this.multiplexButtonEnabled,
        useTimeOfDayAsLiveTimestamp = other.useTimeOfDayAsLiveTimestamp ?: this.useTimeOfDayAsLiveTimestamp,
        loadingIndicatorDisplayDelayInMilliseconds = other.loadingIndicatorDisplayDelayInMilliseconds
            ?: this.loadingIndicatorDisplayDelayInMilliseconds,
        restartButtonEnabled = other.restartButtonEnabled ?: this.restartButtonEnabled,
        nextEpisodeButtonEnabled = other.nextEpisodeButtonEnabled ?: this.nextEpisodeButtonEnabled,
        languageDisplay = other.languageDisplay?.filterKeys { it.isNotEmpty() } ?: this.languageDisplay,
        watchPreferences = other.watchPreferences?.let { wp ->
            this.watchPreferences?.mergeWith(wp)
                ?: JasperBrandPlayerWatchPreferencesConfiguration.DEFAULT.mergeWith(wp)
        } ?: this.watchPreferences,
        manifestExpiration = other.manifestExpiration?.let { me ->
            this.manifestExpiration?.mergeWith(me)
                ?: JasperBrandPlayerManifestExpirationConfiguration.DEFAULT.mergeWith(me)
        } ?: this.manifestExpiration,
    )
} ?: other
