package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.capi.models.JasperMedia
import ca.zenvazo.jasper.api.model.JasperRatingWarning
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.utils.JasperInstantSerializer
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Metadata saved for offline content.
 */
@Serializable
data class JasperOfflineContentMetadata(
    val id: String,
    val contentName: String? = null,
    val mediaName: String? = null,
    val description: String? = null,
    val episodeNumber: String? = null,
    val seasonNumber: Int? = null,
    @Serializable(with = JasperInstantSerializer::class)
    val broadcastDateTime: Instant? = null,
    val mediaType: JasperMedia.Type? = null,
    val agvotCode: String? = null,
    val qfrCode: String? = null,
    /**
     * Rating warnings of the content
     */
    val ratingWarnings: List<JasperRatingWarning>? = null,
    val durationInSeconds: Float? = 0F,
    val originalLanguage: String? = null,
    val breaks: List<JasperSkippableSection.JasperBreak> = listOf(),
)
