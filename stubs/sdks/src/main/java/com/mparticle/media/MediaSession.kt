// Stand-in for the audience platform's media extension (not served by the registry): a media
// session that counts time, ads and segments from the calls it gets and logs each as a platform
// event.
package com.mparticle.media

import com.mparticle.MParticle
import com.mparticle.media.events.MediaAd
import com.mparticle.media.events.MediaAdBreak
import com.mparticle.media.events.MediaEvent
import com.mparticle.media.events.MediaSegment
import com.mparticle.media.events.Options
import java.util.UUID

class MediaSession private constructor(builder: MediaSessionBuilder) {
    val mparticle: MParticle? = builder.mparticle
    val title: String? = builder.title
    val mediaContentId: String? = builder.mediaContentId
    val contentType: String? = builder.contentType
    val duration: Long? = builder.duration
    val streamType: String? = builder.streamType
    val mediaContentCompleteLimit: Int = builder.mediaContentCompleteLimit
    val logMediaEvents: Boolean = builder.logMediaEvents
    val logMPEvents: Boolean = builder.logMPEvents
    val excludeAdBreaksFromContentTime: Boolean = builder.excludeAdBreaksFromContentTime

    var mediaSessionAttributes: MutableMap<String, String> = mutableMapOf()
    var sessionId: String? = null
        private set
    var mediaSessionStartTimestamp: Double = 0.0
        private set
    var mediaSessionEndTimestamp: Double = 0.0
        private set
    val mediaSessionAdObjects: MutableList<String> = mutableListOf()
    var mediaSessionAdTotal: Int = 0
        private set
    var mediaSessionSegmentTotal: Int = 0
        private set
    var mediaContentComplete: Boolean = false
        private set
    var currentPlayheadPosition: Long = 0
        private set

    private var playing = false
    private var playStartedAt = 0L
    private var contentTimeMs = 0L
    private var adStartedAt: Long? = null
    private var adBreakStartedAt: Long? = null
    private var adTimeMs = 0L
    private var segment: MediaSegment? = null

    /** Seconds from session start to its end, or to now while it runs. */
    val mediaTimeSpent: Double
        get() = ((if (mediaSessionEndTimestamp > 0) mediaSessionEndTimestamp else now().toDouble()) -
            mediaSessionStartTimestamp) / 1000.0
    val mediaContentTimeSpent: Double
        get() = (contentTimeMs + if (playing && adBreakStartedAt == null) now() - playStartedAt else 0L) / 1000.0
    val mediaTotalAdTimeSpent: Double
        get() = adTimeMs / 1000.0
    val mediaAdTimeSpentRate: Double
        get() = if (mediaTimeSpent > 0) mediaTotalAdTimeSpent / mediaTimeSpent * 100 else 0.0

    fun logMediaSessionStart(options: Options? = null) {
        sessionId = UUID.randomUUID().toString()
        mediaSessionStartTimestamp = now().toDouble()
        log("Media Session Start", options)
    }

    fun logMediaSessionEnd(options: Options? = null) {
        stopContentClock()
        mediaSessionEndTimestamp = now().toDouble()
        log("Media Session End", options)
    }

    fun logMediaContentEnd(options: Options? = null) {
        stopContentClock()
        mediaContentComplete = true
        log("Media Content End", options)
    }

    fun logPlay(options: Options? = null) {
        if (!playing) {
            playing = true
            playStartedAt = now()
        }
        log("Play", options)
    }

    fun logPause(options: Options? = null) {
        stopContentClock()
        log("Pause", options)
    }

    fun logSeekStart(position: Long, options: Options? = null) {
        currentPlayheadPosition = position
        log("Seek Start", options)
    }

    fun logSeekEnd(position: Long, options: Options? = null) {
        currentPlayheadPosition = position
        log("Seek End", options)
    }

    fun logAdBreakStart(adBreak: MediaAdBreak, options: Options? = null) {
        stopContentClock()
        adBreakStartedAt = now()
        log("Ad Break Start", options, "ad_break_id" to adBreak.id)
    }

    fun logAdBreakEnd(options: Options? = null) {
        adBreakStartedAt = null
        log("Ad Break End", options)
    }

    fun logAdStart(ad: MediaAd, options: Options? = null) {
        adStartedAt = now()
        ad.id?.let { mediaSessionAdObjects.add(it) }
        log("Ad Start", options, "ad_content_id" to ad.id, "ad_content_title" to ad.title)
    }

    fun logAdEnd(options: Options? = null) {
        endAd()
        log("Ad End", options)
    }

    fun logAdSkip(options: Options? = null) {
        endAd()
        log("Ad Skip", options)
    }

    fun logAdClick(options: Options? = null) = log("Ad Click", options)

    fun logSegmentStart(options: Options? = null, segment: (MediaSegment) -> MediaSegment) {
        val started = segment(MediaSegment())
        this.segment = started
        log("Segment Start", options, "segment_title" to started.title, "segment_index" to started.index.toString())
    }

    fun logSegmentEnd(options: Options? = null) {
        endSegment()
        log("Segment End", options)
    }

    fun logSegmentSkip(options: Options? = null) {
        endSegment()
        log("Segment Skip", options)
    }

    private fun endAd() {
        adStartedAt?.let {
            adTimeMs += now() - it
            mediaSessionAdTotal++
        }
        adStartedAt = null
    }

    private fun endSegment() {
        if (segment != null) mediaSessionSegmentTotal++
        segment = null
    }

    private fun stopContentClock() {
        if (playing && adBreakStartedAt == null || playing && !excludeAdBreaksFromContentTime) {
            contentTimeMs += now() - playStartedAt
        }
        playing = false
    }

    private fun log(name: String, options: Options?, vararg extra: Pair<String, String?>) {
        options?.currentPlayheadPosition?.let { currentPlayheadPosition = it }
        if (!logMPEvents) return
        val merged = Options(options?.currentPlayheadPosition, (options?.customAttributes.orEmpty() +
            extra.mapNotNull { (key, value) -> value?.let { key to it } }))
        (mparticle ?: return).logEvent(MediaEvent(this, name, merged).toMPEvent())
    }

    private fun now() = System.currentTimeMillis()

    class MediaSessionBuilder {
        var mparticle: MParticle? = null
        var title: String? = null
        var mediaContentId: String? = null
        var contentType: String? = null
        var duration: Long? = null
        var streamType: String? = null
        var mediaContentCompleteLimit: Int = 100
        var logMediaEvents: Boolean = true
        var logMPEvents: Boolean = false
        var excludeAdBreaksFromContentTime: Boolean = false
    }

    companion object {
        fun builder(block: MediaSessionBuilder.() -> Unit): MediaSession =
            MediaSession(MediaSessionBuilder().apply(block))
    }
}
