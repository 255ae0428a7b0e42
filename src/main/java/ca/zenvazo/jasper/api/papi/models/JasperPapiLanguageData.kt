package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.Serializable

/**
 * Model representing language-specific data of a PAPI asset
 *
 * @property languageId The identifier of the language
 * @property title The title of the PAPI asset
 * @property description The full description of the PAPI asset
 * @property shortDescription The short description of the PAPI asset
 */
@Serializable
data class JasperPapiLanguageData(
    val languageId: String? = null,
    val description: String? = null,
    val shortDescription: String? = null,
    val title: String? = null,
)
