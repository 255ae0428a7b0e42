/*
 * Forwards player, ad, recommendation and milestone events from the shared analytics layer to the
 * mParticle Android SDK, which the host app must start itself. onSessionStarted builds an
 * mParticle MediaSession and stores it in mediaSessionData with the values it was started with.
 * Most later callbacks do nothing until then, and nothing again after onSessionEnded clears it.
 * Each event's options go through toOptions, which first copies that call's dynamic attributes
 * into the session's attribute map and then adds the session's content_title. currentAd and
 * currentAdBreak carry the started ad and ad break to their matching end callbacks.
 */
package ca.zenvazo.jasper.common.analytics.mparticle

import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleContent
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleDynamicAnalyticsAttributes
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleMediaSession
import ca.zenvazo.jasper.analytics.mparticle.JasperPlatformMParticleAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.mparticle.JasperPlatformMParticleAnalyticsProvider
import ca.zenvazo.jasper.analytics.versions.JasperUnavailableAnalyticsSDK
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone
import ca.zenvazo.jasper.telemetry.dispatchers.JasperSegment
import ca.zenvazo.jasper.telemetry.listeners.JasperMParticleStreamType

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.media.MediaSession
import com.mparticle.media.events.MediaAd
import com.mparticle.media.events.MediaAdBreak
import com.mparticle.media.events.MediaEvent
import com.mparticle.media.events.Options

class AndroidMParticleAnalyticsProvider : JasperPlatformMParticleAnalyticsProvider {

    /**
     * Resolved on first access, either from configure or from the first event, and cached by
     * Kotlin's lazy for the provider's lifetime. A null result is cached the same way, so every
     * later logEvent call on it is skipped.
     */
    private val mParticle: Lazy<MParticle?> = lazy { MParticle.getInstance() }

    /**
     * Null before onSessionStarted and after onSessionEnded, so the media callbacks that go
     * through it log nothing outside a session.
     */
    private val mediaSession: MediaSession?
        get() = mediaSessionData?.mediaSession

    /**
     * Set by onAdBreakStarted and cleared by onAdBreakEnded; it supplies the break duration to the
     * end event.
     */
    private var currentAdBreak: MediaAdBreak? = null
    /**
     * Set by onAdStarted and cleared by onAdEnded or onAdSkipped. If an end arrives with no stored
     * ad, only the default ad attributes are sent.
     */
    private var currentAd: MediaAd? = null

    /**
     * Keeps the arguments of onSessionStarted next to the live session, so pulse and milestone
     * payloads can be rebuilt later without the caller passing them again.
     */
    private data class MediaSessionData(
        val mediaSession: MediaSession,
        val smartId: String?,
        val platformId: String,
        val profileId: String?,
        val content: JasperMParticleContent,
        val shelfTrackData: JasperShelfTrackData,
        val platformVersion: String,
        val mediaSessionPlayType: String,
        val retryPlaybackType: String?,
        val multiplexSessionId: String?,
    )

    /**
     * A single slot: a new onSessionStarted replaces it without logging an end for the previous
     * session.
     */
    private var mediaSessionData: MediaSessionData? = null

    /**
     * Converts the internal [MediaSessionData] into a [JasperMParticleMediaSession] payload for
     * event construction. Returns `null` when there is no active session.
     */
    private fun MediaSessionData?.toMediaSessionPayload(): JasperMParticleMediaSession? {
        // With no active session there is nothing to report, so pulse and milestone callers fall
        // back to an empty attribute map.
        val data = this ?: return null
        val session = data.mediaSession

        // Mixes the SDK's running counters, read at call time, with the values stored at session
        // start. toFloat and toInt narrow the SDK's numbers, so fractional time spent is
        // truncated. The stream type and player name follow the same fixed formats used in
        // onSessionStarted.
        return JasperMParticleMediaSession(
            content = data.content,
            streamType = session.streamType.orEmpty(),
            mediaSessionAdObjects = session.mediaSessionAdObjects.toString(),
            mediaSessionAdTotal = session.mediaSessionAdTotal,
            mediaAdTimeSpentRate = session.mediaAdTimeSpentRate.toFloat(),
            mediaTotalAdTimeSpent = session.mediaTotalAdTimeSpent.toInt(),
            mediaSessionSegmentTotal = session.mediaSessionSegmentTotal,
            mediaContentComplete = session.mediaContentComplete,
            mediaContentTimeSpent = session.mediaContentTimeSpent.toInt(),
            mediaTimeSpent = session.mediaTimeSpent,
            mediaSessionEndTime = session.mediaSessionEndTimestamp,
            mediaSessionStartTime = session.mediaSessionStartTimestamp,
            mediaSessionId = session.sessionId.orEmpty(),
            mediaSessionStreamType = "MP4",
            mediaSessionPlayType = data.mediaSessionPlayType,
            retryPlaybackType = data.retryPlaybackType,
            platformId = data.platformId,
            platformSpecificPlayerName = "JasperAndroid ${data.platformVersion}",
            profileId = data.profileId,
            smartId = data.smartId,
            shelfTrackData = data.shelfTrackData,
            multiplexSessionId = data.multiplexSessionId,
        )
    } // region JasperPlatformMParticleAnalyticsProvider

    /**
     * The check reads mParticle.value, which triggers the lazy lookup. A missing instance becomes
     * a rejected promise with JasperUnavailableAnalyticsSDK rather than an exception. This
     * provider never starts the SDK itself.
     */
    override fun configure(configuration: JasperPlatformMParticleAnalyticsConfiguration): Promise<Unit> {
        return if (mParticle.value == null) {
            println("MParticle must be provided and started by the platform")
            Promise.reject(JasperUnavailableAnalyticsSDK())
        } else {
            Promise.resolve(Unit)
        }
    }

    override fun disable() {
        // MParticle instances are singletons.
    }

    override fun enable() {
        // MParticle is initialized by the platform
    }

    /**
     * Unlike the media callbacks, this one logs even without an active session. The profile,
     * platform and smart ids are then passed as null.
     */
    override fun onRecommendationDisplayed(
        recommendationFeaturePlacement: String,
        recommendationContentTitle: String,
        recommendationContentId: String,
        recommendationMediaId: String,
        recommendationPosition: Int,
        currentlyPlayingContentTitle: String,
        currentlyPlayingContentId: String,
        currentlyPlayingMediaId: String,
        containerId: String?,
    ) {
        val attributes = JasperMParticleContent.getRecommendationDisplayedAttributes(
            recommendationFeaturePlacement = recommendationFeaturePlacement,
            recommendationContentTitle = recommendationContentTitle,
            recommendationContentId = recommendationContentId,
            recommendationMediaId = recommendationMediaId,
            recommendationPosition = recommendationPosition,
            currentlyPlayingContentTitle = currentlyPlayingContentTitle,
            currentlyPlayingContentId = currentlyPlayingContentId,
            currentlyPlayingMediaId = currentlyPlayingMediaId,
            containerId = containerId,
            platformId = mediaSessionData?.platformId,
            profileId = mediaSessionData?.profileId,
            smartId = mediaSessionData?.smartId,
        )
        // Sent as a plain custom event of type Other, not as a media event, so it carries no
        // session options or playhead.
        val event = MPEvent.Builder("reco_displayed")
            .eventType(MParticle.EventType.Other)
            .customAttributes(attributes)
            .build()
        mParticle.value?.logEvent(event)
    }

    override fun onRecommendationCustomAction(
        action: String,
        recommendationContentTitle: String,
        recommendationContentId: String,
        recommendationMediaId: String,
        recommendationPosition: Int,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // The session is required here because the event is built as a MediaEvent tied to it.
        mediaSession?.let { session ->
            val attributes = with(JasperMParticleContent) {
                // Control-change attributes are merged with the default recommendation attributes
                // inside the JasperMParticleContent scope, where both helpers are resolved.
                getRecommendationControlChangeAttributes(
                    action = action,
                ).withDefaultRecommendationAttributes(
                    recommendationContentTitle,
                    recommendationContentId,
                    recommendationPosition,
                )
            }
            // Logged through MParticle.logEvent after conversion to MPEvent, not through a
            // MediaSession log method.
            val event = MediaEvent(
                session = session,
                eventName = "Player Control Change",
                options = toOptions(dynamicAttributes, options = attributes),
            )
            mParticle.value?.logEvent(event.toMPEvent())
        }
    }

    override fun onSessionStarted(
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
    ) {
        // excludeAdBreaksFromContentTime keeps ad-break time out of content time.
        // mediaContentCompleteLimit sets the percentage at which the SDK treats the content as
        // complete. The stream type is mapped with toStreamTypeName, so only LIVE becomes
        // "LiveStream".
        val session = MediaSession.builder {
            mparticle = mParticle.value
            title = content.initialContentTitle
            mediaContentId = content.contentId
            contentType = "Video"
            duration = content.durationInMs
            streamType = content.streamType.toStreamTypeName()
            mediaContentCompleteLimit = contentCompleteLimitInPercentage
            logMediaEvents = true
            logMPEvents = true
            excludeAdBreaksFromContentTime = true
        }
        session.apply {
            // Replaced with a mutable copy because applyDynamicAttributes and withContentTitle
            // later write to and read from this map on every event.
            this.mediaSessionAttributes = content.toCustomMediaSessionAttributes(
                smartId = smartId,
                platformId = platformId,
                profileId = profileId,
                platformSpecificPlayerName = "JasperAndroid $platformVersion",
                streamType = content.streamType.toStreamTypeName(),
                mediaSessionStreamType = "MP4",
                mediaSessionPlayType = mediaSessionPlayType,
                retryPlaybackType = retryPlaybackType,
                multiplexSessionId = multiplexSessionId,
                shelfTrackData = shelfTrackData,
                dynamicAttributes = dynamicAttributes,
            ).toMutableMap()
        }
        val mediaSessionData = MediaSessionData(
            mediaSession = session,
            smartId = smartId,
            platformId = platformId,
            profileId = profileId,
            content = content,
            shelfTrackData = shelfTrackData,
            platformVersion = platformVersion,
            mediaSessionPlayType = mediaSessionPlayType,
            retryPlaybackType = retryPlaybackType,
            multiplexSessionId = multiplexSessionId,
        )
        // Must be stored before the start is logged. toOptions reads mediaSessionData to apply the
        // dynamic attributes and to add content_title, so logging first would send the start
        // without them.
        this.mediaSessionData = mediaSessionData
        mediaSessionData.mediaSession?.logMediaSessionStart(toOptions(dynamicAttributes))
    }

    override fun onSessionEnded() {
        // The end is logged before the data is cleared. toOptions() without arguments sends a
        // playhead of 0 and no dynamic attributes.
        mediaSessionData?.mediaSession?.logMediaSessionEnd(toOptions())
        // From here on, every callback that needs a session is a no-op until the next
        // onSessionStarted.
        mediaSessionData = null
    }

    override fun onContentEnded() {
        // Only marks the content as finished. The session stays open until onSessionEnded.
        mediaSession?.logMediaContentEnd(toOptions())
    }

    @Deprecated("To be removed once all platforms implement the onMediaPulse event.")
    override fun onSessionKeepAlive(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // A custom MediaEvent sent through MParticle.logEvent, because the session has no
        // dedicated keep-alive method.
        mediaSession?.let {
            mParticle.value?.logEvent(
                MediaEvent(
                    session = it,
                    eventName = "Keep Alive Session",
                    options = toOptions(dynamicAttributes),
                ).toMPEvent(),
            )
        }
    }

    override fun onMediaPulse(
        playerState: JasperPlayerState,
        pictureInPictureActive: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // Computed before the session check and empty when there is no session. With no session
        // the event is not logged anyway, so the empty map is never sent.
        val attributes = mediaSessionData.toMediaSessionPayload()
            ?.toMediaPulseAttributes(playerState, pictureInPictureActive)
            .orEmpty()
        mediaSession?.let {
            mParticle.value?.logEvent(
                MediaEvent(
                    session = it,
                    eventName = "Media Session Pulse",
                    options = toOptions(dynamicAttributes, options = attributes),
                ).toMPEvent(),
            )
        }
    }

    override fun onAdStarted(
        id: String,
        title: String,
        durationInMs: Long,
        positionInAdBreak: Int,
        advertiserName: String,
        adBreakId: String,
        adBreakType: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // The ad break id and the already-seen flag are sent with every ad-related event: start,
        // end, skip, click and break events.
        val additionalAttributes = JasperMParticleContent.getAdDefaultAttributes(
            adBreakId = adBreakId,
            adAlreadySeen = adAlreadySeen,
        )
        // The ad break type is stored as the ad's placement. onAdEnded and onAdSkipped read it
        // back from currentAd.
        val ad = MediaAd().apply {
            this.id = id
            this.title = title
            this.duration = durationInMs
            this.position = positionInAdBreak
            this.advertiser = advertiserName
            this.placement = adBreakType
        }
        currentAd = ad
        mediaSession?.logAdStart(ad, toOptions(dynamicAttributes, options = additionalAttributes))
    }

    override fun onAdEnded(
        id: String,
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // The started ad's fields, together with the id passed to this call, form the end
        // attributes. The default attributes are appended with Map plus, so on a shared key the
        // default attribute's value replaces the ad's.
        val additionalAttributes = currentAd?.let { ad ->
            JasperMParticleContent.getAdEndedAttributes(
                adId = id,
                advertiser = ad.advertiser,
                durationInMs = ad.duration,
                positionInAdBreak = ad.position,
                placement = ad.placement,
                title = ad.title,
            )
        }.orEmpty() + JasperMParticleContent.getAdDefaultAttributes(
            adBreakId = adBreakId,
            adAlreadySeen = adAlreadySeen,
        )
        // Cleared before logging, so a repeated end reports only the default attributes.
        currentAd = null
        mediaSession?.logAdEnd(toOptions(dynamicAttributes, options = additionalAttributes))
    }

    override fun onAdSkipped(
        id: String,
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // Built the same way as in onAdEnded; the only difference is the SDK method used to log
        // it.
        val additionalAttributes = currentAd?.let { ad ->
            JasperMParticleContent.getAdEndedAttributes(
                adId = id,
                advertiser = ad.advertiser,
                durationInMs = ad.duration,
                positionInAdBreak = ad.position,
                placement = ad.placement,
                title = ad.title,
            )
        }.orEmpty() + JasperMParticleContent.getAdDefaultAttributes(
            adBreakId = adBreakId,
            adAlreadySeen = adAlreadySeen,
        )
        currentAd = null
        mediaSession?.logAdSkip(toOptions(dynamicAttributes, options = additionalAttributes))
    }

    /**
     * The dynamic playhead is passed both as the seek position and as the playhead in the options.
     */
    override fun onSeekStart(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.logSeekStart(
            dynamicAttributes.playheadPosition,
            toOptions(dynamicAttributes),
        )
    }

    /**
     * Uses the playhead from this call, so the reported seek target is wherever the player is when
     * seeking finishes.
     */
    override fun onSeekEnd(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.logSeekEnd(
            dynamicAttributes.playheadPosition,
            toOptions(dynamicAttributes),
        )
    }

    override fun onPaused(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.logPause(toOptions(dynamicAttributes))
    }

    /**
     * playType is added as extra play attributes next to the dynamic attributes.
     */
    override fun onPlaying(playType: String, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        val additionalAttributes = JasperMParticleContent.getPlayAttributes(
            playType = playType,
        )
        mediaSession?.logPlay(toOptions(dynamicAttributes, options = additionalAttributes))
    }

    override fun onAdBreakStarted(
        adBreakId: String,
        adBreakDurationInMs: Long,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // The break is stored even when no session exists, so a later onAdBreakEnded still finds
        // its duration.
        val adBreak = MediaAdBreak(adBreakId, duration = adBreakDurationInMs)
        val additionalAttributes = JasperMParticleContent.getAdDefaultAttributes(
            adBreakId = adBreakId,
            adAlreadySeen = adAlreadySeen,
        )

        currentAdBreak = adBreak
        mediaSession?.logAdBreakStart(
            adBreak,
            toOptions(dynamicAttributes, options = additionalAttributes),
        )
    }

    override fun onAdBreakEnded(
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // The break's duration comes from the stored break, and the default attributes are
        // appended after it, as in onAdEnded.
        val additionalAttributes = currentAdBreak?.let { adBreak ->
            JasperMParticleContent.getAdBreakEndedAttributes(
                adBreakDurationInMs = adBreak.duration,
            )
        }.orEmpty() + JasperMParticleContent.getAdDefaultAttributes(
            adBreakId = adBreakId,
            adAlreadySeen = adAlreadySeen,
        )
        currentAdBreak = null
        mediaSession?.logAdBreakEnd(
            toOptions(dynamicAttributes, options = additionalAttributes),
        )
    }

    override fun onAdClickThrough(
        adBreakId: String,
        adAlreadySeen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        val additionalAttributes = JasperMParticleContent.getAdDefaultAttributes(
            adBreakId = adBreakId,
            adAlreadySeen = adAlreadySeen,
        )
        // No current ad or break is read or cleared. Only the break id and the seen flag describe
        // the click.
        mediaSession?.logAdClick(toOptions(dynamicAttributes, options = additionalAttributes))
    }

    override fun onClosedCaptionChanged(
        enabled: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // The control-change callbacks, for captions, audio track, skip break, mute, fullscreen
        // and HDR, all send "Player Control Change". They differ only in the attribute map, so
        // analytics must use those attributes to tell them apart.
        mediaSession?.let { session ->
            val attributes = JasperMParticleContent.getClosedCaptionControlChangeAttributes(enabled)
            val event = MediaEvent(
                session = session,
                eventName = "Player Control Change",
                options = toOptions(dynamicAttributes, options = attributes),
            )
            mParticle.value?.logEvent(event.toMPEvent())
        }
    }

    override fun onAudioTrackChanged(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.let { session ->
            val attributes = JasperMParticleContent.audioTrackControlChangeAttributes
            val event = MediaEvent(
                session = session,
                eventName = "Player Control Change",
                options = toOptions(dynamicAttributes, options = attributes),
            )
            mParticle.value?.logEvent(event.toMPEvent())
        }
    }

    override fun onSkipBreak(
        breakType: JasperSkippableSection.JasperBreak.Type,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        mediaSession?.let { session ->
            val attributes = JasperMParticleContent.getSkipBreakControlChangeAttributes(
                breakType = breakType,
            )
            val event = MediaEvent(
                session = session,
                eventName = "Player Control Change",
                options = toOptions(dynamicAttributes, options = attributes),
            )
            mParticle.value?.logEvent(event.toMPEvent())
        }
    }

    override fun onMute(
        muted: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        mediaSession?.let { session ->
            val attributes = JasperMParticleContent.getMuteControlChangeAttributes(muted)
            val event = MediaEvent(
                session = session,
                eventName = "Player Control Change",
                options = toOptions(dynamicAttributes, options = attributes),
            )
            mParticle.value?.logEvent(event.toMPEvent())
        }
    }

    override fun onFullscreenChanged(
        isFullscreen: Boolean,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        mediaSession?.let { session ->
            val attributes = JasperMParticleContent.getFullscreenControlChangeAttributes(
                value = isFullscreen,
            )
            val event = MediaEvent(
                session = session,
                eventName = "Player Control Change",
                options = toOptions(dynamicAttributes, options = attributes),
            )
            mParticle.value?.logEvent(event.toMPEvent())
        }
    }

    override fun onSegmentStarted(
        segment: JasperSegment,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // The SDK passes a segment object to the trailing lambda. The lambda fills in its title,
        // total duration and index before the start is logged.
        mediaSession?.logSegmentStart(
            toOptions(dynamicAttributes),
        ) {
            it.apply {
                title = segment.title
                duration = segment.totalDurationInMs
                index = segment.index
            }
        }
    }

    override fun onSegmentSkipped(
        segment: JasperSegment,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // Skip and completion build the same segment attributes and differ only in the SDK method
        // called.
        val additionalAttributes = JasperMParticleContent.getSegmentCompletedAttributes(segment)
        mediaSession?.logSegmentSkip(toOptions(dynamicAttributes, additionalAttributes))
    }

    override fun onSegmentCompleted(
        segment: JasperSegment,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        val additionalAttributes = JasperMParticleContent.getSegmentCompletedAttributes(segment)
        mediaSession?.logSegmentEnd(toOptions(dynamicAttributes, additionalAttributes))
    }

    override fun onHDRChanged(enabled: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSession?.let { session ->
            val attributes = JasperMParticleContent.getHDRControlChangeAttributes(enabled)
            val event = MediaEvent(
                session = session,
                eventName = "Player Control Change",
                options = toOptions(dynamicAttributes, options = attributes),
            )
            mParticle.value?.logEvent(event.toMPEvent())
        }
    }

    override fun onLiveEventMilestone(
        milestoneInMinutes: Int,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // The milestone is expressed in minutes and attached to the rebuilt session payload. With
        // no session the event is not sent.
        mediaSession?.let { session ->
            val attributes = mediaSessionData.toMediaSessionPayload()
                ?.toLiveEventMilestone(milestoneInMinutes)
                .orEmpty()
            val event = MediaEvent(
                session = session,
                eventName = "Live Event Milestone",
                options = toOptions(dynamicAttributes, options = attributes),
            )
            mParticle.value?.logEvent(event.toMPEvent())
        }
    }

    override fun onMilestoneReached(
        milestone: JasperMilestone,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // Playhead milestones use their own event name, "Playhead Milestone", separate from the
        // live-event minute milestones above.
        mediaSession?.let { session ->
            val attributes = mediaSessionData.toMediaSessionPayload()
                ?.toMilestoneReachedAttributes(milestone)
                .orEmpty()
            val event = MediaEvent(
                session = session,
                eventName = "Playhead Milestone",
                options = toOptions(dynamicAttributes, options = attributes),
            )
            mParticle.value?.logEvent(event.toMPEvent())
        }
    }

    // endregion

    // region Private

    /**
     * Maps a [JasperMParticleStreamType] to the stream type name expected by mParticle's Android SDK.
     */
    private fun JasperMParticleStreamType.toStreamTypeName(): String {
        // Every value other than LIVE maps to "OnDemand".
        return when (this) {
            JasperMParticleStreamType.LIVE -> "LiveStream"
            else -> "OnDemand"
        }
    }

    /**
     * Mutates session state as a side effect: the dynamic attributes are written into the
     * session's attribute map before the options are built. The playhead is 0 when no dynamic
     * attributes are given; for example, onSessionEnded always reports 0.
     */
    private fun toOptions(
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes? = null,
        options: Map<String, String> = emptyMap(),
    ): Options {
        dynamicAttributes?.let { applyDynamicAttributes(it) }
        val attributes = options.withContentTitle()
        // For example, a dynamic playhead of 12000 with options {a=b} gives Options(12000, {a=b}
        // plus the default content type plus content_title).
        return Options(dynamicAttributes?.playheadPosition ?: 0L, attributes)
    }

    /**
     * Entries overwrite existing keys and stay on the session, so a value set by one event remains
     * on later events until overwritten. With no session it does nothing.
     */
    private fun applyDynamicAttributes(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        mediaSessionData?.mediaSession?.let { session ->
            dynamicAttributes.attributes.forEach { entry ->
                session.mediaSessionAttributes[entry.key] = entry.value
            }
        }
    }

    /**
     * Adds the default content type attribute, then content_title taken from the session's
     * attributes. Because plus lets the right side win, the session title overrides any
     * content_title in the given options. Nothing is added when there is no session or the stored
     * value is not a String.
     */
    private fun Map<String, String>.withContentTitle() = with(JasperMParticleContent) { withDefaultContentTypeAttribute() }
        .plus(listOfNotNull(mediaSession?.mediaSessionAttributes?.get("content_title")?.let { it as? String }?.let { "content_title" to it }).toMap())

    companion object
}
