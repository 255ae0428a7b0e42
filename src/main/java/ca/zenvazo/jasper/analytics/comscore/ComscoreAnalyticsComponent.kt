/*
 * Maps content metadata, brand and playback context into a single JasperComscoreContent for
 * Comscore measurement. One method derives each field in turn. Live status decides the media type,
 * length, feed property and final duration argument, and absent optional values are replaced by
 * the "*null" placeholder.
 */
package ca.zenvazo.jasper.analytics.comscore

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.utils.JasperOptional
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

internal object ComscoreAnalyticsComponent {
    fun getComscoreContent(
        contentMetadata: JasperContentMetadata,
        brand: JasperBrand,
        destination: String?,
        liveBufferEnabled: Boolean,
        defaultStationCode: String?,
        mediaDuration: JasperOptional<Duration>
    ): JasperComscoreContent {
        val comscoreContentTitle = contentMetadata.titleWithSeasonAndEpisode

        val mediaType: JasperComscoreMediaType
        if (contentMetadata.isLive) {
            mediaType = JasperComscoreMediaType.CONTENT_LIVE
        } else {
            // Live content is always CONTENT_LIVE. On-demand content under 600 seconds is short
            // form, so 540 seconds gives SHORT_FORM_ON_DEMAND and exactly 600 gives
            // LONG_FORM_ON_DEMAND.
            val shortVideoThreshold = 10.minutes.inWholeSeconds
            mediaType = if (contentMetadata.durationInSeconds < shortVideoThreshold) {
                JasperComscoreMediaType.SHORT_FORM_ON_DEMAND
            } else {
                JasperComscoreMediaType.LONG_FORM_ON_DEMAND
            }
        }

        // Missing values are sent as the "*null" placeholder
        val assetId: String = contentMetadata.contentId
        val mediaId = contentMetadata.mediaId ?: "*null"
        // Length is in milliseconds and is zero for live streams; 90 seconds on demand gives
        // 90000.
        val length: Long =
            if (contentMetadata.isLive) {
                0L
            } else {
                (contentMetadata.durationInSeconds * 1000L).toLong()
            }
        val businessUnitBrandName = brand.brandName
        val destinationName: String = destination ?: ""
        val feedName = if (contentMetadata.isEpisodic) {
            comscoreContentTitle
        } else {
            contentMetadata.mainTitle!!
        }
        val applicationName = brand.brandName

        // Live content prefers its channel id and falls back to the default station code.
        // On-demand content uses the station code directly, and a missing result becomes "*null".
        val feedProperty = if (contentMetadata.isLive) {
            contentMetadata.channelId?.toString() ?: defaultStationCode
        } else {
            defaultStationCode
        } ?: "*null"

        val viewId = brand.brandName
        val mainTitle = contentMetadata.mainTitle ?: "*null"
        val episodeTitle = contentMetadata.episodeTitle ?: "*null"
        val episodeNumber = contentMetadata.episodeNumber?.toString() ?: "*null"
        val seasonNumber = contentMetadata.episodeNumber?.toString() ?: "*null"
        val episodeSeasonNumber = contentMetadata.seasonNumber?.toString() ?: "*null"
        val genre = contentMetadata.contentItemGenres ?: "*null"
        val originalPublishDate = contentMetadata.firstAirDate

        // Arguments are positional, so their order must match the JasperComscoreContent
        // constructor parameters exactly.
        return JasperComscoreContent(
            mediaType,
            feedProperty,
            applicationName,
            viewId,
            assetId,
            mediaId,
            length,
            businessUnitBrandName,
            destinationName,
            feedName,
            mainTitle,
            episodeTitle,
            episodeNumber,
            seasonNumber,
            episodeSeasonNumber,
            genre,
            liveBufferEnabled,
            originalPublishDate,
            if (contentMetadata.isLive) {
                // Only live content reports the media duration, in whole milliseconds. The value
                // stays null when the optional holds no value.
                mediaDuration.value?.inWholeMilliseconds
            } else {
                null
            },
        )
    }
}
