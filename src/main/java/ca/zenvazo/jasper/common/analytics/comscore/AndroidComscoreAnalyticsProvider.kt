/*
 * Turns player lifecycle callbacks into Comscore streaming analytics calls. Every callback first
 * runs logIfUnavailable, which logs an error when no Comscore publisher configuration has a
 * publisher ID. In that case the callback does nothing, while configure rejects its promise.
 * Content and ad metadata are rebuilt from JasperComscoreContent on each call and set on the
 * StreamingAnalytics held by AndroidComscoreStreamingAnalyticsHolder. onReady opens a session and
 * sets content metadata. Play, pause, buffer, seek and ad callbacks follow, and onEnded ends
 * tracking and discards the instance.
 */
package ca.zenvazo.jasper.common.analytics.comscore

import ca.zenvazo.jasper.analytics.comscore.JasperComscoreContent
import ca.zenvazo.jasper.analytics.comscore.JasperComscoreMediaType
import ca.zenvazo.jasper.analytics.comscore.JasperPlatformComscoreAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.comscore.JasperPlatformComscoreAnalyticsProvider
import ca.zenvazo.jasper.analytics.versions.JasperUnavailableAnalyticsSDK
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.comscore.Analytics
import com.comscore.streaming.AdvertisementMetadata
import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.math.abs

class AndroidComscoreAnalyticsProvider : JasperPlatformComscoreAnalyticsProvider {
    /**
     * The holder creates the StreamingAnalytics on first use, which lets onEnded throw the
     * instance away.
     */
    private val streamingHolder = AndroidComscoreStreamingAnalyticsHolder()

    /**
     * For live content every ad gets the live ad code whatever its break position. Otherwise the
     * code follows the break type, for example a MID_ROLL in on-demand content maps to 212. The
     * content metadata is attached as related metadata, so the ad is linked to its program.
     */
    private fun buildAdMetadata(
        comscoreContent: JasperComscoreContent,
        adContent: JasperAdContent
    ): AdvertisementMetadata {
        // Comscore advertisement media type codes
        val mediaType = when (comscoreContent.mediaType) {
            JasperComscoreMediaType.CONTENT_LIVE -> 221
            else -> when (adContent.adBreakOwnerType) {
                JasperAdBreakType.PRE_ROLL -> 211
                JasperAdBreakType.MID_ROLL -> 212
                JasperAdBreakType.POST_ROLL -> 213
                JasperAdBreakType.UNKNOWN -> 200
            }
        }

        return with(AdvertisementMetadata.Builder()) {
            relatedContentMetadata(buildContentMetadata(comscoreContent))
            mediaType(mediaType)
            uniqueId(adContent.id)
            length(adContent.durationInMs)
            // Only CSAI ads with a non-null title send a title; every other ad is sent without
            // one.
            if (adContent is JasperAdContent.CSAI) {
                adContent.title?.let { title(it) }
            }
            classifyAsAudioStream(false)
            build()
        }
    }

    /**
     * The when has no else branch, so a new JasperComscoreMediaType value will not compile until
     * it is given a code here.
     */
    private fun buildContentMetadata(comscoreContent: JasperComscoreContent): ContentMetadata {
        // Comscore content media type codes
        val mediaType = when (comscoreContent.mediaType) {
            JasperComscoreMediaType.CONTENT_LIVE -> 113
            JasperComscoreMediaType.SHORT_FORM_ON_DEMAND -> 111
            JasperComscoreMediaType.LONG_FORM_ON_DEMAND -> 112
        }

        return with(ContentMetadata.Builder()) {
            mediaType(mediaType)
            uniqueId(comscoreContent.uniqueId)
            programId(comscoreContent.programId)
            length(comscoreContent.contentDurationInMs)
            dictionaryClassificationC3(comscoreContent.dictionaryClassificationC3)
            dictionaryClassificationC4(comscoreContent.dictionaryClassificationC4)
            dictionaryClassificationC6(comscoreContent.dictionaryClassificationC6)
            stationTitle(comscoreContent.stationTitle)
            publisherName(comscoreContent.publisherName)
            stationCode(comscoreContent.stationCode)
            programTitle(comscoreContent.programTitle)
            episodeTitle(comscoreContent.episodeTitle)
            episodeNumber(comscoreContent.episodeNumber)
            episodeId(comscoreContent.episodeId)
            episodeSeasonNumber(comscoreContent.episodeSeasonNumber)
            genreName(comscoreContent.genreNames)

            val timeOfTvAiringHour = comscoreContent.dateOfTvAiringIsolatedHours
            val timeOfTvAiringMinute = comscoreContent.dateOfTvAiringIsolatedMinutes
            // Airing time is sent only when both hour and minute are present; an hour without a
            // minute is dropped.
            if (timeOfTvAiringHour != null && timeOfTvAiringMinute != null) {
                timeOfTvAiring(timeOfTvAiringHour, timeOfTvAiringMinute)
            }

            build()
        }
    }

    /**
     * The holder is read on every access, so any call after onEnded gets a newly created instance.
     */
    private val streamingAnalytics: StreamingAnalytics
        get() = streamingHolder.stream

    override fun configure(configuration: JasperPlatformComscoreAnalyticsConfiguration): Promise<Unit> {
        if (logIfUnavailable("configure")) return Promise.reject(JasperUnavailableAnalyticsSDK())

        return Promise.resolve(Unit)
    }

    private fun logIfUnavailable(methodName: String): Boolean {
        // all() on an empty list returns true, so having no publisher configurations at all also
        // counts as unavailable.
        if (Analytics.getConfiguration().publisherConfigurations.all { it.publisherId == null }) {
            JasperLogger.getInstance().e("Comscore", "$methodName called but SDK was not provided by the brand.")
            return true
        }
        return false
    }

    /**
     * The position is reported before notifyPlay, so the play event starts from the given point.
     */
    private fun startPlayback(comscoreContent: JasperComscoreContent, positionInMs: Long) {
        updatePlaybackPosition(comscoreContent, positionInMs)
        streamingAnalytics.notifyPlay()
    }

    private fun updatePlaybackPosition(comscoreContent: JasperComscoreContent, positionInMs: Long) {
        // Live content with the live buffer enabled is reported as an offset into the DVR window,
        // made positive with abs. For example, -30000 becomes an offset of 30000 ms. The window
        // length is set only when it is known.
        if (comscoreContent.mediaType == JasperComscoreMediaType.CONTENT_LIVE &&
            comscoreContent.liveBufferEnabled
        ) {
            comscoreContent.dvrWindowLengthInMilliseconds?.toLong()?.let {
                streamingAnalytics.setDvrWindowLength(it)
            }
            streamingAnalytics.startFromDvrWindowOffset(abs(positionInMs))
        } else {
            streamingAnalytics.startFromPosition(positionInMs)
        }
    }

    override fun onAdBreakEnded(comscoreContent: JasperComscoreContent) {
        if (logIfUnavailable("onAdBreakEnded")) return

        // Restores the content metadata after the break, so later playback is attributed to the
        // content rather than the last ad.
        streamingAnalytics.setMetadata(buildContentMetadata(comscoreContent))
    }

    override fun onAdBreakStarted() {
        if (logIfUnavailable("onAdBreakStarted")) return

        // Starting a break ends the content segment, and onAdStarted then sets the ad metadata and
        // starts ad playback.
        streamingAnalytics.notifyEnd()
    }

    override fun onAdEnded() {
        if (logIfUnavailable("onAdEnded")) return

        // Each ad is closed as its own segment, so the next ad or the content can start a fresh
        // one.
        streamingAnalytics.notifyEnd()
    }

    override fun onAdStarted(comscoreContent: JasperComscoreContent, adContent: JasperAdContent, positionInMs: Long) {
        if (logIfUnavailable("onAdStarted")) return

        streamingAnalytics.setMetadata(buildAdMetadata(comscoreContent, adContent))
        startPlayback(comscoreContent, positionInMs)
    }

    override fun onAdsPaused() {
        if (logIfUnavailable("onAdsPaused")) return

        streamingAnalytics.notifyPause()
    }

    override fun onAdsResumed(comscoreContent: JasperComscoreContent, positionInMs: Long) {
        if (logIfUnavailable("onAdsResumed")) return

        startPlayback(comscoreContent, positionInMs)
    }

    override fun onBuffering(comscoreContent: JasperComscoreContent, positionInMs: Long) {
        if (logIfUnavailable("onBuffering")) return

        updatePlaybackPosition(comscoreContent, positionInMs)
        streamingAnalytics.notifyBufferStart()
    }

    override fun onEnded() {
        if (logIfUnavailable("onEnded")) return

        streamingAnalytics.notifyEnd()
        // After notifyEnd the instance is dropped, so the next callback builds a new
        // StreamingAnalytics.
        streamingHolder.deleteCurrentInstance()
    }

    override fun onPaused() {
        if (logIfUnavailable("onPaused")) return

        streamingAnalytics.notifyPause()
    }

    override fun onPlaying(comscoreContent: JasperComscoreContent, positionInMs: Long) {
        if (logIfUnavailable("onPlaying")) return

        startPlayback(comscoreContent, positionInMs)
    }

    override fun onReady(comscoreContent: JasperComscoreContent) {
        if (logIfUnavailable("onReady")) return

        // The session is created before metadata is set, so the content metadata applies to this
        // new session.
        streamingAnalytics.createPlaybackSession()
        streamingAnalytics.setMetadata(buildContentMetadata(comscoreContent))
    }

    override fun onStartScrubbing() {
        if (logIfUnavailable("onStartScrubbing")) return

        streamingAnalytics.notifySeekStart()
    }

    override fun onStopBuffering(comscoreContent: JasperComscoreContent, positionInMs: Long) {
        if (logIfUnavailable("onStopBuffering")) return

        updatePlaybackPosition(comscoreContent, positionInMs)
        streamingAnalytics.notifyBufferStop()
    }

    override fun onStopScrubbing(comscoreContent: JasperComscoreContent, positionInMs: Long) {
        if (logIfUnavailable("onStopScrubbing")) return

        startPlayback(comscoreContent, positionInMs)
    }
}
