package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model representing a type of genre defined by PAPI
 *
 * @property en The name of the genre in English
 * @property fr The name of the genre in French
 */
@Serializable
data class JasperPapiGenres(
    @SerialName("name")
    val en: String? = null,
    @SerialName("frenchGenre")
    val fr: String? = null,
)
