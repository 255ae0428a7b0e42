package ca.zenvazo.jasper.api.model

/**
 * Provides data describing a Season of a program.
 *
 * @property id is the identifier of the Season.
 * @property name is the name of the Season.
 * @property number is the order/number of the Season in relation to the other Seasons of this program.
 */
data class JasperSeason(
    val id: String,
    val name: String = "",
    val number: Int = 0,
)
