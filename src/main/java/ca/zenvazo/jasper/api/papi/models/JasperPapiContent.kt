package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.Serializable

/** The details of a recommended content: its texts, people, ratings and packages. */
@Serializable
data class JasperPapiContent(
    @Serializable(with = JasperPapiContentTypeSerializer::class)
    val contentType: ContentType? = null,
    val description: String? = null,
    val shortDescription: String? = null,
    val broadcastDate: String? = null,
    val episodeNumber: String? = null,
    val seasonNumber: String? = null,
    val qfrCode: String? = null,
    val agvotCode: String? = null,
    val genres: List<JasperPapiGenres>? = null,
    val people: List<JasperPapiPeopleGroup>? = null,
    val ratingWarnings: List<JasperPapiRatingWarning>? = null,
    val languageData: List<JasperPapiLanguageData>? = null,
    val packages: List<JasperPapiPackage>? = null,
) {
    enum class ContentType(val value: String) {
        EPISODE("episode"),
        FEATURE("feature"),
        EXTRA("extra"),
        SPORTS("sports"),
        EVENT("event"),
        PROMO("promo");

        companion object {
            fun fromTypeValue(typeValue: String?): ContentType? =
                typeValue?.let { value -> entries.firstOrNull { it.value.equals(value, ignoreCase = true) } }
        }
    }
}

/** People of one role (the cast, the directors...). */
@Serializable
data class JasperPapiPeopleGroup(
    val role: String? = null,
    val people: List<JasperPapiPerson>? = null,
) {
    val isCastRole: Boolean
        get() = role.equals("cast", ignoreCase = true)
}

@Serializable
data class JasperPapiPerson(
    val name: String? = null,
)

@Serializable
data class JasperPapiRatingWarning(
    val code: String? = null,
)
