/*
 * Groups optional family, weight and style strings; each defaults to null.
 */
package ca.zenvazo.jasper.player.models

data class Font (
    val family: String? = null,
    val weight: String? = null,
    val style: String? = null
)
