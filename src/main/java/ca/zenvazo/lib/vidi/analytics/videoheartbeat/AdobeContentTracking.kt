/*
 * Translates player lifecycle callbacks into media heartbeat calls, and builds the media and
 * chapter objects those calls carry from a Bundle of video extras. The heartbeat instance is
 * assigned from outside. While it is null, every tracking call is skipped through the safe-call
 * operator. Session start turns the bundle into a media object with standard metadata attached.
 * Chapter start builds a chapter object from the elapsed time and the chapter fields.
 */
package ca.zenvazo.lib.vidi.analytics.videoheartbeat

import android.os.Bundle

import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AdobeContentTracking {

    /**
     * Set by the owning component once the heartbeat exists; until then all tracking calls here do
     * nothing.
     */
    var mediaHeartbeat: MediaHeartbeat? = null

    fun onTrackSessionStarted(extras: Bundle, customData: Map<String, String>) {
        mediaHeartbeat?.trackSessionStart(getMediaObject(extras), customData)
    }

    fun onTrackPlay() {
        mediaHeartbeat?.trackPlay()
    }

    fun onTrackPause() {
        mediaHeartbeat?.trackPause()
    }

    fun onTrackComplete() {
        mediaHeartbeat?.trackComplete()
        // Completion is followed at once by session end, so a finished video closes its session
        // without waiting for a destroy event.
        onTrackSessionEnded()
    }

    fun onTrackSessionEnded() {
        mediaHeartbeat?.trackSessionEnd()
    }

    fun onChapterStarted(extras: Bundle): Unit? =
        mediaHeartbeat?.trackEvent(
            MediaHeartbeat.Event.ChapterStart,
            getChapterInfo(extras),
            null
        )

    fun onChapterEnded(): Unit? =
        mediaHeartbeat?.trackEvent(
            MediaHeartbeat.Event.ChapterComplete,
            null, null
        )

    fun getMediaObject(bundle: Bundle): MediaObject {
        val duration = bundle.getLong("duration", 0)
        val mediaType = bundle.getString("media_type", "")
        val capiMediaType = bundle.getString("capi_media_type", "")

        // Example: media_type "Stream" with capi_media_type "LINEAR" gives "linear", "stream" with
        // any other capi type gives "live", and anything else, including an empty media_type,
        // gives "vod".
        val delType = if (mediaType.equals("stream", true)) {
            if (capiMediaType.equals("linear", true)) "linear"
            else "live"
        } else "vod"

        // Streams are reported with a fixed duration of one day
        val delDuration = if (delType == "vod") duration.toDouble() else 86400.0
        val adobeMedia: MediaObject = MediaHeartbeat.createMediaObject(
            bundle.getString("omniture"),
            bundle.getString("video_id"),
            delDuration,
            delType
        )

        adobeMedia.setValue("media_standard_content_metadata", getStandardData(bundle))
        return adobeMedia
    }

    private fun getStandardData(bundle: Bundle): HashMap<String, String> {
        val standardData = HashMap<String, String>()

        val mediaId = bundle.getInt("media_id")
        if (mediaId > 0) {
            standardData["a.media.asset"] = mediaId.toString()
        }
        // The day part comes from the device clock at session start, not from the video, e.g.
        // "monday 3:05 pm" in an English locale.
        standardData["a.media.dayPart"] =
            SimpleDateFormat("EEEE h:mm aa", Locale.getDefault()).format(Date()).lowercase(Locale.getDefault())
        val episodeNo = bundle.getInt("episode_no")
        if (episodeNo > 0) {
            standardData["a.media.episode"] = episodeNo.toString()
        }
        standardData["a.media.airDate"] = bundle.getString("broadcast_date", "")
        standardData["a.media.genre"] = bundle.getString("genre", "")
        standardData["a.media.originator"] = bundle.getString("originator", "")
        // Unlike asset and episode, season is always written, as "0" when the key is missing.
        standardData["a.media.season"] = bundle.getInt("season_no", 0).toString()
        standardData["a.media.show"] = bundle.getString("show_name", "")

        val mediaType = bundle.getString("media_type", "")
        // Example: "Episode" maps to "0" and "promo" to "1", a lowercased match in SHOWTYPE_CLIP
        // maps to "2", and any other value, including empty, maps to "3".
        standardData["a.media.type"] = when {
            mediaType.equals("episode", true) -> "0"
            mediaType.equals("promo", true) -> "1"
            Constants.SHOWTYPE_CLIP.contains(mediaType.lowercase(Locale.getDefault())) -> "2"
            else -> "3"
        }
        standardData["a.media.network"] = bundle.getString("brand_name", "")

        // The pay-TV provider is read from the shared analytics extras rather than the video
        // bundle, with an empty string as fallback.
        standardData["a.media.pass.mvpd"] =
            AnalyticsManagerProvider.getInstance().extras?.getString("authentication_bdu") ?: ""

        return standardData
    }

    private fun getChapterInfo(bundle: Bundle): MediaObject {
        // The offset is where the chapter starts, taken from the elapsed time of the event that
        // opened it.
        val offset: Double = bundle.getLong("elapsed_time", 0).toDouble()
        val position: Long = bundle.getInt("chapter_number", 1).toLong()
        // A present chapter_duration key wins even when its value is 0; only when the key is
        // absent does the whole video duration apply.
        val length: Double = if (bundle.containsKey("chapter_duration")) {
            bundle.getInt("chapter_duration").toDouble()
        } else {
            bundle.getLong("duration").toDouble()
        }
        // Example: omniture "Show" with chapter_number 2 yields the name "Show - Chapter 2";
        // chapter_number defaults to 1.
        return MediaHeartbeat.createChapterObject(
            "${bundle.getString("omniture", "")} - Chapter $position", position, length, offset
        )
    }
}
