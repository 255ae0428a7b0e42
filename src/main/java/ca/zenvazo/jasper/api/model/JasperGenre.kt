package ca.zenvazo.jasper.api.model

/**
 * Object containing information for genre content such as id and name.
 *
 * @property id Genre id.
 * @property name Genre name.
 */
data class JasperGenre(
    val id: String,
    val name: String = ""
)
