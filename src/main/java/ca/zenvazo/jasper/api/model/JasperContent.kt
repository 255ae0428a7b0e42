package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.player.models.JasperContentMetadata
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Common data model containing generic information about content.
 *
 * @property id Content id.
 * @property name Content name.
 * @property description Content description.
 * @property episodeNumber Episode number.
 * @property durationInSeconds Duration in seconds.
 * @property season Season, if any.
 * @property thumbnailUrl URL to thumbnail.
 * @property type Content type.
 * @property isLive True if the content is streamed live.
 * @property isLocked True if the content is locked.
 * @property channelLogoUrl URL for the channel logo.
 * @property channelName Channel name.
 * @property scheduleStartTime Time when the content will start broadcasting.
 * @property scheduleEndTime Time when the content will end broadcasting.
 */
@ExperimentalTime
@Suppress("MemberVisibilityCanBePrivate")
data class JasperContent(
    val id: String,
    val name: String,
    val description: String?,
    val episodeNumber: Int?,
    val durationInSeconds: Float? = null,
    val season: JasperSeason? = null,
    val thumbnailUrl: String? = null,
    val type: JasperContentType? = null,
    val isLive: Boolean = false,
    val isLocked: Boolean = false,
    val channelLogoUrl: String? = null,
    val channelName: String? = null,
    val scheduleStartTime: Instant? = null,
    val scheduleEndTime: Instant? = null
) {
    /**
     * Constructor accepting an instance of [JasperContentPlaybackContext].
     */
    constructor(contentPlaybackContext: JasperContentPlaybackContext) : this(
        id = contentPlaybackContext.id,
        name = contentPlaybackContext.name,
        description = contentPlaybackContext.description,
        episodeNumber = contentPlaybackContext.episode?.toIntOrNull(),
        durationInSeconds = null,
        season = contentPlaybackContext.season,
        thumbnailUrl = contentPlaybackContext.thumbnailImageUrl,
        type = contentPlaybackContext.type,
        isLive = contentPlaybackContext.isLive,
        isLocked = contentPlaybackContext.isLocked ?: false,
        channelLogoUrl = null,
        channelName = null,
        scheduleStartTime = null,
        scheduleEndTime = null
    )

    /**
     * Constructor that accepts [JasperContentMetadata].
     */
    constructor(contentMetadata: JasperContentMetadata) : this(
        id = contentMetadata.contentId,
        name = contentMetadata.titleWithSeasonAndEpisode,
        description = contentMetadata.contentDescription,
        episodeNumber = contentMetadata.episodeNumber,
        durationInSeconds = contentMetadata.durationInSeconds,
        season = contentMetadata.season,
        thumbnailUrl = contentMetadata.thumbnailUrl,
        type = contentMetadata.contentType,
        isLive = contentMetadata.isLive,
        isLocked = contentMetadata.isLocked ?: false,
        channelLogoUrl = contentMetadata.logoUrl,
        channelName = contentMetadata.channelName,
        scheduleStartTime = contentMetadata.scheduleStartTime,
        scheduleEndTime = contentMetadata.scheduleEndTime
    )
}
