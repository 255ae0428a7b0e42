package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web.JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/*
 * The function forms of the defaults in JasperBrandConfigurationExtensions: callers written
 * against the getter style read the same defaults through these.
 */

fun JasperLicenseServerBrandApiConfiguration?.getManifestUrlOrDefault(): String = manifestUrlOrDefault

fun JasperLicenseServerBrandApiConfiguration?.getDrmLicenseServerUrlOrDefault(): String = drmLicenseServerUrlOrDefault

fun JasperCapiBrandApiConfiguration?.getBaseUrlOrDefault(): String = baseUrlOrDefault

fun JasperCapiBrandApiConfiguration?.getDrmLicenseServerUrlOrDefault(): String = drmLicenseServerUrlOrDefault

fun JasperCapiBrandApiConfiguration?.getPapiBaseUrlOrDefault(): String = papiBaseUrlOrDefault

fun JasperCapiBrandApiConfiguration?.getRecoBaseUrlOrDefault(): String = recoBaseUrlOrDefault

fun JasperCapiBrandApiConfiguration?.getRecoBookmarkIntervalUrlOrDefault(): String = recoBookmarkIntervalUrlOrDefault

fun JasperCapiBrandApiConfiguration?.getMultiLanguageEnabledOrDefault(): Boolean = multiLanguageEnabledOrDefault

fun JasperCapiBrandApiConfiguration?.getBookmarkIntervalFallbackInSecondsOrDefault(): Int = bookmarkIntervalFallbackInSecondsOrDefault

fun JasperRteBrandApiConfiguration?.getBookmarkIntervalFallbackInSecondsOrDefault(): Int = bookmarkIntervalFallbackInSecondsOrDefault

fun JasperRteBrandApiConfiguration?.getRteBaseUrlOrDefault(): String = rteBaseUrlOrDefault

fun JasperRteBrandApiConfiguration?.getRteBookmarkBaseUrlOrDefault(): String = rteBookmarkBaseUrlOrDefault

fun JasperRteBrandApiConfiguration?.getRtePreferencesBaseUrlOrDefault(): String = rtePreferencesBaseUrlOrDefault

fun JasperBrandApiConfiguration?.getDlarBeaconingUrlOrDefault(): String = dlarBeaconingUrlOrDefault

fun JasperBrandAnalyticsConfiguration?.getVersionEnforcementEnabledOrDefault(): Boolean = versionEnforcementEnabledOrDefault

fun JasperBrandAdvertisingBannerAdConfiguration?.getWidthOrDefault(): Int = widthOrDefault

fun JasperBrandAdvertisingBannerAdConfiguration?.getHeightOrDefault(): Int = heightOrDefault

fun JasperBrandAdvertisingBannerAdConfiguration?.getMinimumWidthThresholdOrDefault(): Int = minimumWidthThresholdOrDefault

fun JasperBrandAdvertisingBannerAdConfiguration?.getDismissAfterInSecondsOrDefault(): Int = dismissAfterInSecondsOrDefault

fun JasperBrandAdvertisingBannerAdConfiguration?.getDisplayAfterPlaybackSeenInSecondsOrDefault(): Int = displayAfterPlaybackSeenInSecondsOrDefault

fun JasperBrandAdvertisingPauseAdConfiguration?.getWidthOrDefault(): Int = widthOrDefault

fun JasperBrandAdvertisingPauseAdConfiguration?.getHeightOrDefault(): Int = heightOrDefault

fun JasperBrandAdvertisingPauseAdConfiguration?.getMinimumWidthThresholdOrDefault(): Int = minimumWidthThresholdOrDefault

fun JasperBrandPerformanceRestrictionsBitrate?.getEnabledOrDefault(): Boolean = enabledOrDefault

fun JasperBrandPerformanceRestrictionsBitrate?.getMaximumBitrateInKbpsOrDefault(): Int = maximumBitrateInKbpsOrDefault

fun JasperBrandPerformanceRestrictionsBitrate?.getDevicesOrDefault(): Array<String> = devicesOrDefault

fun JasperBrandPlayerConfiguration?.getAdvancedSettingsAvailabilityOrDefault(): JasperAdvancedSettingsAvailability = advancedSettingsAvailabilityOrDefault

fun JasperBrandPlayerConfiguration?.getSeekForwardDurationInMillisecondsOrDefault(): Int = seekForwardDurationInMillisecondsOrDefault

fun JasperBrandPlayerConfiguration?.getSeekBackwardDurationInMillisecondsOrDefault(): Int = seekBackwardDurationInMillisecondsOrDefault

fun JasperBrandPlayerConfiguration?.getPlaybackSpeedsOrDefault(): Array<Float> = playbackSpeedsOrDefault

fun JasperBrandPlayerConfiguration?.getLoadingIndicatorDisplayDelayInMillisecondsOrDefault(): Int = loadingIndicatorDisplayDelayInMillisecondsOrDefault

fun JasperBrandPlayerConfiguration?.getIsWatchNextEnabledOrDefault(): Boolean = isWatchNextEnabledOrDefault

fun JasperBrandPlayerConfiguration?.getShowTitleOnPreviewOrDefault(): Boolean = showTitleOnPreviewOrDefault

fun JasperBrandPlayerConfiguration?.getLoadingTimeoutLimitInSecondsOrDefault(): Int = loadingTimeoutLimitInSecondsOrDefault

fun JasperBrandPlayerConfiguration?.getUhdConfigurationOrDefault(): JasperBrandPlayerKillSwitchConfiguration = uhdConfigurationOrDefault

fun JasperBrandPlayerConfiguration?.getHdrConfigurationOrDefault(): JasperBrandPlayerHDRConfiguration = hdrConfigurationOrDefault

fun JasperBrandPlayerConfiguration?.getIsRelatedContentEnabledOrDefault(): Boolean = isRelatedContentEnabledOrDefault

fun JasperBrandPlayerConfiguration?.getBufferTimeoutBeforeSeekingToLiveEdgeInMillisecondsOrDefault(): Int = bufferTimeoutBeforeSeekingToLiveEdgeInMillisecondsOrDefault

fun JasperBrandPlayerConfiguration?.getUseTimeOfDayAsLiveTimestampOrDefault(): Boolean = useTimeOfDayAsLiveTimestampOrDefault

fun JasperBrandPlayerAirplayConfiguration?.getDisableAirplayBasedOnAdRuleOrDefault(): Boolean = disableAirplayBasedOnAdRuleOrDefault

fun JasperBrandPlayerPictureInPictureConfiguration?.getDisablePictureInPictureBasedOnAdRuleOrDefault(): Boolean = disablePictureInPictureBasedOnAdRuleOrDefault

fun JasperBrandPlayerClosedCaptionsConfiguration?.getUseSegmentedTextTracksOrDefault(): Boolean = useSegmentedTextTracksOrDefault

fun JasperBrandPlayerClosedCaptionsConfiguration?.getUseWebVTTForVODOrDefault(): Boolean = useWebVTTForVODOrDefault

fun JasperBrandPlayerConcurrencyConfiguration?.getPulseIntervalInSecondsOrDefault(): Int = pulseIntervalInSecondsOrDefault

fun JasperBrandPlayerBlackoutConfiguration?.getPulseIntervalInSecondsOrDefault(): Int = pulseIntervalInSecondsOrDefault

fun JasperBrandPlayerKillSwitchConfiguration?.getEnabledOrDefault(): Boolean = enabledOrDefault

fun JasperBrandPlayerKillSwitchConfiguration?.getExcludedDevicesOrDefault(): Array<String> = excludedDevicesOrDefault

fun JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy?.getEnabledOrDefault(): Boolean = enabledOrDefault

fun JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy?.getOsOrDefault(): Array<String> = osOrDefault

fun JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy?.getDelayInMillisecondsOrDefault(): Int = delayInMillisecondsOrDefault

fun JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategy?.getFallbackStrategyOrDefault(): JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack = fallbackStrategyOrDefault

fun JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack?.getEnabledOrDefault(): Boolean = enabledOrDefault

fun JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack?.getBufferingValidationDurationInMillisecondsOrDefault(): Int = bufferingValidationDurationInMillisecondsOrDefault

fun JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack?.getSeekingDurationInMillisecondsOrDefault(): Int = seekingDurationInMillisecondsOrDefault

fun JasperBrandPlayerStreamingControlWebBufferingForceVideoTrackStallStrategyFallBack?.getDelayInMillisecondsOrDefault(): Int = delayInMillisecondsOrDefault

fun JasperBrandPlayerHDRConfiguration?.getHdr10OrDefault(): JasperBrandPlayerKillSwitchConfiguration = hdr10OrDefault

fun JasperBrandPlayerHDRConfiguration?.getDolbyVisionOrDefault(): JasperBrandPlayerKillSwitchConfiguration = dolbyVisionOrDefault

fun JasperBrandPlayerManifestExpirationConfiguration?.getRefreshDelayInMinutesOrDefault(): Int = refreshDelayInMinutesOrDefault

fun JasperBrandPlayerLiveBufferConfiguration?.getMinimumDurationInMillisecondsOrDefault(): Int = minimumDurationInMillisecondsOrDefault

fun JasperBrandPlayerLiveBufferConfiguration?.getLiveEdgeThresholdInMillisecondsOrDefault(): Int = liveEdgeThresholdInMillisecondsOrDefault

fun JasperMParticleAnalyticsPulseConfiguration?.getFrequencyDuringPlaybackInSecondsOrDefault(): Int = frequencyDuringPlaybackInSecondsOrDefault

fun JasperMParticleAnalyticsPulseConfiguration?.getFrequencyDuringAdsInSecondsOrDefault(): Int = frequencyDuringAdsInSecondsOrDefault

fun JasperBrandPlayerOutOfSightBehaviorConfiguration?.getTolerancePercentageOrDefault(): Int = tolerancePercentageOrDefault
fun JasperBrandSkipBreaksConfiguration?.getDismissAfterDuration(): kotlin.time.Duration = dismissAfterDuration

fun JasperBrandSkipBreaksConfiguration?.getEnabledSkipBreaks(): List<ca.zenvazo.jasper.api.model.JasperSkippableSection.JasperBreak.Type> = enabledSkipBreaks

/* Argument forms of the same defaults, for callers that pass the configuration in. */

@JvmName("liveEdgeThresholdInMillisecondsOrDefaultOf")
fun getLiveEdgeThresholdInMillisecondsOrDefault(configuration: JasperBrandPlayerLiveBufferConfiguration?): Int =
    configuration.liveEdgeThresholdInMillisecondsOrDefault

@JvmName("useTimeOfDayAsLiveTimestampOrDefaultOf")
fun getUseTimeOfDayAsLiveTimestampOrDefault(configuration: JasperBrandPlayerConfiguration?): Boolean =
    configuration.useTimeOfDayAsLiveTimestampOrDefault

@JvmName("seekForwardDurationInMillisecondsOrDefaultOf")
fun getSeekForwardDurationInMillisecondsOrDefault(configuration: JasperBrandPlayerConfiguration?): Int =
    configuration.seekForwardDurationInMillisecondsOrDefault

@JvmName("seekBackwardDurationInMillisecondsOrDefaultOf")
fun getSeekBackwardDurationInMillisecondsOrDefault(configuration: JasperBrandPlayerConfiguration?): Int =
    configuration.seekBackwardDurationInMillisecondsOrDefault
