package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The [Serializable] class represents language-specific configurations that can be included within
 * an API configuration.
 *
 * @property english The configuration in English.
 * @property french The configuration in French.
 */
@Serializable
data class JasperLanguageSpecificConfiguration(
    @SerialName("en")
    val english: String? = null,

    @SerialName("fr")
    val french: String? = null
)
