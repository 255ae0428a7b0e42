/*
 * Resolves brand configuration values that may be absent into concrete values, as extension
 * properties and functions on nullable configuration types. Each one reads a field through a safe
 * call and, when either the receiver or the field is null, substitutes a literal, a
 * companion-object constant or a DEFAULT instance. Callers can therefore ask any nested
 * configuration for a value without null checks of their own. The members hold no state and need
 * no call order, though a few build on each other: the RTE URL chain, the SSAI bumper check and
 * the skip-break list. Missing switches mostly resolve to false, except where a getter names true
 * or derives the value another way, and placeholder strings stand in for URLs that were never
 * configured.
 */
package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// region API configurations

internal val JasperLicenseServerBrandApiConfiguration?.manifestUrlOrDefault: String
    get() = this?.manifestUrl ?: "unconfiguredUrl"

/**
 * Like the other URL getters in this region, this answers a fixed placeholder string instead of
 * null, so the result type stays String. A caller cannot tell a missing configuration from a
 * missing field, because both give the same placeholder.
 */
internal val JasperLicenseServerBrandApiConfiguration?.drmLicenseServerUrlOrDefault: String
    get() = this?.drmLicenseServerUrl ?: "unconfiguredUrl"

internal val JasperCapiBrandApiConfiguration?.baseUrlOrDefault: String
    get() = this?.baseUrl ?: "unconfiguredUrl"

internal val JasperCapiBrandApiConfiguration?.drmLicenseServerUrlOrDefault: String
    get() = this?.drmLicenseServerUrl ?: "unconfiguredUrl"

internal val JasperCapiBrandApiConfiguration?.papiBaseUrlOrDefault: String
    get() = this?.papiBaseUrl ?: "unconfiguredUrl"

internal val JasperCapiBrandApiConfiguration?.recoBaseUrlOrDefault: String
    get() = this?.recoBaseUrl ?: "unconfiguredUrl"

/**
 * Uses a different placeholder from the other URL getters, so a log or request that shows it
 * points at the bookmark-interval field in particular.
 */
internal val JasperCapiBrandApiConfiguration?.recoBookmarkIntervalUrlOrDefault: String
    get() = this?.recoBookmarkIntervalUrl ?: "unconfiguredBookmarkIntervalUrl"

internal val JasperCapiBrandApiConfiguration?.multiLanguageEnabledOrDefault: Boolean
    get() = this?.multiLanguageEnabled ?: false

/**
 * Opt-in: the playback endpoint is used only when the field is explicitly true, and a missing
 * configuration or a missing field both give false.
 */
internal val JasperCapiBrandApiConfiguration?.shouldUsePlaybackEndpoint: Boolean
    get() = this?.usePlaybackEndpoint ?: false

internal val JasperAdZoneConfiguration?.isAdZoneEnabled: Boolean
    get() = this?.enabled ?: false

internal val JasperBrandErrorConfiguration?.isAllowUserRetry: Boolean
    get() = this?.allowUserRetry ?: false

/**
 * Falls back to the constant on JasperCapiBrandApiConfiguration, while the RTE counterpart below
 * hard-codes 30 seconds, so the two defaults can differ.
 */
internal val JasperCapiBrandApiConfiguration?.bookmarkIntervalFallbackInSecondsOrDefault: Int
    get() = this?.bookmarkIntervalFallbackInSeconds ?: JasperCapiBrandApiConfiguration.BOOKMARK_INTERVAL_FALLBACK_IN_SECONDS_DEFAULT

/**
 * Example: a null RTE configuration, or one whose bookmarkIntervalFallbackInSeconds is null,
 * yields 30.
 */
internal val JasperRteBrandApiConfiguration?.bookmarkIntervalFallbackInSecondsOrDefault: Int
    get() = this?.bookmarkIntervalFallbackInSeconds ?: 30

internal val JasperRteBrandApiConfiguration?.rteBaseUrlOrDefault: String
    get() = this?.baseUrl ?: "unconfiguredBaseUrl"

/**
 * Resolves in two steps: the bookmark URL if it is set, otherwise rteBaseUrlOrDefault, which gives
 * baseUrl or the placeholder. Example: bookmarkBaseUrl null with baseUrl set gives baseUrl. A null
 * receiver gives the placeholder, because rteBaseUrlOrDefault is also called on null.
 */
internal val JasperRteBrandApiConfiguration?.rteBookmarkBaseUrlOrDefault: String
    get() = this?.bookmarkBaseUrl ?: rteBaseUrlOrDefault

/**
 * Uses the same two-step chain as rteBookmarkBaseUrlOrDefault, so preferences requests go to the
 * general RTE base URL when no dedicated one is configured.
 */
internal val JasperRteBrandApiConfiguration?.rtePreferencesBaseUrlOrDefault: String
    get() = this?.preferencesBaseUrl ?: rteBaseUrlOrDefault

internal val JasperBrandApiConfiguration?.dlarBeaconingUrlOrDefault: String
    get() = this?.dlarBeaconingUrl ?: "unconfiguredUrl"
// endregion

// region JasperBrandAnalyticsConfiguration
internal val JasperBrandAnalyticsConfiguration?.versionEnforcementEnabledOrDefault: Boolean
    get() = this?.versionEnforcementEnabled ?: false
// endregion

// region JasperBrandAdvertisingConfiguration
internal val JasperBrandAdvertisingBannerAdConfiguration?.widthOrDefault: Int
    get() = this?.width ?: JasperBrandAdvertisingBannerAdConfiguration.BANNER_AD_WIDTH_DEFAULT

/**
 * Banner defaults come from companion constants, whereas the pause-ad getters below use literals,
 * so changing one set does not move the other.
 */
internal val JasperBrandAdvertisingBannerAdConfiguration?.heightOrDefault: Int
    get() = this?.height ?: JasperBrandAdvertisingBannerAdConfiguration.BANNER_AD_HEIGHT_DEFAULT

internal val JasperBrandAdvertisingBannerAdConfiguration?.minimumWidthThresholdOrDefault: Int
    get() = this?.minimumWidthThreshold ?: JasperBrandAdvertisingBannerAdConfiguration.BANNER_AD_MINIMUM_WIDTH_THRESHOLD_DEFAULT

internal val JasperBrandAdvertisingBannerAdConfiguration?.dismissAfterInSecondsOrDefault: Int
    get() = this?.dismissAfterInSeconds ?: JasperBrandAdvertisingBannerAdConfiguration.BANNER_AD_DISMISS_AFTER_IN_SECONDS_DEFAULT

internal val JasperBrandAdvertisingBannerAdConfiguration?.displayAfterPlaybackSeenInSecondsOrDefault: Int
    get() = this?.displayAfterPlaybackSeenInSeconds ?: JasperBrandAdvertisingBannerAdConfiguration.BANNER_AD_DISPLAY_AFTER_PLAYBACK_SEEN_IN_SECONDS_DEFAULT

internal val JasperBrandAdvertisingBannerAdConfiguration?.isEnabledForVOD: Boolean
    get() = this?.enabledForVOD ?: false

internal val JasperBrandAdvertisingBannerAdConfiguration?.isEnabledForLive: Boolean
    get() = this?.enabledForLive ?: false

/**
 * Example: a pause-ad configuration that omits width resolves to 400, with 315 for height and 960
 * for the minimum width threshold.
 */
internal val JasperBrandAdvertisingPauseAdConfiguration?.widthOrDefault: Int
    get() = this?.width ?: 400

internal val JasperBrandAdvertisingPauseAdConfiguration?.heightOrDefault: Int
    get() = this?.height ?: 315

internal val JasperBrandAdvertisingPauseAdConfiguration?.minimumWidthThresholdOrDefault: Int
    get() = this?.minimumWidthThreshold ?: 960

internal val JasperBrandAdvertisingPauseAdConfiguration?.isEnabledForLive: Boolean
    get() = this?.enabledForLive ?: false

internal val JasperBrandAdvertisingPauseAdConfiguration?.isEnabledForVOD: Boolean
    get() = this?.enabledForVOD ?: false

/**
 * Reaches through the nested csai configuration, so a null video-ad configuration and a null csai
 * both give false. The result equals isEnabledForLive called on the csai object directly.
 */
internal val JasperBrandAdvertisingVideoAdConfiguration?.isEnabledForLive: Boolean
    get() = this?.csai?.enabledForLive ?: false

internal val JasperBrandAdvertisingVideoAdConfiguration?.isEnabledForVOD: Boolean
    get() = this?.csai?.enabledForVOD ?: false

/**
 * These CSAI getters match the ones on the parent type above, for callers that already hold the
 * csai object.
 */
internal val JasperBrandAdvertisingVideoAdCSAIConfiguration?.isEnabledForVOD: Boolean
    get() = this?.enabledForVOD ?: false

internal val JasperBrandAdvertisingVideoAdCSAIConfiguration?.isEnabledForLive: Boolean
    get() = this?.enabledForLive ?: false

internal val JasperBrandAdvertisingVideoAdSSAIConfiguration?.isEnabledForVOD: Boolean
    get() = this?.enabledForVOD ?: false

/**
 * Kotlin binds the elvis before &&, so this reads isEnabled && (skipBumperEnabled ?: false).
 * Skipping bumpers therefore needs both enabledForVOD and skipBumperEnabled to be true. Example:
 * enabledForVOD true with skipBumperEnabled null gives false. enabledForVOD null with
 * skipBumperEnabled true also gives false, because isEnabled short-circuits the check.
 */
internal val JasperBrandAdvertisingVideoAdSSAIConfiguration?.isSkipBumperEnabled: Boolean
    get() = isEnabled && this?.skipBumperEnabled ?: false

/**
 * Unlike the other SSAI switches, this defaults to true, so UHD stays restricted when ads are
 * requested unless the configuration sets the field to false.
 */
internal val JasperBrandAdvertisingVideoAdSSAIConfiguration?.isUHDRestrictedWhenAdsRequested: Boolean
    get() = this?.restrictUHDWhenAdsRequested ?: true

internal val JasperBrandAdvertisingVideoAdDLARConfiguration?.isEnabledForLive: Boolean
    get() = this?.enabledForLive ?: false

/**
 * Compares with true instead of using elvis, with the same outcome: false for a null receiver and
 * for a null or false field. The result always equals isEnabledForVOD above.
 */
internal val JasperBrandAdvertisingVideoAdSSAIConfiguration?.isEnabled: Boolean
    get() = this?.enabledForVOD == true

/**
 * Tied only to enabledForLive, so for the DLAR type it always equals isEnabledForLive.
 */
internal val JasperBrandAdvertisingVideoAdDLARConfiguration?.isEnabled: Boolean
    get() = this?.enabledForLive == true
// endregion

// region JasperBrandSkipBreaksConfiguration
val JasperBrandSkipBreaksConfiguration?.dismissAfterDuration: Duration
    get() = (this?.dismissAfterInSeconds ?: 10).toDuration(DurationUnit.SECONDS)

/**
 * Public, unlike most members here. Builds the list in a fixed order, INTRO before RECAP: takeIf
 * turns a disabled type into null, and listOfNotNull drops it. Example: skipIntroEnabled true with
 * skipRecapEnabled null gives [INTRO], and a null receiver gives an empty list.
 */
val JasperBrandSkipBreaksConfiguration?.enabledSkipBreaks: List<JasperSkippableSection.JasperBreak.Type>
    get() {
        return listOfNotNull(
            JasperSkippableSection.JasperBreak.Type.INTRO.takeIf { isSkipIntroEnabled() },
            JasperSkippableSection.JasperBreak.Type.RECAP.takeIf { isSkipRecapEnabled() },
        )
    }

fun JasperBrandSkipBreaksConfiguration?.isSkipIntroEnabled(): Boolean =
    this?.skipIntroEnabled ?: false

fun JasperBrandSkipBreaksConfiguration?.isSkipRecapEnabled(): Boolean =
    this?.skipRecapEnabled ?: false

/**
 * True exactly when enabledSkipBreaks would be non-empty, since both read the same two checks.
 */
fun JasperBrandSkipBreaksConfiguration?.isSkipBreakEnabled(): Boolean =
    isSkipIntroEnabled() || isSkipRecapEnabled()
// endregion

// region JasperBrandChromecastConfiguration
internal val JasperBrandChromecastConfiguration?.isCastingEnabled: Boolean
    get() = this?.enabled ?: false

internal val JasperBrandChromecastConfiguration?.isCastingSurroundSoundEnabled: Boolean
    get() = this?.surroundSoundEnabled ?: false

internal val JasperBrandChromecastConfiguration?.isCastingButtonVisibleDuringAds: Boolean
    get() = this?.buttonVisibleDuringAds ?: false
// endregion

// region JasperBrandPerformanceRestrictionsConfiguration
internal val JasperBrandPerformanceRestrictionsBitrate?.enabledOrDefault: Boolean
    get() = this?.enabled ?: false

internal val JasperBrandPerformanceRestrictionsBitrate?.maximumBitrateInKbpsOrDefault: Int
    get() = this?.maximumInKbps ?: JasperBrandPerformanceRestrictionsBitrate.MAXIMUM_BITRATE_IN_KBPS_DEFAULT

/**
 * Returns the companion default array when the configuration or its devices field is null, so
 * callers always get an array to search.
 */
internal val JasperBrandPerformanceRestrictionsBitrate?.devicesOrDefault: Array<String>
    get() = this?.devices ?: JasperBrandPerformanceRestrictionsBitrate.DEVICES_DEFAULT
// endregion

// region JasperBrandPlayerConfiguration
internal val JasperBrandPlayerConfiguration?.advancedSettingsAvailabilityOrDefault: JasperAdvancedSettingsAvailability
    get() {
        // Passes the raw, possibly null value to
        // JasperAdvancedSettingsAvailability.fromConfigValue, which decides the result both for a
        // missing configuration and for an unset field.
        return JasperAdvancedSettingsAvailability.fromConfigValue(
            this?.advancedSettingsAvailability,
        )
    }

internal val JasperBrandPlayerConfiguration?.isInvalidSeasonTrimEnabled: Boolean
    get() = this?.invalidSeasonTrimEnabled ?: false

internal val JasperBrandPlayerConfiguration?.isMultiplexButtonEnabled: Boolean
    get() = this?.multiplexButtonEnabled ?: false

/**
 * The restart, next-episode, seekbar, seek-backward, seek-forward, fullscreen, title-on-preview
 * and back-arrow controls default to true, so they stay on unless a configuration turns them off.
 * Most other player switches here default to false.
 */
internal val JasperBrandPlayerConfiguration?.isRestartButtonEnabled: Boolean
    get() = this?.restartButtonEnabled ?: true

internal val JasperBrandPlayerConfiguration?.isNextEpisodeButtonEnabled: Boolean
    get() = this?.nextEpisodeButtonEnabled ?: true

internal val JasperBrandPlayerConfiguration?.isSeekbarEnabled: Boolean
    get() = this?.seekbarEnabled ?: true

internal val JasperBrandPlayerConfiguration?.isDescribedVideoEnabled: Boolean
    get() = this?.describedVideoEnabled ?: false

internal val JasperBrandPlayerConfiguration?.isSeekBackwardEnabled: Boolean
    get() = this?.seekBackwardEnabled ?: true

internal val JasperBrandPlayerConfiguration?.isSeekForwardEnabled: Boolean
    get() = this?.seekForwardEnabled ?: true

/**
 * Both seek directions share SEEK_DURATION_IN_MILLISECONDS_DEFAULT, but each can be overridden on
 * its own.
 */
internal val JasperBrandPlayerConfiguration?.seekForwardDurationInMillisecondsOrDefault: Int
    get() = this?.seekForwardDurationInMilliseconds ?: JasperBrandPlayerConfiguration.SEEK_DURATION_IN_MILLISECONDS_DEFAULT

internal val JasperBrandPlayerConfiguration?.seekBackwardDurationInMillisecondsOrDefault: Int
    get() = this?.seekBackwardDurationInMilliseconds ?: JasperBrandPlayerConfiguration.SEEK_DURATION_IN_MILLISECONDS_DEFAULT

// Falls back to checking whether the max streaming quality starts with "x"
internal val JasperBrandPlayerConfiguration?.isSurroundSoundEnabled: Boolean
    get() = this?.surroundSoundEnabled ?: this?.maxStreamingQuality?.startsWith("x", true) ?: false

/**
 * pictureInPicture is read with a safe call, and isEnabled is the nullable-receiver extension
 * further down. A missing player configuration and a missing picture-in-picture block therefore
 * both resolve to false.
 */
internal val JasperBrandPlayerConfiguration?.isPictureInPictureEnabled: Boolean
    get() = this?.pictureInPicture.isEnabled

internal val JasperBrandPlayerConfiguration?.isPlaybackSpeedEnabled: Boolean
    get() = this?.playbackSpeed?.enabled ?: false

/**
 * Falls back to an empty array when the player configuration or its playbackSpeed block is null.
 * Otherwise the speeds come from sanitizedPlaybackSpeeds, not from the raw field.
 */
internal val JasperBrandPlayerConfiguration?.playbackSpeedsOrDefault: Array<Float>
    get() = this?.playbackSpeed?.sanitizedPlaybackSpeeds ?: arrayOf()

internal val JasperBrandPlayerConfiguration?.isTrickPlayEnabled: Boolean
    get() = this?.trickPlay?.enabled ?: false

internal val JasperBrandPlayerConfiguration?.loadingIndicatorDisplayDelayInMillisecondsOrDefault: Int
    get() = this?.loadingIndicatorDisplayDelayInMilliseconds ?: JasperBrandPlayerConfiguration.LOADING_INDICATOR_DISPLAY_DELAY_IN_MILLISECONDS_DEFAULT

internal val JasperBrandPlayerConfiguration?.isSignInOnAuthenticationErrorEnabled: Boolean
    get() = this?.signInOnAuthenticationErrorEnabled ?: false

/**
 * Sits in the player region but extends the live-schedule configuration type; using metadata is
 * opt-in.
 */
internal val JasperBrandPlayerLiveScheduleConfiguration?.isUseMetadata: Boolean
    get() = this?.useMetadata ?: false

internal val JasperBrandPlayerConfiguration?.isShareEnabled: Boolean
    get() = this?.shareEnabled ?: false

internal val JasperBrandPlayerConfiguration?.isWatchNextEnabledOrDefault: Boolean
    get() = this?.watchNextEnabled ?: false

internal val JasperBrandPlayerConfiguration?.isZoomEnabled: Boolean
    get() = this?.zoomEnabled ?: false

internal val JasperBrandPlayerConfiguration?.isFullscreenEnabled: Boolean
    get() = this?.fullscreenEnabled ?: true

internal val JasperBrandPlayerConfiguration?.showTitleOnPreviewOrDefault: Boolean
    get() = this?.showTitleOnPreview ?: true

internal val JasperBrandPlayerConfiguration?.isJailbreakAndRootDetectionEnabled: Boolean
    get() = this?.jailbreakAndRootDetectionEnabled ?: false

internal val JasperBrandPlayerConfiguration?.isExtraTracksToggleEnabled: Boolean
    get() = this?.extraTracksToggleEnabled ?: false

internal val JasperBrandPlayerConfiguration?.isInfoOverlayEnabled: Boolean
    get() = this?.infoOverlayEnabled ?: false

internal val JasperBrandPlayerConfiguration?.loadingTimeoutLimitInSecondsOrDefault: Int
    get() = this?.loadingTimeoutLimitInSeconds ?: JasperBrandPlayerConfiguration.LOADING_TIMEOUT_LIMIT_IN_SECONDS_DEFAULT

internal val JasperBrandPlayerConfiguration?.isBackArrowEnabled: Boolean
    get() = this?.backArrowEnabled ?: true

internal val JasperBrandPlayerConfiguration?.isCustomBrandOverlayZoneEnabled: Boolean
    get() = this?.customBrandOverlayZoneEnabled ?: false

/**
 * Returns the DEFAULT kill-switch instance rather than null, so callers can go on to read
 * enabledOrDefault or excludedDevicesOrDefault without another null check.
 */
internal val JasperBrandPlayerConfiguration?.uhdConfigurationOrDefault: JasperBrandPlayerKillSwitchConfiguration
    get() = this?.uhdConfiguration ?: JasperBrandPlayerKillSwitchConfiguration.DEFAULT

internal val JasperBrandPlayerConfiguration?.hdrConfigurationOrDefault: JasperBrandPlayerHDRConfiguration
    get() = this?.hdrConfiguration ?: JasperBrandPlayerHDRConfiguration.DEFAULT

internal val JasperBrandPlayerConfiguration?.isRelatedContentEnabledOrDefault: Boolean
    get() = this?.relatedContentEnabled ?: false

internal val JasperBrandPlayerConfiguration?.bufferTimeoutBeforeSeekingToLiveEdgeInMillisecondsOrDefault: Int
    get() = this?.bufferTimeoutBeforeSeekingToLiveEdgeInMilliseconds ?: JasperBrandPlayerConfiguration.BUFFER_TIMEOUT_BEFORE_SEEKING_TO_LIVE_EDGE_IN_MILLISECONDS_DEFAULT

internal val JasperBrandPlayerConfiguration?.useTimeOfDayAsLiveTimestampOrDefault: Boolean
    get() = this?.useTimeOfDayAsLiveTimestamp ?: false
// endregion

// region JasperBrandPlayerAirplayConfiguration
internal val JasperBrandPlayerAirplayConfiguration?.isEnabledForLive: Boolean
    get() = this?.enabledForLive ?: true

internal val JasperBrandPlayerAirplayConfiguration?.isEnabledForVOD: Boolean
    get() = this?.enabledForVOD ?: true

/**
 * Defaults to true, whereas disablePictureInPictureBasedOnAdRuleOrDefault defaults to false. An
 * unconfigured brand therefore applies the ad rule to AirPlay but not to picture-in-picture.
 */
internal val JasperBrandPlayerAirplayConfiguration?.disableAirplayBasedOnAdRuleOrDefault: Boolean
    get() = this?.disableAirplayBasedOnAdRule ?: true
// endregion

// region JasperBrandPlayerPictureInPictureConfiguration
internal val JasperBrandPlayerPictureInPictureConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false

internal val JasperBrandPlayerPictureInPictureConfiguration?.disablePictureInPictureBasedOnAdRuleOrDefault: Boolean
    get() = this?.disablePictureInPictureBasedOnAdRule ?: false
// endregion

// region JasperBrandPlayerBookmarkConfiguration
internal val JasperBrandPlayerBookmarkConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false
// endregion

// region JasperBrandPlayerClosedCaptionsConfiguration
internal val JasperBrandPlayerClosedCaptionsConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: true

/**
 * Captions default to on, but styling, segmented text tracks and dragging default to off, while
 * WebVTT for VOD defaults to on.
 */
internal val JasperBrandPlayerClosedCaptionsConfiguration?.isStylable: Boolean
    get() = this?.stylable ?: false

internal val JasperBrandPlayerClosedCaptionsConfiguration?.useSegmentedTextTracksOrDefault: Boolean
    get() = this?.useSegmentedTextTracks ?: false

internal val JasperBrandPlayerClosedCaptionsConfiguration?.useWebVTTForVODOrDefault: Boolean
    get() = this?.useWebVTTForVOD ?: true

internal val JasperBrandPlayerClosedCaptionsConfiguration?.isDraggable: Boolean
    get() = this?.draggable ?: false
// endregion

// region JasperBrandPlayerConcurrencyConfiguration
internal val JasperBrandPlayerConcurrencyConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false

/**
 * Concurrency pulses every 30 seconds by default and blackout every 20. Each literal applies when
 * its block or field is null.
 */
internal val JasperBrandPlayerConcurrencyConfiguration?.pulseIntervalInSecondsOrDefault: Int
    get() = this?.pulseIntervalInSeconds ?: 30
// endregion

// region JasperBrandPlayerBlackoutConfiguration
internal val JasperBrandPlayerBlackoutConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: true

internal val JasperBrandPlayerBlackoutConfiguration?.pulseIntervalInSecondsOrDefault: Int
    get() = this?.pulseIntervalInSeconds ?: 20
// endregion

// region JasperBrandPlayerKillSwitchConfiguration
internal val JasperBrandPlayerKillSwitchConfiguration?.enabledOrDefault: Boolean
    get() = this?.enabled ?: false

/**
 * An unset list resolves to the companion default array, not to an empty one.
 */
internal val JasperBrandPlayerKillSwitchConfiguration?.excludedDevicesOrDefault: Array<String>
    get() = this?.excludedDevices ?: JasperBrandPlayerKillSwitchConfiguration.EXCLUDED_DEVICES_DEFAULT

/**
 * Reads the same field with the same default as enabledOrDefault above, so the two getters always
 * agree.
 */
internal val JasperBrandPlayerKillSwitchConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false
// endregion

// region JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy
internal val JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy?.enabledOrDefault: Boolean
    get() = this?.enabled ?: false

internal val JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy?.osOrDefault: Array<String>
    get() = this?.os ?: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy.OS_DEFAULT

internal val JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy?.delayInMillisecondsOrDefault: Int
    get() = this?.delayInMilliseconds ?: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy.DELAY_DEFAULT

/**
 * Substitutes the DEFAULT fallback instance, so the fallback getters in the next region run
 * without a null check.
 */
internal val JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy?.fallbackStrategyOrDefault: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack
    get() = this?.fallbackStrategy ?: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack.DEFAULT
// endregion

// region JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack
internal val JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack?.enabledOrDefault: Boolean
    get() = this?.enabled ?: false

internal val JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack?.bufferingValidationDurationInMillisecondsOrDefault: Int
    get() = this?.bufferingValidationDurationInMilliseconds ?: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack.BUFFERING_VALIDATION_DURATION_DEFAULT

internal val JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack?.seekingDurationInMillisecondsOrDefault: Int
    get() = this?.seekingDurationInMilliseconds ?: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack.SEEKING_DURATION_DEFAULT

internal val JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack?.delayInMillisecondsOrDefault: Int
    get() = this?.delayInMilliseconds ?: JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack.DELAY_DEFAULT
// endregion

// region JasperBrandPlayerHDRConfiguration
internal val JasperBrandPlayerHDRConfiguration?.isDefaultUserEnabled: Boolean
    get() = this?.defaultUserEnabled ?: true

/**
 * HDR10 and Dolby Vision each get their own kill switch and fall back to
 * JasperBrandPlayerKillSwitchConfiguration.DEFAULT independently.
 */
internal val JasperBrandPlayerHDRConfiguration?.hdr10OrDefault: JasperBrandPlayerKillSwitchConfiguration
    get() = this?.hdr10 ?: JasperBrandPlayerKillSwitchConfiguration.DEFAULT

internal val JasperBrandPlayerHDRConfiguration?.dolbyVisionOrDefault: JasperBrandPlayerKillSwitchConfiguration
    get() = this?.dolbyVision ?: JasperBrandPlayerKillSwitchConfiguration.DEFAULT
// endregion

// region JasperBrandPlayerWatchPreferencesConfiguration
internal val JasperBrandPlayerWatchPreferencesConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false
// endregion

// region JasperBrandPlayerManifestExpirationConfiguration
internal val JasperBrandPlayerManifestExpirationConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false
// endregion

// region JasperBrandPlayerManifestExpirationConfiguration
internal val JasperBrandPlayerManifestExpirationConfiguration?.refreshDelayInMinutesOrDefault: Int
    get() = this?.refreshDelayInMinutes ?: JasperBrandPlayerManifestExpirationConfiguration.MANIFEST_EXPIRATION_REFRESH_DELAY_IN_MINUTES_DEFAULT
// endregion

// region JasperBrandPlayerLiveBufferConfiguration
internal val JasperBrandPlayerLiveBufferConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false

/**
 * The default is 10 * 60 * 1000 = 600000 milliseconds, which is ten minutes and well inside Int
 * range.
 */
internal val JasperBrandPlayerLiveBufferConfiguration?.minimumDurationInMillisecondsOrDefault: Int
    get() = this?.minimumDurationInMilliseconds ?: 10 * 60 * 1000

/**
 * Defaults to 20000 milliseconds, which is 20 seconds.
 */
internal val JasperBrandPlayerLiveBufferConfiguration?.liveEdgeThresholdInMillisecondsOrDefault: Int
    get() = this?.liveEdgeThresholdInMilliseconds ?: 20000
// endregion

// region JasperBrandPlayerLiveContentSwitcherConfiguration
internal val JasperBrandPlayerLiveContentSwitcherConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false

/**
 * Showing unsubscribed content and upselling are both opt-in for the live switcher, and the VOD
 * switcher below uses the same defaults.
 */
internal val JasperBrandPlayerLiveContentSwitcherConfiguration?.shouldDisplayUnsubscribedContent: Boolean
    get() = this?.displayUnsubscribedContent ?: false

internal val JasperBrandPlayerLiveContentSwitcherConfiguration?.shouldEnableUpselling: Boolean
    get() = this?.enableUpselling ?: false
// endregion

// region JasperBrandPlayerVodContentSwitcherConfiguration
internal val JasperBrandPlayerVodContentSwitcherConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false

internal val JasperBrandPlayerVodContentSwitcherConfiguration?.shouldDisplayUnsubscribedContent: Boolean
    get() = this?.displayUnsubscribedContent ?: false

internal val JasperBrandPlayerVodContentSwitcherConfiguration?.shouldEnableUpselling: Boolean
    get() = this?.enableUpselling ?: false
// endregion

// region JasperBrandPlayerUpNextConfiguration
internal val JasperBrandPlayerUpNextConfiguration?.isRelatedVideosAsNextContent: Boolean
    get() = this?.relatedVideosAsNextContent ?: false

internal val JasperBrandPlayerUpNextConfiguration?.isSignInEnabled: Boolean
    get() = this?.signInEnabled ?: false
// endregion

// region JasperBrandPlayerShareSocialMediaConfiguration
internal val JasperBrandPlayerShareSocialMediaConfiguration?.isFacebookEnabled: Boolean
    get() = this?.facebookEnabled ?: false

internal val JasperBrandPlayerShareSocialMediaConfiguration?.isTwitterEnabled: Boolean
    get() = this?.twitterEnabled ?: false

internal val JasperBrandPlayerShareSocialMediaConfiguration?.isLinkedInEnabled: Boolean
    get() = this?.linkedInEnabled ?: false
// endregion

// region JasperMParticleAnalyticsPulseConfiguration
internal val JasperMParticleAnalyticsPulseConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false

/**
 * Playback and ad pulse frequencies have separate companion defaults, so each can be set without
 * affecting the other.
 */
internal val JasperMParticleAnalyticsPulseConfiguration?.frequencyDuringPlaybackInSecondsOrDefault: Int
    get() = this?.frequencyDuringPlaybackInSeconds ?: JasperMParticleAnalyticsPulseConfiguration.PULSE_FREQUENCY_DURING_PLAYBACK_IN_SECONDS_DEFAULT

internal val JasperMParticleAnalyticsPulseConfiguration?.frequencyDuringAdsInSecondsOrDefault: Int
    get() = this?.frequencyDuringAdsInSeconds ?: JasperMParticleAnalyticsPulseConfiguration.PULSE_FREQUENCY_DURING_ADS_IN_SECONDS_DEFAULT
// endregion

// region JasperBrandPlayerOutOfSightBehaviorConfiguration
internal val JasperBrandPlayerOutOfSightBehaviorConfiguration?.tolerancePercentageOrDefault: Int
    get() = this?.tolerancePercentage ?: JasperBrandPlayerOutOfSightBehaviorConfiguration.TOLERANCE_PERCENTAGE_DEFAULT
// endregion

// region JasperBrandWelredorAnalyticsConfiguration
internal val JasperBrandWelredorAnalyticsConfiguration?.isEnabled: Boolean
    get() = this?.enabled ?: false
// endregion
