package ca.zenvazo.jasper.api.model

/**
 * Provides data describing a tag on a program.
 * @property name is the tag description.
 */
data class JasperTag(
    val name: String? = null,
)
