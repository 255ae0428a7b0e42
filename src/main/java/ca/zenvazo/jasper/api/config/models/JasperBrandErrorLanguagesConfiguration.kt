package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/** An error's message for the viewer, in English and in French. */
@Serializable
data class JasperBrandErrorLanguagesConfiguration(
    val en: String? = null,
    val fr: String? = null,
)

/** Other's non-null messages win; a null receiver yields other. */
fun JasperBrandErrorLanguagesConfiguration?.mergeWith(
    other: JasperBrandErrorLanguagesConfiguration,
): JasperBrandErrorLanguagesConfiguration =
    if (this == null) other else JasperBrandErrorLanguagesConfiguration(en = other.en ?: en, fr = other.fr ?: fr)
