package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleContent.Companion.getMilestoneReachedAttributes
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleContent.Companion.withPlayerStateAttribute
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone

/**
 * Representation of a Jasper LiveEvent media session, structured to be added as attributes for
 * different mParticle custom events.
 */
@JasperInternalAPI
data class JasperMParticleMediaSession(
    /**
     * The associated [JasperMParticleContent].
     */
    val content: JasperMParticleContent,
    val streamType: String,
    val mediaSessionAdObjects: String,
    val mediaSessionAdTotal: Int,
    val mediaAdTimeSpentRate: Float,
    val mediaTotalAdTimeSpent: Int,
    val mediaSessionSegmentTotal: Int,
    val mediaContentComplete: Boolean,
    val mediaContentTimeSpent: Int,
    val mediaTimeSpent: Double,
    val mediaSessionEndTime: Double,
    val mediaSessionStartTime: Double,
    val mediaSessionId: String,
    val mediaSessionStreamType: String,
    val mediaSessionPlayType: String,
    val retryPlaybackType: String?,
    val platformId: String,
    val platformSpecificPlayerName: String,
    val profileId: String?,
    val smartId: String?,
    val shelfTrackData: JasperShelfTrackData?,
    val playerPage: String? = null,
    val multiplexSessionId: String? = null
) {
    /**
     * Helper performing operations related to media sessions.
     */
    @JasperInternalAPI
    companion object {
        /**
         * These strings are the keys written by mediaSessionSummaryAttributes, so renaming one
         * changes the emitted attribute name.
         */
        internal const val ATTRIBUTE_MEDIA_AD_TIME_SPENT_RATE = "media_ad_time_spent_rate"
        internal const val ATTRIBUTE_MEDIA_CONTENT_COMPLETE = "media_content_complete"
        internal const val ATTRIBUTE_MEDIA_CONTENT_TIME_SPENT = "media_content_time_spent"
        internal const val ATTRIBUTE_MEDIA_SESSION_AD_OBJECTS = "media_session_ad_objects"
        internal const val ATTRIBUTE_MEDIA_SESSION_AD_TOTAL = "media_session_ad_total"
        internal const val ATTRIBUTE_MEDIA_SESSION_END_TIME = "media_session_end_time"
        internal const val ATTRIBUTE_MEDIA_SESSION_ID = "media_session_id"
        internal const val ATTRIBUTE_MEDIA_SESSION_SEGMENT_TOTAL = "media_session_segment_total"
        internal const val ATTRIBUTE_MEDIA_SESSION_START_TIME = "media_session_start_time"
        internal const val ATTRIBUTE_MEDIA_TIME_SPENT = "media_time_spent"
        internal const val ATTRIBUTE_MEDIA_TOTAL_AD_TIME_SPENT = "media_total_ad_time_spent"
        /**
         * Only toLiveEventMilestone adds this key. It is never part of the session summary.
         */
        internal const val ATTRIBUTE_MINUTE_MILESTONE = "minute_milestone"

        /**
         * Adds the media session attributes, if any, to the [Map] attributes of a core custom
         * event.
         */
        fun Map<String, String>.withMissingMediaAttributesOnCoreCustomEvents(
            mediaSession: JasperMParticleMediaSession?,
            dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes
        ): Map<String, String> {
            // A null session gives an empty map, so the receiver comes back unchanged. The session
            // map adds content attributes and the media session id, which the summary omits.
            val mediaMap = mediaSession?.toCustomMediaSessionAttributes(dynamicAttributes).orEmpty()
            // When a key is in both maps, the value from the session map replaces the core event's
            // value.
            return this + mediaMap
        }
    }

    /**
     * Returns a [Map] of all attributes generated from the [JasperMParticleMediaSession].
     */
    val mediaSessionSummaryAttributes: Map<String, String>
        get() = mapOf(
            ATTRIBUTE_MEDIA_AD_TIME_SPENT_RATE to mediaAdTimeSpentRate.toString(),
            ATTRIBUTE_MEDIA_CONTENT_COMPLETE to mediaContentComplete.toString(),
            ATTRIBUTE_MEDIA_CONTENT_TIME_SPENT to mediaContentTimeSpent.toString(),
            ATTRIBUTE_MEDIA_SESSION_AD_OBJECTS to mediaSessionAdObjects,
            ATTRIBUTE_MEDIA_SESSION_AD_TOTAL to mediaSessionAdTotal.toString(),
            ATTRIBUTE_MEDIA_SESSION_END_TIME to mediaSessionEndTime.toString(),
            ATTRIBUTE_MEDIA_SESSION_SEGMENT_TOTAL to mediaSessionSegmentTotal.toString(),
            ATTRIBUTE_MEDIA_SESSION_START_TIME to mediaSessionStartTime.toString(),
            ATTRIBUTE_MEDIA_TIME_SPENT to mediaTimeSpent.toString(),
            ATTRIBUTE_MEDIA_TOTAL_AD_TIME_SPENT to mediaTotalAdTimeSpent.toString()
        )

    /**
     * Returns all combined attributes that encapsulate a LiveEvent media session: the
     * [JasperMParticleContent] attributes plus the media session id.
     */
    fun toCustomMediaSessionAttributes(
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ): Map<String, String> =
        content.toCustomMediaSessionAttributes(
            smartId = smartId,
            platformId = platformId,
            profileId = profileId,
            platformSpecificPlayerName = platformSpecificPlayerName,
            streamType = streamType,
            mediaSessionStreamType = mediaSessionStreamType,
            mediaSessionPlayType = mediaSessionPlayType,
            retryPlaybackType = retryPlaybackType,
            multiplexSessionId = multiplexSessionId,
            shelfTrackData = shelfTrackData ?: JasperShelfTrackData(),
            playerPage = playerPage,
            dynamicAttributes = dynamicAttributes
        ) + mapOf(
            ATTRIBUTE_MEDIA_SESSION_ID to mediaSessionId
        )

    /**
     * Constructs a [Map] of attributes associated with a LiveEvent minute milestone combined with
     * the media session summary
     *
     * This method uses the following attributes:
     *
     * 1. [JasperMParticleMediaSession.mediaSessionSummaryAttributes] = summary of the playback
     *    session.
     */
    fun toLiveEventMilestone(milestoneInMinutes: Int): Map<String, String> =
        mediaSessionSummaryAttributes +
            mapOf(ATTRIBUTE_MINUTE_MILESTONE to milestoneInMinutes.toString())

    /**
     * Constructs a [Map] of attributes associated with a LiveEvent media pulse update
     *
     * @param playerState The [JasperPlayerState].
     * @param pictureInPictureActive Whether picture in picture is currently active.
     */
    fun toMediaPulseAttributes(
        playerState: JasperPlayerState,
        pictureInPictureActive: Boolean,
    ): Map<String, String> {
        // The summary map is rebuilt on every property access. All its fields are vals, so
        // repeated pulses from one instance send the same summary values and differ only by what
        // the player-state helper adds.
        return mediaSessionSummaryAttributes.withPlayerStateAttribute(
            playerState,
            pictureInPictureActive
        )
    }

    /**
     * Returns the session summary plus the attributes for the reached milestone. Like the pulse
     * and minute-milestone maps, it carries neither media_session_id nor content attributes.
     */
    fun toMilestoneReachedAttributes(milestone: JasperMilestone): Map<String, String> {
        // The milestone map is the right operand, so a key it shares with the summary overrides
        // the summary value.
        return mediaSessionSummaryAttributes + getMilestoneReachedAttributes(milestone)
    }
}
