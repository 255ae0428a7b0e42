/*
 * Turns a snapshot of player state (language, captions, playhead, video track, content metadata,
 * live-event data and color resolution) into the flat string map reported as analytics attributes.
 * The private helpers each normalize one value into its reported string form, and the attributes
 * getter assembles them. Because attributes and playheadPosition are getters, the map is rebuilt
 * from the constructor values on every read. mergeAttributes lays caller-supplied entries on top
 * of that map.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperColorResolution
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import java.util.Locale
import kotlin.time.Duration

@JasperInternalAPI
data class JasperMParticleDynamicAnalyticsAttributes(
    val currentPlaybackLanguage: String,
    val currentDescriptiveVideoActive: Boolean,
    val currentClosedCaptionLanguage: String?,
    val currentTimestamp: Duration,
    val selectedVideoTrack: JasperPlayerTrack.Video,
    val contentMetadata: JasperContentMetadata,
    val liveEventAnalyticsAttributes: JasperMParticleLiveEventAnalyticsAttributes,
    val colorResolution: JasperColorResolution
) {
    /**
     * SDR maps to null so that the hdr_format key is left out of attributes rather than sent
     * empty.
     */
    private fun hdrFormat(): String? {
        return when (colorResolution) {
            JasperColorResolution.HDR10 -> "HDR10"
            JasperColorResolution.DOLBY_VISION -> "DolbyVision"
            JasperColorResolution.SDR -> null
        }
    }

    /**
     * Null, "none" and "und" are matched case-insensitively, so "UND" becomes "off"; any other
     * code is returned unchanged, keeping its original case.
     */
    private fun normalizeClosedCaptionLanguage(closedCaptionsLanguageCode: String?): String {
        if (closedCaptionsLanguageCode == null || closedCaptionsLanguageCode.lowercase(Locale.ROOT) in listOf("none", "und")) {
            return "off"
        }

        return closedCaptionsLanguageCode
    }

    /**
     * Only exact lowercase "en" and "fr" are translated; "EN" or "es" pass through as given.
     */
    private fun languageName(playbackLanguage: String) = when (playbackLanguage) {
        "en" -> "english"
        "fr" -> "french"
        else -> playbackLanguage
    }

    /**
     * A 1920x1080 track gives "1920x1080"; if either dimension is missing the value is an empty
     * string, and the player_resolution key is still sent.
     */
    private fun formatResolution(video: JasperPlayerTrack.Video): String {
        return if (video.width != null && video.height != null) {
            "${video.width}x${video.height}"
        } else {
            ""
        }
    }

    /**
     * Only episodic content reports its main title as the show name; anything else yields null and
     * drops content_show.
     */
    private val showTitle: String?
        get() {
            return if (contentMetadata.isEpisodic) {
                contentMetadata.mainTitle
            } else {
                null
            }
        }

    /**
     * listOfNotNull drops each null pair, so a missing optional value removes its key entirely
     * instead of sending an empty value. Blank titles are turned into null first for the same
     * reason.
     */
    val attributes: Map<String, String>
        get() = listOfNotNull(
            "playback_language" to languageName(currentPlaybackLanguage),
            "descriptive_video" to currentDescriptiveVideoActive.toString(),
            "closed_captions_language" to normalizeClosedCaptionLanguage(currentClosedCaptionLanguage),
            "playhead_position" to playheadPosition.toString(),
            "player_resolution" to formatResolution(selectedVideoTrack),
            liveEventAnalyticsAttributes.id?.let { "tms_id" to it },
            liveEventAnalyticsAttributes.title?.let { "tms_event_title" to it },
            liveEventAnalyticsAttributes.subtitle?.let { "tms_event_sub_title" to it },
            liveEventAnalyticsAttributes.startTime?.let { "tms_scheduled_start_time" to it },
            liveEventAnalyticsAttributes.endTime?.let { "tms_scheduled_end_time" to it },
            liveEventAnalyticsAttributes.duration?.let { "tms_scheduled_duration" to it },
            liveEventAnalyticsAttributes.tmsCount?.let { "tms_count" to it.toInt().toString() },
            liveEventAnalyticsAttributes.tmsTotalTimeSpent?.let { "tms_total_time_spent" to it },
            contentMetadata.schedule?.let { "is_hdr_available" to it.isHDRAvailable().toString() },
            "is_hdr_enabled" to (colorResolution != JasperColorResolution.SDR).toString(),
            hdrFormat()?.let { "hdr_format" to it },
            contentMetadata.mainTitle?.ifBlank { null }?.let { "content_title" to it },
            contentMetadata.episodeTitle?.ifBlank { null }?.let { "content_episode_name" to it },
            showTitle?.ifBlank { null }?.let { "content_show" to it }
        ).toMap()

    /**
     * Truncates to whole milliseconds, so 1.5 seconds is reported as 1500.
     */
    val playheadPosition: Long
        get() = currentTimestamp.inWholeMilliseconds

    /**
     * With Kotlin's map plus, entries in the right-hand map win on key clashes, so a caller's
     * value replaces the computed one for the same key.
     */
    fun mergeAttributes(attributes: Map<String, String>) = this.attributes + attributes
}
