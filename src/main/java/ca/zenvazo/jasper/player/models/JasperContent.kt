package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.model.JasperAuthentication
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.capi.models.JasperMedia

/**
 * Class that contains all the properties needed to publicly expose the content information
 *
 * @property contentLanguage The language of the content
 * @property mainTitle The main title of the content
 * @property subtitle The subtitle of the content
 * @property contentId The ID of the content
 * @property mediaId The ID of the MediaFile
 * @property seasonNumber The season number of the content
 * @property episodeNumber The episode number of the content
 * @property contentType The type of the content
 * @property mediaType The type of the media
 * @property durationInSeconds The duration of the content in seconds
 * @property isLive Information to know if the content is live or not
 * @property contentDescription The description of the content
 * @property authenticationResources The authentication resources of the media
 */
data class JasperContent(
    val contentLanguage: String,
    val mainTitle: String? = null,
    val subtitle: String? = null,
    val contentId: String,
    val mediaId: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val contentType: JasperContentType? = null,
    val mediaType: JasperMedia.Type? = null,
    val durationInSeconds: Float,
    val isLive: Boolean,
    val contentDescription: String? = null,
    val authenticationResources: JasperAuthentication? = null
)
