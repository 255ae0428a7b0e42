/*
 * Turns one piece of content's description into string maps for starting a media-tracking session.
 * One map uses the standard "a.media.*" keys and the other uses custom keys. Both are rebuilt on
 * every call and read the current date at that moment, so the day part and date reflect when the
 * session starts, not when this object was made. The custom map gains shelf placement fields only
 * when the shelf record refers to this same media id.
 */
package ca.zenvazo.jasper.analytics.adobeheartbeat

import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.telemetry.listeners.JasperAdobeHeartbeatStreamType
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import com.dralanor.trikot.foundation.date.Date

/**
 * Immutable snapshot of the content and playback context. It holds no state beyond its constructor
 * values, so the same instance can produce both maps in any order.
 */
internal data class JasperAdobeHeartbeatContent(
    val contentId: String,
    val contentPackageId: String,
    val contentTitle: String,
    val episodeTitle: String,
    val mediaId: String,
    val firstAirDate: String,
    val genres: String,
    val bduName: String,
    val brandName: String,
    val contentOwner: String,
    val season: Int,
    val episode: Int,
    val mediaName: String,
    val contentType: String,
    val mediaType: String,
    val durationInSeconds: Long,
    val streamType: JasperAdobeHeartbeatStreamType,
    val contentRevShare: String,
    val contentDefaultLanguage: String,
    val destinationCode: String,
    val initialPlayerResolution: String,
    val pageName: String,
    val shelfTrackData: JasperShelfTrackData
) {
    /**
     * Numbers are turned into strings, since every value in the map must be a String.
     * "a.media.type" holds a numeric code from toShowType, or an empty string when no rule
     * matches.
     */
    fun toSessionStartStandardVideoMetadata(): Map<String, String> = mapOf(
        "a.media.asset" to mediaId,
        "a.media.dayPart" to JasperDateFormatter().formatDate(Date.now, JasperDateFormatterFormat.DAY_PART),
        "a.media.airDate" to firstAirDate,
        "a.media.genre" to genres,
        "a.media.pass.mvpd" to bduName,
        "a.media.network" to brandName,
        "a.media.originator" to contentOwner,
        "a.media.episode" to episode.toString(),
        "a.media.season" to season.toString(),
        "a.media.show" to mediaName,
        "a.media.type" to toShowType(contentType)
    )

    /**
     * Keys "playbackMethod" and "multiplexPlayer" are fixed literals. "showPlusSeason" lowercases
     * the show name and joins it with the season, e.g. "Hot Show" with season 2 gives "hot
     * show:2".
     */
    fun toSessionStartCustomData(): Map<String, String> = mutableMapOf<String, String>(
        "contentType" to contentType,
        "mediaType" to mediaType,
        "currentDate" to JasperDateFormatter().formatDate(
            Date.now,
            JasperDateFormatterFormat.SHORT
        ),
        "episodeName" to episodeTitle,
        "playerResolution" to initialPlayerResolution,
        "playbackMethod" to "device",
        "playLocation" to pageName,
        "multiplexPlayer" to "false",
        "contentPackageId" to contentPackageId,
        "destinationCode" to destinationCode,
        "showPlusSeason" to "${mediaName.lowercase()}:${season}",
        "videoLanguage" to contentDefaultLanguage,
        "revshare" to contentRevShare
    ).appendDigitalDataShelfTrackToCustomDataIfAvailable()

    companion object {
        const val UNAVAILABLE_AD_BREAK_POSITION = 1
        const val DEFAULT_QOS_VALUE = 0
        // Lowercase media types that map to show type "2".
        private val SHOWTYPE_CLIPS = listOf(
            "extra",
            "story",
            "highlight",
            "segment",
            "song",
            "news",
            "commercial"
        )
        // Lowercase media types that map to show type "3".
        private val SHOWTYPE_OTHERS = listOf(
            "event",
            "game",
            "feature",
            "stream",
            "screener"
        )
    }

    /**
     * The first matching rule wins. The episode and promo rules test the contentType argument
     * case-insensitively. The two list rules test the lowercased mediaType property instead. For
     * example, contentType "Clip" with mediaType "Highlight" gives "2", while contentType
     * "EPISODE" gives "0" whatever the media type.
     */
    private fun toShowType(contentType: String) = when {
        contentType.equals("episode", ignoreCase = true) -> "0"
        contentType.equals("promo", ignoreCase = true) -> "1"
        SHOWTYPE_CLIPS.contains(mediaType.lowercase()) -> "2"
        SHOWTYPE_OTHERS.contains(mediaType.lowercase()) -> "3"
        else -> ""
    }

    /**
     * Mutates and returns the receiver, so it can finish the mapOf chain and still return that
     * same map.
     */
    private fun MutableMap<String, String>.appendDigitalDataShelfTrackToCustomDataIfAvailable() =
        apply {
            // Shelf data is only attached when its media id matches this content's, so placement
            // from another item is never reported. Any null shelf field is sent as the literal
            // "nan", so all five keys are present whenever the match holds.
            if (shelfTrackData.mediaId == mediaId) {
                putAll(
                    mapOf(
                        "shelfPage" to (shelfTrackData.shelfPage
                            ?: "nan"),
                        "verticalPosition" to (shelfTrackData.verticalPosition
                            ?: "nan"),
                        "horizontalPosition" to (shelfTrackData.horizontalPosition
                            ?: "nan"),
                        "collectionId" to (shelfTrackData.collectionId
                            ?: "nan"),
                        "collectionName" to (shelfTrackData.collectionName
                            ?: "nan"),
                    )
                )
            }
        }
}
