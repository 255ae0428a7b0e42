/*
 * Holds an ad break's total length in milliseconds and its break type.
 */
package ca.zenvazo.jasper.player.models

data class JasperAdBreakContent(
    val durationInMs: Long,
    val type: JasperAdBreakType
)
