/*
 * Declares the contract a platform mParticle analytics provider implements to receive player
 * events, typed to JasperPlatformMParticleAnalyticsConfiguration through JasperAnalyticsProvider.
 * Callbacks cover session start and end, playback and seeking, ads and ad breaks, segments and
 * milestones, periodic media pulses, player settings and recommendations. Most callbacks take a
 * JasperMParticleDynamicAnalyticsAttributes value, so the caller passes attributes with each
 * event. onSessionEnded, onContentEnded, onRecommendationDisplayed, disable and enable take none.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider
import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone
import ca.zenvazo.jasper.telemetry.dispatchers.JasperSegment

@JasperInternalAPI
interface JasperPlatformMParticleAnalyticsProvider :
    JasperAnalyticsProvider<JasperPlatformMParticleAnalyticsConfiguration> {

    /**
     * Carries the session-wide context in one call. retryPlaybackType, multiplexSessionId, smartId
     * and profileId are nullable, so implementations must accept a missing value for each.
     * contentCompleteLimitInPercentage is a whole-number percentage, so 90 means ninety percent.
     */
    fun onSessionStarted(
        content: JasperMParticleContent,
        mediaSessionPlayType: String,
        retryPlaybackType: String?,
        contentCompleteLimitInPercentage: Int,
        shelfTrackData: JasperShelfTrackData,
        multiplexSessionId: String?,
        smartId: String?,
        platformId: String,
        profileId: String?,
        platformVersion: String,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    )

    fun onSessionEnded()

    fun onPlaying(playType: String, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    fun onPaused(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    /**
     * Kept only until onMediaPulse is implemented on all platforms, as the deprecation message
     * states; callers still compile against it but get a warning.
     */
    @Deprecated("To be removed once all platforms implement the onMediaPulse event.")
    fun onSessionKeepAlive(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    fun onSeekStart(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    fun onSeekEnd(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    /**
     * durationInMs is in milliseconds, so a 30-second ad is passed as 30000; adAlreadySeen is
     * repeated on every ad and ad-break callback below.
     */
    fun onAdStarted(
        id: String,
        title: String,
        durationInMs: Long,
        positionInAdBreak: Int,
        advertiserName: String,
        adBreakId: String,
        adBreakType: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    )

    fun onAdClickThrough(
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    )

    fun onAdSkipped(
        id: String,
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    )

    fun onAdEnded(
        id: String,
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    )

    /**
     * adBreakDurationInMs is also in milliseconds and describes the whole break, not a single ad.
     */
    fun onAdBreakStarted(
        adBreakId: String,
        adBreakDurationInMs: Long,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    )

    fun onAdBreakEnded(
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    )

    /**
     * The skipped break is identified only by its JasperSkippableSection.JasperBreak.Type, not by
     * an ad-break id.
     */
    fun onSkipBreak(breakType: JasperSkippableSection.JasperBreak.Type, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    fun onMute(muted: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    fun onFullscreenChanged(isFullscreen: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    fun onClosedCaptionChanged(enabled: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    fun onHDRChanged(enabled: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    fun onAudioTrackChanged(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    fun onContentEnded()

    fun onMilestoneReached(milestone: JasperMilestone, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    fun onSegmentStarted(segment: JasperSegment, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    fun onSegmentCompleted(segment: JasperSegment, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    fun onSegmentSkipped(segment: JasperSegment, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes)

    /**
     * Receives a JasperPlayerState snapshot and the picture-in-picture flag with each pulse.
     */
    fun onMediaPulse(
        playerState: JasperPlayerState,
        pictureInPictureActive: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    )

    /**
     * The milestone is a whole number of minutes, not a percentage as in onSessionStarted.
     */
    fun onLiveEventMilestone(
        milestoneInMinutes: Int,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    )

    fun onRecommendationCustomAction(
        action: String,
        recommendationContentTitle: String,
        recommendationContentId: String,
        recommendationMediaId: String,
        recommendationPosition: Int,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    )

    /**
     * containerId is the only nullable argument here, and this callback takes no dynamic
     * attributes.
     */
    fun onRecommendationDisplayed(
        recommendationFeaturePlacement: String,
        recommendationContentTitle: String,
        recommendationContentId: String,
        recommendationMediaId: String,
        recommendationPosition: Int,
        currentlyPlayingContentTitle: String,
        currentlyPlayingContentId: String,
        currentlyPlayingMediaId: String,
        containerId: String?
    )

    /**
     * Takes no arguments, so any switching on or off of reporting is handled inside the
     * implementation.
     */
    fun disable()
    fun enable()
}
